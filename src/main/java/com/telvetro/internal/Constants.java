/*
 * Holds the default shared-preference keys the SDK stores its settings under, plus fallback
 * language and country values; BaseModel reads the PREF_DOMAIN_URL entry as the base URL that
 * every request path is appended to.
 */
package com.telvetro.internal;

public class Constants {
    public static final String PREF_DOMAIN_URL = "claim_id_sdk_mode";
    public static final String PREF_USER_NAME = "claim_id_sdk_user_name";
    public static final String PREF_USER_PASSWORD = "claim_id_sdk_user_password";
    public static final String PREF_APP_CODE = "claim_id_sdk_app_name";
    public static final String PREF_APP_VERSION = "claim_id_sdk_app_version";
    public static final String PREF_DEVICE_ID = "claim_id_sdk_device_id";
    public static final String PREF_USER_ID = "claim_id_sdk_user_id";
    public static final String PREF_LANGUAGE = "claim_id_sdk_language";
    public static final String PREF_COUNTRY = "claim_id_sdk_country";
    public static final String DEFAULT_LANGUAGE = "en-US";
    public static final String DEFAULT_COUNTRY = "TH";
}
