/*
 * Reads a position for the activity as soon as it is built. For GPS and then network, if the
 * provider is enabled, its last-known fix goes to onLocationChanged and one fresh update is
 * requested, which later arrives at the same method. onLocationChanged keeps the newest fix by
 * time, so the getters return the best fix seen so far, or 0 before any. The activity calls
 * removeUpdates when it goes away and gets the settings result under REQUEST_CODE_SETTINGS.
 */
package com.galmeza.knockv2.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;

/**
 * The device's position when it is made: the freshest last-known fix of the GPS and network
 * providers, refreshed once by each enabled provider. showSettingsAlert offers the location
 * settings (request code 900).
 */
public class GPS implements LocationListener {
    public static final int REQUEST_CODE_SETTINGS = 900;

    private final Activity activity;
    private final LocationManager locationManager;
    /**
     * True once any provider is enabled, even before a fix exists, so a caller can still read 0
     * coordinates.
     */
    private boolean canGetLocation;
    private Location location;

    public GPS(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    private void getLocation() {
        if (locationManager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    canGetLocation = true;
                    // getLastKnownLocation can return null, which onLocationChanged ignores.
                    onLocationChanged(locationManager.getLastKnownLocation(provider));
                    // The update is delivered on the main looper, so it runs on the UI thread.
                    locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // no location permission: nothing can be read
            canGetLocation = location != null;
        }
    }

    /**
     * Drops the single updates still pending; the screen that made this calls it as it is
     * destroyed.
     */
    public void removeUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    public void showSettingsAlert() {
        GraphWordCommon wordCommon = Wording.getInstance(activity).getWordCommon();
        new AlertDialog.Builder(activity)
                .setMessage(wordCommon.getLbPermissionGps())
                .setNegativeButton(wordCommon.getBtnCancel(), null)
                .setPositiveButton(wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity's onActivityResult receives 900 when the user comes back
                        // from the location settings.
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_SETTINGS);
                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Example: the kept fix has time 1000 and a new fix has 1500, so it replaces the kept one.
        // A fix at 1200 arriving after that is dropped. With >=, a fix of equal time replaces the
        // kept one.
        if (newLocation != null && (location == null || newLocation.getTime() >= location.getTime())) {
            location = newLocation;
        }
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
