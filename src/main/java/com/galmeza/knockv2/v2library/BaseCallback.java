package com.galmeza.knockv2.v2library;

/**
 * Failure half of every knock-for-knock callback; each model's callback adds its own onSuccess.
 */
public interface BaseCallback {
    void onFailure(TelveTroMessage message);
}
