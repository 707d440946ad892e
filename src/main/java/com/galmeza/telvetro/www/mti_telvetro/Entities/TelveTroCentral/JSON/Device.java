/*
 * Describes the client device and app as Gson-exposed fields: device id, app name and version,
 * country, language, maker, model, OS release and a type code. The Context constructor reads the
 * app version and the Android ID from the system and fills the rest from Build and fixed values.
 * The second constructor takes every field as given, and getters and setters then read and replace
 * fields directly.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.annotations.Expose;

public class Device {

    @Expose
    private String id;
    @Expose
    private DeviceApp app;
    @Expose
    private DeviceCountry country;
    @Expose
    private DeviceLanguage language;
    @Expose
    private String manufacturer;
    @Expose
    private String model;
    @Expose
    private String os;
    @Expose
    private String type;

    private void initialize(){
        id = "";
        app = new DeviceApp();
        country = new DeviceCountry();
        language = new DeviceLanguage();
        manufacturer = "";
        model = "";
        os = "";
        type = "";
    }

    /**
     * Reads the version name from the package manager and the device id from
     * Settings.Secure.ANDROID_ID. Both reads sit inside one try, so a failure in either one sets
     * both fallbacks.
     */
    public Device(Context context) {
        String versionName;
        String deviceId;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            deviceId =
                    Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // The stack trace is printed and construction goes on, so a Device is still produced.
            e.printStackTrace();
            versionName = "1.0.1";
            deviceId = "";
        }
        this.id = deviceId;
        // App name, country code and language are fixed strings, not read from the device locale.
        this.app = new DeviceApp("telvetro_cs_mti", versionName);
        this.country = new DeviceCountry("001");
        this.language = new DeviceLanguage("th-TH");
        // Manufacturer, model and OS release come from the android.os.Build constants.
        this.manufacturer = Build.BRAND;
        this.model = Build.MODEL;
        this.os = Build.VERSION.RELEASE;
        this.type = "ad";
    }

    /**
     * Stores every argument as given, with no defaults for nulls.
     */
    public Device(String id, DeviceApp app, DeviceCountry country, DeviceLanguage language,
                  String manufacturer, String model, String os, String type) {
        this.id = id;
        this.app = app;
        this.country = country;
        this.language = language;
        this.manufacturer = manufacturer;
        this.model = model;
        this.os = os;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DeviceApp getApp() {
        return app;
    }

    public void setApp(DeviceApp app) {
        this.app = app;
    }

    public DeviceCountry getCountry() {
        return country;
    }

    public void setCountry(DeviceCountry country) {
        this.country = country;
    }

    public DeviceLanguage getLanguage() {
        return language;
    }

    public void setLanguage(DeviceLanguage language) {
        this.language = language;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void seteModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
