/*
 * Collects app-wide constants, chiefly REST endpoint URLs built once, when the class is
 * initialized, from a base address chosen by the build mode. The static block turns
 * BuildAppMode.MODE into a byte index, 1 for production and 0 otherwise. Every URL field then puts
 * REQUEST_SERVER_URL at that index in front of its path. Other constants cover MQTT topic
 * prefixes, a file provider authority, and the SOAP namespace, actions and operation names.
 */
package com.galmeza.telvetro.www.mti_telvetro;

public class Constants {
    /**
     * Of these two strings only PRODUCTION is compared, in getMode; DEV is not read in this class.
     * Literal constants like these are copied into calling classes by the compiler, so a change
     * here needs those classes rebuilt.
     */
    public static final String PRODUCTION = "production";
    public static final String DEV = "dev";
    /**
     * These values also index REQUEST_SERVER_URL, so dev must stay 0 and production 1 to match the
     * entry order of that array.
     */
    public static final byte PRODUCTION_MODE = 1;
    public static final byte DEV_MODE = 0;
    public static final String FILE_PROVIDER_AUTHORITY = "com.anywhere2go.muangthaiclaimdi.fileprovider";

    public static final String FLAG_PREVIEW = "flag_preview";

    public static final int RESULT_DELETED = 1008;

    public static final String IMAGE_EXTENSION_PNG = ".png";
    /**
     * Not final: the static block sets it before REQUEST_SERVER_URL and the URL fields are
     * initialized, because static initializers run in textual order. Reassigning it later changes
     * no URL that has already been built.
     */
    public static byte MODE;
    static {
        MODE = getMode();
    }
    /**
     * Exact, case-sensitive match: only "production" yields 1. Any other value, such as "dev" or
     * "Production", yields 0, and a null BuildAppMode.MODE throws a NullPointerException.
     */
    public static byte getMode(){
        if(BuildAppMode.MODE.equals(PRODUCTION))
            return PRODUCTION_MODE;
        else
            return DEV_MODE;
    }

    /**
     * Both topic prefixes end in a slash and differ only in their last segment.
     */
    public static final String K4K_TOPIC = "telvetro/k4k/receive/";
    public static final String K4K_PUBLISH = "telvetro/k4k/send/";
    public static final String FOLDER_INSURANCE = "insurance";

    // indexed by MODE: dev, production
    public static final String[] REQUEST_SERVER_URL = {
            System.getProperty("telvetro.server", "https://apidev.example/"),
            System.getProperty("telvetro.server", "https://api.example/")
    };

    //== for user manage ==================================
    // sign-in the system
    public static final String SIGNIN_URL = REQUEST_SERVER_URL[MODE] + "user/sign-in";
    // for sign-in with facebook process
    public static final String FB_SIGNIN_URL = REQUEST_SERVER_URL[MODE]+"user/facebook/access";
    // send forgot password
    public static final String FORGOT_PASSWORD_URL = REQUEST_SERVER_URL[MODE]+"user/password/reset";
    // sign-out from the system
    public static final String SIGNOUT_URL = REQUEST_SERVER_URL[MODE]+"user/sign-out";
    // add signup the system
    public static final String SIGNUP_URL = REQUEST_SERVER_URL[MODE] + "user/sign-up";
    // edit profile
    public static final String EDIT_PROFILE_URL = REQUEST_SERVER_URL[MODE] + "user/edit";

    //== for mycar manage =================================
    // get car list
    public static final String CAR_LIST_URL = REQUEST_SERVER_URL[MODE] + "car/list";
    // add car to the system
    public static final String CAR_ADD_URL = REQUEST_SERVER_URL[MODE]+"car/add";
    // delete specific car
    public static final String CAR_DELETE_URL = REQUEST_SERVER_URL[MODE]+"car/delete";
    // get data from MTI service
    public static final String POLICY_GET_URL = REQUEST_SERVER_URL[MODE]+"mti/policy/get";
    // lert confirmation
    public static final String LERT_URL = REQUEST_SERVER_URL[MODE]+"ilertu/add";
    //== for claim at muangthai claim or photo upload =====
    // get master id for any track no
    public static final String ADD_NA_DUMMY = REQUEST_SERVER_URL[MODE]+"claim/na/add/new";
    // upload claim photo one per time
    public static final String ADD_NA_DAMAGE = REQUEST_SERVER_URL[MODE]+"woplc/claim/damage/add";
    // submit claim
    public static final String ADD_NA_SUBMIT = REQUEST_SERVER_URL[MODE]+"woplc/claim/submit";
    // get own claim item list
    public static final String GET_NA_CLAIM_LIST = REQUEST_SERVER_URL[MODE]+"claim/na/list/new";
    // get specific claim item details
    public static final String GET_NA_CLAIM = REQUEST_SERVER_URL[MODE] + "claim/na/get";
    /**
     * Like every URL field, this is computed when the class loads and is not a compile-time
     * constant. With MODE 1 it is the second REQUEST_SERVER_URL entry followed by
     * "woplc/claim/get/eslip". When the telvetro.server system property is set, both entries take
     * its value, so MODE no longer changes the base.
     */
    public static final String GET_E_SLIP = REQUEST_SERVER_URL[MODE] + "woplc/claim/get/eslip";
    //== for inspection process ===========================
    public static final String ADD_INSPECTION_DUMMY = REQUEST_SERVER_URL[MODE]+"policy/inspection/add";
    /**
     * The accessory, damage and part endpoints sit under policy/car/, while the dummy, submit and
     * edit endpoints sit under policy/inspection/.
     */
    public static final String ADD_INSPECTION_ACCESSORY = REQUEST_SERVER_URL[MODE]+"policy/car/accessory/add";
    public static final String ADD_INSPECTION_DAMAGE = REQUEST_SERVER_URL[MODE]+"policy/car/damage/add";
    public static final String ADD_INSPECTION_PART = REQUEST_SERVER_URL[MODE]+"policy/car/part/add";
    public static final String ADD_INSPECTION_SUBMIT = REQUEST_SERVER_URL[MODE]+"policy/inspection/submit";
    public static final String UPDATE_INSPECTION_DESC = REQUEST_SERVER_URL[MODE]+"policy/inspection/edit";
    //== for policy process================================
    public static final String GET_POLICY_LIST = REQUEST_SERVER_URL[MODE]+"policy/list";
    public static final String GET_POLICY = REQUEST_SERVER_URL[MODE]+"policy/get";

    public static final String PUSH_SUBSCRIB_URL = REQUEST_SERVER_URL[MODE] + "notice/subscribe";

    /**
     * The compiler copies static final booleans into the classes that use them, so changing these
     * flags needs every using class rebuilt.
     */
    public static final boolean IS_CAMERA_REFAC = true;
    public static final boolean IS_AUTO_SIGNIN = true;

    // web service
    public static final String
            URL_MUANGTHAI_SERVICE = "https://soap-service.example/service.asmx";
    /**
     * Each SOAP action is this namespace followed by its operation name; for example,
     * SOAP_ACTION_SEARCH_POLICY is the namespace plus SearchPolicy. Change the action and the
     * operation name together.
     */
    public static final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    public static final String SOAP_ACTION_REGISTER = "http://tempuri.org/registerService";
    public static final String SOAP_ACTION_LERT = "http://tempuri.org/lertService";
    public static final String SOAP_ACTION_SEARCH_POLICY = "http://tempuri.org/SearchPolicy";
    public static final String OPERATION_NAME_SEARCH_POLICY = "SearchPolicy";
    public static final String OPERATION_NAME_REGISTER = "registerService";
    public static final String OPERATION_NAME_LERT = "lertService";
}
