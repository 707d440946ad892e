/*
 * Lists the relative endpoint paths of the server API, grouped by area. Each model builds a full
 * URL by plain concatenation, domain + path, and no path starts with a slash, so the stored domain
 * must end with a separator for the result to form a valid URL.
 */
package com.telvetro.internal;

public class UrlHelper {
    /**
     * GarageModel sends keyword searches to the first path and nearby lookups to the second, and
     * parses both replies as GaragesResponse.
     */
    public static final String GET_GARAGES = "garage/search";
    public static final String GET_NEARBY_GARAGES = "garage/nearby";

    public static final String GET_POLICIES = "policy/list";
    public static final String GET_POLICIES_ASSIGN = "policy/list/assign";
    public static final String GET_POLICY = "policy/get";
    public static final String GET_REWARD = "loyalty/reward/balance";
    public static final String GET_REWARDHISTORY = "policy/inspection/income/history";
    public static final String VALIDATE_POLICY_REFERENCE = "policy/reference";
    /**
     * InspectionModel.initInspection picks EDIT_INSPECTION when the policy already has a positive
     * id and ADD_INSPECTION otherwise.
     */
    public static final String ADD_INSPECTION = "policy/inspection/add";
    public static final String EDIT_INSPECTION = "policy/inspection/edit";

    /**
     * Accessory, body part and damage items are each added against an existing policy id, and
     * SUBMIT_INSPECTION later sends the signature image for that policy.
     */
    public static final String ADD_INSPECTION_ACCESSORY = "policy/car/accessory/add";
    public static final String ADD_INSPECTION_BODY_PART = "policy/car/part/add";
    public static final String ADD_INSPECTION_DAMAGE = "policy/car/damage/add";
    public static final String START_INSPECTION = "policy/inspection/start";
    public static final String SUBMIT_INSPECTION = "policy/inspection/submit";

    public static final String SIGN_UP = "user/sign-up";
    public static final String SIGN_IN = "user/sign-in";
    public static final String SIGN_IN_WITH_FB = "user/facebook/access";
    public static final String SIGN_OUT = "user/sign-out";
    public static final String FORGOT_PASSWORD = "user/password/reset";
    public static final String CHANGE_PASSWORD = "user/password/change";
    public static final String EDIT_PROFILE = "user/edit";
    public static final String SUBSCRIBE = "notice/subscribe";

    /**
     * CarModel maps add, attach book, get, list, delete and duplicate check onto these six paths.
     */
    public static final String GET_CAR = "car/get";
    public static final String GET_CARS = "car/list";
    public static final String ADD_CAR = "car/add";
    public static final String ADD_CAR_BOOK = "car/book/attach";
    public static final String DELETE_CAR = "car/delete";
    public static final String CHECK_DUPLICATED_CAR = "car/check-duplicate";

    public static final String ADD_LERT = "ilertu/add";

    /**
     * MasterDataModel.sync requests nine reference tables through this single path.
     */
    public static final String SYNC_MASTER_DATA = "master/sync";

    public static final String ADD_NA_CLAIM = "claim/na/add/new";
    public static final String EDIT_NA_CLAIM = "claim/na/edit";
    public static final String GET_NA_CLAIM = "claim/na/get";
    public static final String GET_NA_CLAIMS = "claim/na/list/new";
    public static final String ADD_NA_CLAIM_DAMAGE = "woplc/claim/damage/add";

    public static final String SUBMIT_NA_CLAIM = "woplc/claim/submit";
    public static final String GET_NA_ESLIP = "woplc/claim/get/eslip";

}
