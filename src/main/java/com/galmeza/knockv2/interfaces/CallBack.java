/*
 * A single no-argument completion signal for operations that return no result.
 */
package com.galmeza.knockv2.interfaces;

public interface CallBack {
    void onSuccess();
}
