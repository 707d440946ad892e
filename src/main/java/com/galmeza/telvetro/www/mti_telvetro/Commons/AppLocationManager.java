/*
 * Smooths map positions in batches of ten. Each fix is buffered and reported as it is until the
 * tenth arrives, which replaces the summary with the mean of all ten and empties the buffer.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class AppLocationManager {

    private final byte SUMMARY_RESOLUTION = 10;
    public final static byte LATITUDE = 0;
    public final static byte LONGITUDE = 1;

    private ArrayList<LatLng> listLocation;
    private double[] summaryLocation;

    public AppLocationManager() {

        listLocation = new ArrayList<>();
        summaryLocation = new double[]{0d, 0d};
    }

    public void setCurrentLocation(LatLng latLng) {

        listLocation.add(latLng);

        if (listLocation.size() < SUMMARY_RESOLUTION) {
            summaryLocation[LATITUDE] = latLng.latitude;
            summaryLocation[LONGITUDE] = latLng.longitude;
        } else {

            double sumLat = 0d;
            double sumLong = 0d;

            for (int i = 0; i < listLocation.size(); i++) {
                sumLat += listLocation.get(i).latitude;
                sumLong += listLocation.get(i).longitude;
            }

            // This branch is only reached with ten entries, so the result is their mean; for
            // example, latitudes 13.0 to 13.9 sum to 134.5 and give 13.45.
            sumLat = sumLat / SUMMARY_RESOLUTION;
            sumLong = sumLong / SUMMARY_RESOLUTION;

            summaryLocation[LATITUDE] = sumLat;
            summaryLocation[LONGITUDE] = sumLong;

            listLocation.clear();
        }
    }

    public double[] getCurrentLocation() {
        return summaryLocation;
    }

    public boolean isCanDetectLocation() {
        boolean isDetectLocation = true;
        // The summary starts as {0, 0}, so this is false until the first fix, and also for any fix
        // lying exactly on zero latitude or zero longitude.
        if (summaryLocation[LATITUDE] == 0 || summaryLocation[LONGITUDE] == 0)
            isDetectLocation = false;
        return isDetectLocation;
    }
}
