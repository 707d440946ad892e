/*
 * Holds integration state (provinces, user id, GraphIntegration and one success callback) in a
 * lazily created singleton, and starts the knock flow by launching K4KInfoDriverActivity. Values
 * stored through the setters are read back from the same instance that getInstance returns.
 */
package com.galmeza.knockv2.manager;

import android.app.Activity;
import android.content.Intent;

import com.galmeza.knockv2.K4KInfoDriverActivity;
import com.galmeza.knockv2.v2library.graph.GraphIntegration;
import com.galmeza.knockv2.v2library.graph.GraphProvince;

import java.util.List;

public class IntegrationManager {
    private static IntegrationManager instance;
    private List<GraphProvince> provinces;
    private int userId;
    private KnockCallback knockCallback;
    private GraphIntegration graphIntegration;

    /**
     * Creates the instance on the first call; every later call returns that same object, because
     * nothing here resets the static field.
     */
    public static IntegrationManager getInstance() {
        if(instance == null){
            instance = new IntegrationManager();
        }
        return instance;
    }

    public void setProvinces(List<GraphProvince> provinces) {
        this.provinces = provinces;
    }

    public List<GraphProvince> getProvinces() {
        return provinces;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Puts the userId argument into the USER_ID extra, not the stored userId field, so the caller
     * must supply it directly.
     */
    public void toKnock(Activity activity, int userId){
        Intent intent = new Intent(activity, K4KInfoDriverActivity.class);
        intent.putExtra("USER_ID", userId);
        activity.startActivity(intent);
    }

    /**
     * Only one callback is kept: a later call replaces the earlier one, and the getter returns
     * null if none was added.
     */
    public void addCallbackKnockSuccess(KnockCallback knockCallback){
        this.knockCallback = knockCallback;
    }

    public GraphIntegration getGraphIntegration() {
        return graphIntegration;
    }

    public void setGraphIntegration(GraphIntegration graphIntegration) {
        this.graphIntegration = graphIntegration;
    }

    public KnockCallback getCallbackKnockSuccess() {
        return knockCallback;
    }

    public interface KnockCallback {
        void onSuccess();
    }
}
