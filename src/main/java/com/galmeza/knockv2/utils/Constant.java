/*
 * Shared keys and values used across the app: broadcast action names with their extra keys, intent
 * extra keys, image folder names and an extension, preference keys and a request code.
 */
package com.galmeza.knockv2.utils;

public class Constant {

    /**
     * Broadcast action paired with EXTRA_LOCATION; sender and receiver must use identical text.
     */
    public static final String ACTION_LOCATION = "anywaretogo.claimdiconsumer.intent.action.LocationChanged";
    public static final String EXTRA_LOCATION = "location";
    public static final String ACTION_CONNECTION_RESULT = "anywaretogo.claimdiconsumer.intent.action.connectionResult";
    public static final String EXTRA_CONNECTION_RESULT = "connectionResult";
    public static final String CAR = "car";

    public static final String TASK_ID = "task_id";
    public static final String CAR_ID = "car_id";
    public static final String ACCIDENT_TYPE = "accident_type";
    public static final String BROKEN_TYPE = "broken_type";

    public static final String FOLDER_CARBRAND = "car_brand";
    public static final String FOLDER_CARTYPE = "car_type";
    public static final String FOLDER_INSURANCE = "insurance";
    public static final String IMAGE_EXTENSION_PNG = ".png";
    public static final String FLAG_PADDING = "flag_padding";

    public static final String DEFAULT_LANGUAGES = "TH";
    /**
     * RIGHT, WRONG, ABOUT_SHARING, DURATION_SEC and REQUEST_CODE are not final, so any code can
     * reassign them at runtime and every reader sees the change.
     */
    public static String RIGHT = "1";
    public static String WRONG = "2";

    public static String ABOUT_SHARING = "3";
    public static  int  DURATION_SEC = 2000;

    public static final String EXTRA_TYPE = "extra_type";
    public static final String PARCELABEL_EXTRA = "parcelable_extra";
    public static String REQUEST_CODE="requestCode";
    public static final String PREF_SYNC_MASTER_DATA = "pref_sync_master_data";
    public static final String PREF_SYNC_MASTER_DATA_LANGUAGES ="pref_sync_master_data_languages" ;
    /**
     * Differs from the request codes in Permissions (11, 22, 33, 44, 45), so an activity receiving
     * both kinds of result can tell them apart.
     */
    public static final int REQUEST_CODE_GPS =101 ;
}
