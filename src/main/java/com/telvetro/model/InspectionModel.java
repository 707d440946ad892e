/*
 * Drives a policy inspection against the server. initInspection adds or edits the inspection and
 * returns the policy id as a long, the same type that the accessory, damage, part, submit and
 * start calls take as policyId. Each of those sends a PolicyRequest holding a GraphPolicy with
 * only that id, plus its own item or image. Calls that only report success or failure go through
 * sendInspectionRequest, while initInspection and startInspectionBike read values out of the
 * PolicyResponse.
 */
package com.telvetro.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import com.telvetro.BaseCallback;
import com.telvetro.Callback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAccessory;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDamage;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphLocation;
import com.telvetro.graph.GraphPart;
import com.telvetro.graph.GraphPolicy;
import com.telvetro.graph.GraphStatus;
import com.telvetro.graph.GraphThings;
import com.telvetro.internal.UrlHelper;
import com.telvetro.request.PolicyRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.PolicyResponse;

public class InspectionModel extends BaseModel {
    public InspectionModel(Context context) {
        super(context);
    }

    /**
     * Sends the policy to the reference endpoint with no field list; the outcome is only success
     * or failure.
     */
    public void validateInspection(GraphPolicy policy, final Callback callback) {
        PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setPolicy(policy);
        sendInspectionRequest(request, domain + UrlHelper.VALIDATE_POLICY_REFERENCE, callback);
    }

    public void initInspection(GraphPolicy policyData, final InspectionCallback inspectionCallback) {
        PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setPolicy(policyData);
        request.setThings(new GraphThings[]{
                new GraphThings("policy?fields=id")
        });

        // An existing policy id means the inspection is edited rather than added
        String urlStr;
        // getId is boxed, so it is checked for null before the comparison unboxes it; for example,
        // an id of null or 0 posts to the add path, and an id of 42 posts to the edit path.
        if (policyData.getId() != null && policyData.getId() > 0) {
            urlStr = domain + UrlHelper.EDIT_INSPECTION;
        } else {
            urlStr = domain + UrlHelper.ADD_INSPECTION;
        }
        sendRequest(request, new Response<>(PolicyResponse.class), urlStr, inspectionCallback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                PolicyResponse data = (PolicyResponse) response;
                // Reports the id carried by the reply's policy, the field requested above.
                inspectionCallback.onSuccess(data.getPolicy().getId());
            }
        });
    }

    /**
     * The public overloads differ only in the image source, a bitmap or an image URL; both wrap it
     * in GraphImage and delegate to the private overload.
     */
    public void addAccessory(long policyId, GraphAccessory accessory, Bitmap image, final Callback callback) {
        addAccessory(policyId, accessory, new GraphImage(image), callback);
    }

    public void addAccessory(long policyId, GraphAccessory accessory, String imgUrl, final Callback callback) {
        addAccessory(policyId, accessory, new GraphImage(imgUrl), callback);
    }

    private void addAccessory(long policyId, GraphAccessory accessory, GraphImage image, final Callback callback) {
        PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setAccessory(accessory);
        request.setImage(image);

        // A policy holding only the id ties the accessory to the existing inspection.
        GraphPolicy policy = new GraphPolicy(policyId);
        request.setPolicy(policy);

        request.setThings(new GraphThings[]{
                new GraphThings("accessory?fields=id")
        });
        sendInspectionRequest(request, domain + UrlHelper.ADD_INSPECTION_ACCESSORY, callback);
    }

    /**
     * Same bitmap-or-URL pair as addAccessory, sent to the damage path.
     */
    public void addDamage(long policyId, GraphDamage damage, Bitmap image, final Callback callback) {
        addDamage(policyId, damage, new GraphImage(image), callback);
    }

    public void addDamage(long policyId, GraphDamage damage, String imgUrl, final Callback callback) {
        addDamage(policyId, damage, new GraphImage(imgUrl), callback);
    }

    private void addDamage(long policyId, GraphDamage damage, GraphImage image, final Callback callback) {
        PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setDamage(damage);
        request.setImage(image);

        GraphPolicy policy = new GraphPolicy(policyId);
        request.setPolicy(policy);

        request.setThings(new GraphThings[]{
                new GraphThings("damage?fields=id")
        });
        sendInspectionRequest(request, domain + UrlHelper.ADD_INSPECTION_DAMAGE, callback);
    }

    /**
     * Same bitmap-or-URL pair as addAccessory, sent to the body part path.
     */
    public void addPart(long policyId, GraphPart part, Bitmap image, final Callback callback) {
        addPart(policyId, part, new GraphImage(image), callback);
    }

    public void addPart(long policyId, GraphPart part, String imgUrl, final Callback callback) {
        addPart(policyId, part, new GraphImage(imgUrl), callback);
    }

    private void addPart(long policyId, GraphPart part, GraphImage image, final Callback callback) {
        PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setPart(part);
        request.setImage(image);

        GraphPolicy policy = new GraphPolicy(policyId);
        request.setPolicy(policy);

        request.setThings(new GraphThings[]{
                new GraphThings("part?fields=id")
        });
        sendInspectionRequest(request, domain + UrlHelper.ADD_INSPECTION_BODY_PART, callback);
    }

    public void submitInspection(long policyId, Bitmap sign, final Callback callback) {
        PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        // The signature bitmap is sent as the request image; no item is set.
        request.setImage(new GraphImage(sign));

        GraphPolicy policy = new GraphPolicy(policyId);
        request.setPolicy(policy);

        request.setThings(new GraphThings[]{
                new GraphThings("policy?fields=id")
        });
        sendInspectionRequest(request, domain + UrlHelper.SUBMIT_INSPECTION, callback);
    }

    public void startInspectionBike(long policyId, Location location, final StartInspectionCallback startInspectionCallback) {
        PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        GraphPolicy policy = new GraphPolicy(policyId);
        // location must be non-null, because its latitude and longitude are read here before
        // anything is sent.
        policy.setLocation(new GraphLocation(location.getLatitude(), location.getLongitude()));
        request.setPolicy(policy);

        // Asks for id and status so the callback can receive both.
        request.setThings(new GraphThings[]{
                new GraphThings("policy?fields=id,status")
        });
        sendRequest(request, new Response<>(PolicyResponse.class), domain + UrlHelper.START_INSPECTION, startInspectionCallback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                PolicyResponse data = (PolicyResponse) response;
                startInspectionCallback.onSuccess(data.getPolicy().getId(), data.getPolicy().getStatus());
            }
        });
    }

    /**
     * Parses the reply as PolicyResponse but ignores its content, reporting only a bare success.
     */
    private void sendInspectionRequest(PolicyRequest request, String urlStr, final Callback callback) {
        sendRequest(request, new Response<>(PolicyResponse.class), urlStr, callback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Receives the policy id after an add or an edit.
     */
    public interface InspectionCallback extends BaseCallback {
        void onSuccess(long id);
    }

    /**
     * Receives the policy id and status returned by the start call.
     */
    public interface StartInspectionCallback extends BaseCallback {
        void onSuccess(long policyId, GraphStatus status);
    }
}
