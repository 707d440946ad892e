/*
 * Callback invoked when the home key is pressed.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

public interface HomeKeyWatcherInterface {
    void onHomePressed();
}
