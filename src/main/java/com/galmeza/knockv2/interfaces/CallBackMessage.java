package com.galmeza.knockv2.interfaces;

import com.galmeza.knockv2.v2library.TelveTroMessage;

/**
 * Completion signal that carries a TelveTroMessage to the receiver.
 */
public interface CallBackMessage {
    void onSuccess(TelveTroMessage m);
}
