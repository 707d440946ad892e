package com.galmeza.knockv2.v2library.graph;

/**
 * The other party's side of a knock-for-knock task detail; same keys as GraphCarOwner.
 */
public class GraphCarParties extends GraphCarOwner {
}
