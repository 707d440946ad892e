/*
 * Holds one shared connectivity monitor. configure stores a context, and startNetworkMonitor
 * registers a receiver on that context. Each broadcast then runs checkConnection, which first
 * tells a snapshot of the listeners that a check is running and then tells them the result from
 * Utils.checkConnection. configure must run before startNetworkMonitor, because both registration
 * and every check use the stored context.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared monitor of the device's connectivity: after startNetworkMonitor, each connectivity
 * change is checked and every added listener is told whether the connection is up or lost.
 */
public class NetworkConnectivity {

    private static NetworkConnectivity instance;

    private Context context;
    private BroadcastReceiver receiver;
    private final List<NetworkMonitorListener> listeners = new ArrayList<>();

    public static synchronized NetworkConnectivity sharedNetworkConnectivity() {
        if (instance == null) {
            instance = new NetworkConnectivity();
        }
        return instance;
    }

    /**
     * Keeps the application context, so no screen is held.
     */
    public void configure(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Registers once; later calls do nothing.
     */
    public void startNetworkMonitor() {
        // receiver also serves as the started flag, so a second call cannot register a second
        // receiver and double every notification.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkConnection();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addNetworkMonitorListener(NetworkMonitorListener listener) {
        listeners.add(listener);
    }

    public void removeNetworkMonitorListener(NetworkMonitorListener listener) {
        listeners.remove(listener);
    }

    private void checkConnection() {
        // Iterates over a copy so that a listener adding or removing listeners inside its callback
        // does not break the loop. Such changes take effect from the next broadcast.
        List<NetworkMonitorListener> current = new ArrayList<>(listeners);
        for (NetworkMonitorListener listener : current) {
            listener.connectionCheckInProgress();
        }
        // Asked once per broadcast, so every listener in the snapshot hears the same result.
        boolean connected = Utils.checkConnection(context);
        for (NetworkMonitorListener listener : current) {
            if (connected) {
                listener.connectionEstablished();
            } else {
                listener.connectionLost();
            }
        }
    }
}
