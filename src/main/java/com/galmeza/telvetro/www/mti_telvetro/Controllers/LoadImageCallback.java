package com.galmeza.telvetro.www.mti_telvetro.Controllers;

/**
 * Callback for image loading
 */
public interface LoadImageCallback
{
    /**
     * Takes no arguments, so any loaded data must be reached through the implementer's own state.
     */
    void onSuccess();
}
