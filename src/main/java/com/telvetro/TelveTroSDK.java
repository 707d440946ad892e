/*
 * Entry point that holds configuration and lazily created model objects. The static init methods
 * save the app name, version, country, language and server address to the default shared
 * preferences. GraphDevice later reads those values, so init has to run before a device
 * description is first built. An instance wraps a Context and hands it to each model it creates.
 * Every model getter builds its model on first use and returns the same object afterward.
 */
package com.telvetro;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvetro.model.CarModel;
import com.telvetro.model.GarageModel;
import com.telvetro.model.InspectionModel;
import com.telvetro.model.LertModel;
import com.telvetro.model.MasterDataModel;
import com.telvetro.model.NAClaimModel;
import com.telvetro.model.PolicyModel;
import com.telvetro.model.PushModel;
import com.telvetro.model.RewardModel;
import com.telvetro.model.UserModel;

public class TelveTroSDK {

    /**
     * Used when init is called without an explicit server.
     */
    private static final String developerAddress = "https://apidev.insurer-api.example/";
    private static final String productionAddress = "https://api.insurer-api.example/";

    /**
     * Developer selects the development address and any other mode selects the production one; a
     * null mode throws NullPointerException.
     */
    public static void init(SDKMode mode, Context context, String appName, String appVersion, String country, String language) {
        String serverAddress = mode.equals(SDKMode.Developer) ? developerAddress : productionAddress;
        init(mode, context, appName, appVersion, country, language, serverAddress);

    }

    /**
     * Overwrites earlier values under these keys; GraphDevice reads the app name, version, country
     * and language when it is first built.
     */
    public static void init(SDKMode mode, Context context, String appName, String appVersion, String country, String language, String server) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("claim_id_sdk_app_name", appName);
        editor.putString("claim_id_sdk_app_version", appVersion);
        editor.putString("claim_id_sdk_country", country);
        editor.putString("claim_id_sdk_language", language);
        editor.putString("claim_id_sdk_mode", server);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads right after init see the new values.
        editor.apply();
    }

    /**
     * Chooses between the two built-in server addresses in the first init overload.
     */
    public enum SDKMode {
        Developer,
        Production
    }

    /**
     * Handed unchanged to every model this object creates.
     */
    private Context context;
    private CarModel carModel;
    private GarageModel garageModel;
    private InspectionModel inspectionModel;
    private MasterDataModel masterDataModel;
    private NAClaimModel naClaimModel;
    private PolicyModel policyModel;
    private PushModel pushModel;
    private UserModel userModel;
    private LertModel lertModel;
    private RewardModel rewardModel;

    public TelveTroSDK(Context context) {
        this.context = context;
    }

    public CarModel getCarModel() {
        // Built on the first call and reused afterward; a separate TelveTroSDK object builds its
        // own model.
        if (this.carModel == null) {
            this.carModel = new CarModel(context);
        }
        return this.carModel;
    }

    public GarageModel getGarageModel() {
        if (this.garageModel == null) {
            this.garageModel = new GarageModel(context);
        }
        return this.garageModel;
    }

    public InspectionModel getInspectionModel() {
        if (this.inspectionModel == null) {
            this.inspectionModel = new InspectionModel(context);
        }
        return this.inspectionModel;
    }

    public MasterDataModel getMasterDataModel() {
        if (this.masterDataModel == null) {
            this.masterDataModel = new MasterDataModel(context);
        }
        return this.masterDataModel;
    }

    public NAClaimModel getNaClaimModel() {
        if (this.naClaimModel == null) {
            this.naClaimModel = new NAClaimModel(context);
        }
        return this.naClaimModel;
    }

    public PolicyModel getPolicyModel() {
        if (this.policyModel == null) {
            this.policyModel = new PolicyModel(context);
        }
        return this.policyModel;
    }

    public PushModel getPushModel() {
        if (this.pushModel == null) {
            this.pushModel = new PushModel(context);
        }
        return this.pushModel;
    }

    public UserModel getUserModel() {
        if (this.userModel == null) {
            this.userModel = new UserModel(context);
        }
        return this.userModel;
    }

    public LertModel getLertModel(){
        if (this.lertModel == null) {
            this.lertModel = new LertModel(context);
        }
        return this.lertModel;
    }

    public RewardModel getRewardModel(){
        if (this.rewardModel == null) {
            this.rewardModel = new RewardModel(context);
        }
        return this.rewardModel;
    }

}
