/*
 * Holds one shared instance that keeps the current Flow mode in memory and reads and writes the
 * car, policy, insurance company and knock-photo album through SaveCache under fixed string keys.
 * Callers obtain it through getInstance, set objects as each step completes, and later read them
 * back, possibly in another screen. The reset methods clear different groups of keys, so several
 * values outlive the object's own state. The Context given to the first getInstance call is kept
 * and used for every cache access, and contexts passed to later calls are ignored.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.PartItem;
import com.galmeza.telvetro.www.mti_telvetro.Models.Album;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphInsuranceCompany;
import com.telvetro.graph.GraphPolicy;

import java.util.ArrayList;

public class FlowController {
    final String CAR = "car";
    final String PROVINCE = "province";
    final String INSURANCECOMP = "InsuranceComp";
    final String CLAIM_NA = "claim_na";
    final String ALBUM = "album";
    final String PATHSIGNATURE = "pathSignature";
    final String DATAPREVIEW = "data";
    final String PHOTONA = "photo_na";
    final String DAMAGENA = "damage_na";
    final String PHOTOKNCOK = "knock_photo";
    final String POLICY = "policy";
    final String KNCOK = "knock";

    private static FlowController instance;
    private Context context;

    public String userId;

    /**
     * Kept only in memory, never written to SaveCache, so it starts as NotFlow whenever a new
     * instance is created.
     */
    public Flow flow = Flow.NotFlow;

    public enum Flow {
        NA, EditCar, NotFlow;
    }

    public static FlowController getInstance(Context context) {
        if (instance == null) {
            instance = new FlowController(context);
        }

        return instance;
    }

    private FlowController(Context context) {
        this.context = context;
    }

    /**
     * Instance method, so it can only be called on an existing object; if no instance exists it
     * creates one with a null context.
     */
    public FlowController getInstance() {
        if (instance == null) {
            instance = new FlowController(null);
        }

        return instance;
    }

    public Flow getFlow() {
        return flow;
    }

    public void setFlow(Flow flow) {
        this.flow = flow;
    }

    public void resetFlow() {
        this.flow = Flow.NotFlow;
    }

    public void setCar(GraphCar car) {
        put(CAR, car);
    }

    public GraphCar getCar() {
        return get(CAR, GraphCar.class);
    }

    public void setPolicy(GraphPolicy policy) {
        put(POLICY, policy);
    }

    public GraphPolicy getPolicy() {
        return get(POLICY, GraphPolicy.class);
    }

    public void setInsurance(GraphInsuranceCompany insurance) {
        put(INSURANCECOMP, insurance);
    }

    public GraphInsuranceCompany getInsurance() {
        return get(INSURANCECOMP, GraphInsuranceCompany.class);
    }

    /**
     * Clears car, insurance, signature path and knock photos, while registerCarReset clears car,
     * insurance and province instead.
     */
    public void knockReset(){
        SaveCache.clear(context, INSURANCECOMP);
        SaveCache.clear(context, PATHSIGNATURE);
        SaveCache.clear(context, PHOTOKNCOK);
        SaveCache.clear(context, CAR);
    }

    /**
     * Wraps the list in an Album so it is stored as one object under the knock-photo key.
     */
    public void setKncokPictue(ArrayList<PartItem> list) {
        Album kncokObj = new Album();
        kncokObj.setImageKnock(list);
        put(PHOTOKNCOK, kncokObj);
    }

    public ArrayList<PartItem> getKncokPictue() {
        Album album = get(PHOTOKNCOK, Album.class);
        // Null both when nothing was cached and when reading failed, since get turns failures into
        // null.
        return album != null ? album.getImageKnock() : null;
    }

    public void knockImageReset() {
        SaveCache.clear(context, PHOTOKNCOK);
    }

    public void registerCarReset() {
        SaveCache.clear(context, CAR);
        SaveCache.clear(context, INSURANCECOMP);
        SaveCache.clear(context, PROVINCE);
    }

    public void setClearCar() {
        SaveCache.clear(context, CAR);
    }

    private void put(String key, Object object) {
        try {
            // Any write failure is only printed, so callers get no signal that the value was not
            // saved.
            SaveCache.writeListToFile(context, key, object);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private <T> T get (String key, Class<T> cls) {
        try {
            // Returns whatever SaveCache yields for the key, or null after any exception.
            return SaveCache.readCacher(context, key, cls);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
