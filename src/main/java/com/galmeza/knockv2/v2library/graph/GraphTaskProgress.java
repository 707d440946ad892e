package com.galmeza.knockv2.v2library.graph;

/**
 * A task's progress; PreviewPicture only passes it on (its edit flow is never on).
 */
public class GraphTaskProgress {
}
