/*
 * Persists a true flag per permission name, in the activity's default SharedPreferences, once that
 * permission has been requested. This lets BasePermissions tell a never-asked permission from one
 * refused permanently. getInstance builds a new instance on every call and stores it in the static
 * field.
 */
package com.galmeza.knockv2.permission;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PermissionState {
    private static PermissionState Instance;
    private SharedPreferences preferences;
    private Activity activity;

    public static PermissionState getInstance(Activity activity) {
        Instance = new PermissionState(activity);
        return Instance;
    }

    public PermissionState(Activity activity) {
        this.activity = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public boolean getState(String permissionName) {
        // Unknown names read as false, meaning never requested.
        return preferences.getBoolean(permissionName, false);
    }

    public void saveState(String permissionName) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(permissionName, true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getState right after this sees true.
        editor.apply();
    }
}
