/*
 * Callback with one no-argument method, onSuccess, that returns nothing.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.Interfaces;

public interface CallBack {
    public void onSuccess();
}
