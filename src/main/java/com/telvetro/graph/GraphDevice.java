/*
 * Describes this device and the host app, built once and cached in a static field. The constructor
 * reads the values TelveTroSDK.init saved in the default shared preferences and adds details from
 * Build. It also reuses a stored device id, or derives one and saves it. getInstance checks the
 * app code and version on every call. The cached instance is never rebuilt, so init has to run
 * before it is first built.
 */
package com.telvetro.graph;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telvetro.TelveTroException;
import com.google.gson.annotations.Expose;

import java.util.UUID;

public class GraphDevice {

    //region Properties
    @Expose
    private GraphApplication app;

    @Expose
    private GraphCountry country;

    @Expose
    private String id;

    @Expose
    private GraphLanguage language;

    @Expose
    private String manufacturer;

    @Expose
    private String model;

    @Expose
    private String os;

    @Expose
    private String type;
    //endregion

    //region Getter/Setter
    public GraphApplication getApp() {
        return app;
    }
    //endregion

    private GraphDevice(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        this.app = new GraphApplication(sharedPref.getString("claim_id_sdk_app_name", ""), sharedPref.getString("claim_id_sdk_app_version", ""));
        // If init was never called, country defaults to TH and language, below, to en-US; app name
        // and version default to empty strings.
        this.country = new GraphCountry(sharedPref.getString("claim_id_sdk_country", "TH"));
        String deviceId = sharedPref.getString("claim_id_sdk_device_id", null);
        // The id is derived once and saved, so later instances reuse it even if the inputs change.
        if (deviceId == null) {
            deviceId = getDeviceId(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("claim_id_sdk_device_id", deviceId);
            editor.apply();
        }

        this.id = deviceId;
        this.language = new GraphLanguage(sharedPref.getString("claim_id_sdk_language", "en-US"));
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.os = Build.VERSION.RELEASE;
        this.type = "ad";
    }

    private static GraphDevice mInstance;

    public static GraphDevice getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GraphDevice(context);
        }
        // Checked on each call, so an instance cached with empty app values keeps throwing.
        if (mInstance.getApp().getCode().equals("") || mInstance.getApp().getVersion().equals("")) {
            throw new TelveTroException("Name and version of application which is using this SDK are not specified!");
        }
        return mInstance;
    }

    private String getDeviceId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null result into the text "null", so hashCode below never
        // meets null.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The android id hash fills the high 64 bits; the device id hash shifted left by 32,
        // combined with the serial hash, fills the low 64.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

}
