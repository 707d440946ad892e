/*
 * Callback contract whose single method receives the error when an operation fails.
 */
package com.telvetro;

public interface BaseCallback {

    void onFailure(TelveTroError error);

}
