/*
 * Relative endpoint paths, grouped by server area, that models append to the base domain stored by
 * AuthenticationModel.init, for example domain + GET_SECRET_KEY. They carry no leading slash
 * because each domain chosen in init ends with one. USER and CAR end in a slash, so they work as
 * prefixes that need a further segment before they name an endpoint.
 */
package com.galmeza.knockv2.v2library.internal;

public class UrlHelper {

	/**
	 * Called by AuthenticationModel.getSecretKey as a GET that carries the app_key, user_key and
	 * password headers. A reply with status "200" yields the key, which is then stored under
	 * PREF_SECRET_KEY.
	 */
	public final static String GET_SECRET_KEY = "authentication/secret_key";
	public final static String SIGN_UP = "user/signup";
	public final static String VERIFY_EMAIL = "user/verify_email";
	public final static String SIGN_IN = "user/signin";
	public final static String SIGN_UP_FACEBOOK = "user/signin_by_facebook";
	public final static String CHANGE_PASSWORD = "user/change_password";
	public final static String SAVE_USER_INFO = "user/save_user_info";
	public final static String UPLOAD_IMAGE_PROFILE = "user/upload_image";
	/**
	 * Ends in a slash, unlike the full paths around it, so using it as an endpoint on its own hits
	 * the bare area path.
	 */
	public final static String USER = "user/";

	public final static String CARS = "carinfo/cars";
	public final static String SAVE_CAR = "carinfo/car";
	public final static String DELETE_CAR = "carinfo/delete_car";
	public final static String CAR = "carinfo/";

	/**
	 * Upload paths such as this are meant for TelveTroTask.postFormData, which sends params and
	 * files as a POST with no body.
	 */
	public final static String UPLOAD_IMAGE = "taskinfo/upload_image";
	public final static String FLAG_UPLOADED_IMAGE = "taskinfo/update_flag_upload_image";
	public final static String TAKS = "taskinfo/tasks";
	public final static String LERT_ROAD_SIDE = "ilertu/road_side";
	public final static String LERT_ACCIDENT = "ilertu/accident";


	public final static String DRY_CLAIM_ADD_TASK = "na/add_task_na";

	public final static String SYNC_MASTER_DATA = "master/sync";
	public final static String WORD_BY_LANGUAGE = "master/word_by_language";

	public final static String K4K_MATCHING = "k4k/k4k_matching";
	public final static String K4K_MATCHING_LATEST = "k4k/k4k_matching_latest";
	public final static String K4K_CANCEL_TOKEN = "k4k/cancel_token";
	public final static String K4K_REQUEST = "k4k/request_k4k";
	public final static String K4K_VALIDATE_POLICY = "k4k/validate_policy";
	public final static String K4K_UPDATE_ACCEPT = "k4k/update_k4k_accept";
	public final static String K4K_TASK_BY_OWNER = "k4k/task_by_owner";
	public final static String K4K_TASK_DETAIL = "k4k/task_k4k_detail";
	public final static String K4K_UPDATE_MATCHING = "k4k/update_matching";
	public final static String K4K_CLEAR_ACTION_TOKEN = "k4k/clear_action_token";
	public final static String K4K_MTI_INTEGRATION = "mtiintergration/validate_k4k_profile";


}
