/*
 * Shared fixed values for the library: image sizes, file names and folder names, server status
 * codes kept as strings, and the SharedPreferences keys that AuthenticationModel writes and
 * BaseModel reads back (base domain, app key, user key, password, secret key). Writers and readers
 * meet only through these preference keys, so renaming one leaves values already stored on a
 * device unreadable under the new name.
 */
package com.galmeza.knockv2.v2library.internal;

import okhttp3.MediaType;

public class Constants {

    public static final boolean isDebug = true;
    /**
     * Parsed once, when the class loads, through OkHttp's MediaType.parse, so every user shares
     * the same instance.
     */
    public static final MediaType MEDIA_TYPE_JPEG = (MediaType.parse("image/jpeg"));

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String USER_KEY = "YOUR_USER_KEY";
    public static final String PASSWORD_KEY = "YOUR_PASSWORD_KEY";



    public final static String FILE_PROVIDER_AUTHORITY = "com.anywhere2go.muangthaiclaimdi.fileprovider";
    public final static int IMAGE_WIDTH = 1600;
    public static final String THUMB_EXTENSION = "_thumb.jpg";
    public static final String IMAGE_EXTENSION = ".jpg";
    public static final String TEMP_IMAGE = "temp.jpg";
    public static final String FOLDER_SIGNATURE = "signatures";
    public static final String FOLDER_FILE_TO_UPLOAD = "folder_file_toupload";
    public static final String FOLDER_K4K = "k4k";
    /**
     * Codes are strings because BaseModel compares them with equals against the status field of
     * the parsed response: "200" goes to onPostSendRequest, "401" starts a secret key refresh and
     * resend, and any other value goes to the caller's onFailure. CODE_NO_INTERNET is also built
     * locally, without contacting the server, when no network is found.
     */
    public final static String CODE_SUCCESS = "200";
    public final static String CODE_NO_INTERNET = "500";
    public final static String CODE_UPDATE_APP = "409";
    public final static String CODE_TIME_OUT = "5001";
    public final static String CODE_SECRET_KEY_EXPIRED = "401";

    public final static String CODE_DATA_NOTFOUND = "403";
    public final static String CODE_K4K_TIME_OUT = "411";

    /**
     * Holds the password passed to AuthenticationModel.getSecretKey, saved only after a successful
     * reply so that BaseModel can request a new key on "401".
     */
    public final static String PREF_PASSWORD = "claim_id_library_password";
    public final static String PREF_SECRET_KEY = "claim_id_library_secret_key";
    public final static String PREF_APP_KEY = "claim_id_library_app_key";
    public final static String PREF_USER_KEY = "claim_id_library_user_key";
    /**
     * Despite its text, this key stores the base URL that AuthenticationModel.init picks, and
     * every BaseModel constructor reads it as the domain.
     */
    public final static String PREF_DOMAIN_URL = "claim_id_library_mode";
    public final static String PREF_CAll_CENTER_TEL = "claim_id_sdk_call_center_tel";
    public final static String PREF_IS_AVAILABLE = "claim_id_sdk_is_available";
    public final static String PREF_ROLE_ID = "role_id";
    public final static String PREF_ROLE_NAME = "role_name";
    public final static String PREF_USER_NAME = "claim_id_sdk_user_name";
    public final static String PREF_COM_ID = "com_id";
    public final static String PREF_TEL = "tel";
    public final static String PREF_USER_ID = "claim_id_sdk_user_id";
    public final static String PREF_USER_PASSWORD = "claim_id_sdk_user_password";
    public final static String PREF_USER_FB_ID = "claim_id_sdk_user_fb_id";
    public final static String PREF_FIRSTNAME = "first_name";
    public final static String PREF_LASTNAME = "last_name";

    public static final String FOLDER_PROFILE_IMAGE = "profile_images";
    public static final String FOLDER_IMAGE_PROFILE = "profile";
    public final static int IMAGE_WIDTH_PROFILE = 800;

    public static final String FOLDER_DRY_CAR_REGIS = "dry_car_regis";
    public static final String FOLDER_DRY_DRIVER_LICENSE = "dry_driver_license";
    public static final String FOLDER_DRY_DAMAGE = "dry_damage";


}
