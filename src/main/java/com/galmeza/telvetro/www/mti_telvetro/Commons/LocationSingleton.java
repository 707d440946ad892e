package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.galmeza.knockv2.utils.Constant;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.google.android.gms.maps.model.LatLng;

/**
 * The app's one source of location fixes. Once started it listens to the device's GPS and network
 * providers; every fix goes to MyApp's AppLocationManager and is broadcast as
 * Constant.ACTION_LOCATION for the knock-for-knock screens.
 */
public class LocationSingleton implements LocationListener {

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 5;

    private static LocationSingleton instance;
    private boolean started;

    public static synchronized LocationSingleton getInstance() {
        if (instance == null) {
            instance = new LocationSingleton();
        }
        return instance;
    }

    /**
     * Starts once. Without the location permission nothing starts, and a later call tries again.
     */
    public void startLocationUpdates() {
        Context context = MyApp.getAppContext();
        if (started || context == null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                    started = true;
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null) {
                        onLocationChanged(last);
                    }
                }
            }
        } catch (SecurityException e) {
            LogManager.showErrorLog("LOCATION", "no location permission");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Context context = MyApp.getAppContext();
        ((MyApp) context).setLocationManager(new LatLng(location.getLatitude(), location.getLongitude()));
        context.sendBroadcast(new Intent(Constant.ACTION_LOCATION).putExtra(Constant.EXTRA_LOCATION, location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
