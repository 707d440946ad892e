/*
 * Adds onSuccess with a TelveTroMessage to BaseCallback's onFailure.
 */
package com.galmeza.knockv2.v2library;

public interface Callback extends BaseCallback {
    void onSuccess(TelveTroMessage message);
}
