/*
 * Declares a class with no fields or methods.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

public class ImageLoader {
}
