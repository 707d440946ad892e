package com.galmeza.knockv2.manager;

import android.content.Context;

import com.galmeza.knockv2.entity.GraphWording;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;
import com.google.gson.Gson;

/**
 * The module's UI texts, read once from the asset wording.json ({"claim":{…},"common":{…}}).
 * Once the singleton exists the context passed in is not used (views pass unattached contexts).
 */
public class Wording {
    private static final String ASSET = "wording.json";
    private static Wording instance;
    private final GraphWording wording;

    private Wording(Context context) {
        try {
            wording = new Gson().fromJson(Utils.convertStreamToString(context.getAssets().open(ASSET)), GraphWording.class);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the asset " + ASSET, e);
        }
    }

    public static synchronized Wording getInstance(Context context) {
        if (instance == null) {
            instance = new Wording(context);
        }
        return instance;
    }

    public GraphWordClaim getWordClaim() {
        return wording.getClaim();
    }

    public GraphWordCommon getWordCommon() {
        return wording.getCommon();
    }
}
