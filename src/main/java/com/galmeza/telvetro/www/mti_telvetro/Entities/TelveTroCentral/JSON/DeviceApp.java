/*
 * Two strings marked for Gson. The no-argument constructor sets both to empty text instead of
 * null, and with no getters this class gives no way to read them back.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * The calling application: its code name and version.
 */
public class DeviceApp {

    @Expose
    private String code;
    @Expose
    private String version;

    public DeviceApp() {
        this.code = "";
        this.version = "";
    }

    public DeviceApp(String code, String version) {
        this.code = code;
        this.version = version;
    }
}
