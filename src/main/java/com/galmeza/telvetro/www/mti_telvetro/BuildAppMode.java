/*
 * Holds the build mode string; Constants reads it once, when it loads, to choose the server base
 * URL.
 */
package com.galmeza.telvetro.www.mti_telvetro;

public class BuildAppMode {
    public static String MODE = "production";
}
