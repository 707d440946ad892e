package com.galmeza.telvetro.www.mti_telvetro.Commons;

/**
 * Told by NetworkConnectivity when a connectivity change is being checked and what it found.
 */
public interface NetworkMonitorListener {

    void connectionCheckInProgress();

    void connectionEstablished();

    void connectionLost();
}
