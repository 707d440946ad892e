/*
 * Receives a Location whenever the caller reports a location change.
 */
package com.galmeza.knockv2.interfaces;

import android.location.Location;

public interface ILocationCallBack {
    void onLocationChanged(Location location);
}
