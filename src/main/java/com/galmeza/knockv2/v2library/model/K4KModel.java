/*
 * Wraps the K4K server endpoints as asynchronous calls. Each public method builds either a
 * K4KRequest body or a query map, sends it with post or get through an anonymous TelveTroTask on
 * the inherited domain and headers, and passes chosen fields of the parsed response to a typed
 * callback. Most requests carry the account id stored in shared preferences under the
 * claim_id_sdk_user_id key. In this class only integration writes that key, taking the value from
 * its response; until the key is stored, the other requests send the empty-string default. The
 * nested callback interfaces fix which response fields each call delivers.
 */
package com.galmeza.knockv2.v2library.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmeza.knockv2.v2library.BaseCallback;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.Response;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.graph.GraphPolicy;
import com.galmeza.knockv2.v2library.request.K4KRequest;
import com.galmeza.knockv2.v2library.response.K4KResponse;
import com.galmeza.knockv2.v2library.response.ValidatePolicyResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class K4KModel extends BaseModel {


    public K4KModel(Context context) {
        super(context);
    }

    public void requestK4K(K4KRequest k4KRequest, final PartiesCallback callback) {
        // Replaces any account id the caller put on the request with the stored one. The caller's
        // own request object is changed in place.
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        // The anonymous TypeToken subclass keeps the full generic type Response<K4KResponse> at
        // run time. Gson needs that type because erasure would otherwise drop the K4KResponse
        // parameter.
        Type respType = new TypeToken<Response<K4KResponse>>(){}.getType();
        new TelveTroTask<K4KRequest, K4KResponse>() {

            @Override
            protected void onPostSendRequest(K4KResponse serverResponse, TelveTroMessage message) {
                // Runs the base implementation first, so whatever it does happens before the
                // caller is notified.
                super.onPostSendRequest(serverResponse, message);
                if (callback != null) {
                    // Delivers the candidate parties together with the caller's own token id from
                    // the response. updateMatching, updateAccept and cancelToken take a token of
                    // this kind as input.
                    callback.onSuccess(serverResponse.getParties(), serverResponse.getMyTokenId());
                }
            }

        }.post(domain + "k4k/request_k4k", headers, k4KRequest, respType, callback);
    }

    /**
     * Pairs the caller's token with a chosen party token on the server. The response body is typed
     * Void, so only the TelveTroMessage reaches the callback.
     */
    public void updateMatching(String myToken, String partyToken, final Callback callback) {
        K4KRequest k4KRequest = new K4KRequest();
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        k4KRequest.setMyToken(myToken);
        k4KRequest.setPartyToken(partyToken);

        Type respType = new TypeToken<Response<Void>>() {
        }.getType();
        new TelveTroTask<K4KRequest, Void>() {

            @Override
            protected void onPostSendRequest(Void aVoid, TelveTroMessage message) {
                super.onPostSendRequest(aVoid, message);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

        }.post(domain + "k4k/update_matching", headers, k4KRequest, respType, callback);
    }

    /**
     * Fetches the current match for a token with GET. The token travels as a query parameter
     * instead of a body, which is why the task's request type is Void and null is passed in the
     * body position.
     */
    public void k4kMatching(String token, final MatchingCallback callback) {
        HashMap params = new HashMap<>();
        params.put("token", token);
        Type respType = new TypeToken<Response<K4KResponse>>(){}.getType();
        new TelveTroTask<Void, K4KResponse>() {

            @Override
            protected void onPostSendRequest(K4KResponse serverResponse, TelveTroMessage message) {
                super.onPostSendRequest(serverResponse, message);
                if (callback != null) {
                    // Reports both sides of the match: the caller's own party record first, then
                    // the other party's.
                    callback.onSuccess(serverResponse.getMyInfo(), serverResponse.getPartiesInfo());
                }
            }

        }.get(domain + "k4k/k4k_matching", headers, null, params, respType, callback);
    }

    /**
     * Records whether the caller accepts the match and reports the resulting task id.
     */
    public void updateAccept(String myToken, boolean accept, final TaskOwnCallback callback) {
        K4KRequest k4KRequest = new K4KRequest();
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        k4KRequest.setMyToken(myToken);
        k4KRequest.setAccept(accept);
        Type respType = new TypeToken<Response<K4KResponse>>() {
        }.getType();
        new TelveTroTask<K4KRequest, K4KResponse>() {
            @Override
            protected void onPostSendRequest(K4KResponse serverResponse, TelveTroMessage message) {
                super.onPostSendRequest(serverResponse, message);
                if (callback != null) {
                    // A null response is still reported as success, with an empty task id, so
                    // callers have to treat "" as meaning no task.
                    if (serverResponse != null) {
                        callback.onSuccess(serverResponse.getTaskId());
                    } else {
                        callback.onSuccess("");
                    }
                }
            }

        }.post(domain + "k4k/update_k4k_accept", headers, k4KRequest, respType, callback);
    }

    /**
     * Looks up the task owned by the given token with GET, sending only the token as a parameter.
     */
    public void getTask(String myToken, final TaskOwnCallback callback) {
        HashMap params = new HashMap<>();
        params.put("token", myToken);
        Type respType = new TypeToken<Response<K4KResponse>>(){}.getType();
        new TelveTroTask<Void, K4KResponse>() {
            @Override
            protected void onPostSendRequest(K4KResponse serverResponse, TelveTroMessage message) {
                super.onPostSendRequest(serverResponse, message);
                if (callback != null) {
                    callback.onSuccess(serverResponse.getTaskId());
                }
            }

        }.get(domain + "k4k/task_by_owner", headers, null, params, respType, callback);
    }

    public void getTaskDetail(String taskId, final TaskDetailCallback callback) {
        HashMap params = new HashMap<>();
        // Unlike k4kMatching and getTask, this GET also sends the stored account id as accId,
        // alongside the task id.
        params.put("accId", preferences.getString("claim_id_sdk_user_id", ""));
        params.put("taskId", taskId);
        Type respType = new TypeToken<Response<K4KResponse>>(){}.getType();
        new TelveTroTask<Void, K4KResponse>() {
            @Override
            protected void onPostSendRequest(K4KResponse serverResponse, TelveTroMessage message) {
                super.onPostSendRequest(serverResponse, message);
                if (callback != null) {
                    // Passes the whole K4KResponse through and leaves the caller to pick out the
                    // task fields.
                    callback.onSuccess(serverResponse);
                }
            }

        }.get(domain + "k4k/task_k4k_detail", headers, null, params, respType, callback);
    }


    /**
     * Sends the car id and the driver's names and number, together with the stored account id, to
     * the policy validation endpoint.
     */
    public void validatePolicy(long carId, String driverFirstName, String driverLastName, String driverNumber, final ValidatePolicyCallback callback) {
        K4KRequest k4KRequest = new K4KRequest();
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        k4KRequest.setCarId(carId);
        k4KRequest.setDriverFirstName(driverFirstName);
        k4KRequest.setDriverLastName(driverLastName);
        k4KRequest.setDriverNumber(driverNumber);

        Type respType = new TypeToken<Response<ValidatePolicyResponse>>() {
        }.getType();
        new TelveTroTask<K4KRequest, ValidatePolicyResponse>() {

            @Override
            protected void onPostSendRequest(ValidatePolicyResponse validatePolicyResponse, TelveTroMessage message) {
                super.onPostSendRequest(validatePolicyResponse, message);
                // The server reports success as a string, which is lowercased before the
                // comparison. So "True" and "TRUE" count as valid, while any other text, such as
                // "false" or "yes", counts as invalid. This line runs even when no callback was
                // given.
                boolean isValid = validatePolicyResponse.getResult().getSuccess().toLowerCase().equals("true");
                if (callback != null) {
                    callback.onSuccess(validatePolicyResponse.getPolicy(), isValid, validatePolicyResponse.getResult().getMessage());
                }
            }

        }.post(domain + "k4k/validate_policy", headers, k4KRequest, respType, callback);
    }

    /**
     * Cancels the caller's token. The token goes in the myTokenId field, as in clearActionToken,
     * not in myToken as in updateMatching and updateAccept.
     */
    public void cancelToken(String myToken, final Callback callback) {
        K4KRequest k4KRequest = new K4KRequest();
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        k4KRequest.setMyTokenId(myToken);
        Type respType = new TypeToken<Response<Void>>() {
        }.getType();
        new TelveTroTask<K4KRequest, Void>() {
            @Override
            protected void onPostSendRequest(Void aVoid, TelveTroMessage message) {
                super.onPostSendRequest(aVoid, message);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

        }.post(domain + "k4k/cancel_token", headers, k4KRequest, respType, callback);
    }

    /**
     * Finds the latest match for a position given as latitude and longitude strings. The result is
     * reported in the same shape as k4kMatching.
     */
    public void matchingLatest(String latitude, String longitude, final MatchingCallback callback) {
        K4KRequest k4KRequest = new K4KRequest();
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        k4KRequest.setLongitude(longitude);
        k4KRequest.setLatitude(latitude);

        Type respType = new TypeToken<Response<K4KResponse>>() {
        }.getType();
        new TelveTroTask<K4KRequest, K4KResponse>() {

            @Override
            protected void onPostSendRequest(K4KResponse serverResponse, TelveTroMessage message) {
                super.onPostSendRequest(serverResponse, message);
                if (callback != null) {
                    callback.onSuccess(serverResponse.getMyInfo(), serverResponse.getPartiesInfo());
                }
            }

        }.post(domain + "k4k/k4k_matching_latest", headers, k4KRequest, respType, callback);
    }

    /**
     * Clears the action tied to a token id. As in updateAccept, a null response is reported as an
     * empty task id.
     */
    public void clearActionToken(String myTokenId, final TaskOwnCallback callback) {
        K4KRequest k4KRequest = new K4KRequest();
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        k4KRequest.setMyTokenId(myTokenId);
        Type respType = new TypeToken<Response<K4KResponse>>() {
        }.getType();
        new TelveTroTask<K4KRequest, K4KResponse>() {
            @Override
            protected void onPostSendRequest(K4KResponse serverResponse, TelveTroMessage message) {
                super.onPostSendRequest(serverResponse, message);
                if (callback != null) {
                    if (serverResponse != null) {
                        callback.onSuccess(serverResponse.getTaskId());
                    } else {
                        callback.onSuccess("");
                    }
                }
            }

        }.post(domain + "k4k/clear_action_token", headers, k4KRequest, respType, callback);
    }

    /**
     * Validates the caller's profile through a separate integration endpoint and keeps the account
     * id that comes back.
     */
    public void integration(K4KRequest k4KRequest, final IntegrationCallback callback) {
        k4KRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        Type respType = new TypeToken<Response<ValidatePolicyResponse>>() {
        }.getType();
        new TelveTroTask<K4KRequest, ValidatePolicyResponse>() {

            @Override
            protected void onPostSendRequest(ValidatePolicyResponse serverResponse, TelveTroMessage message) {
                super.onPostSendRequest(serverResponse, message);
                // The id is stored before the callback runs, so code started from onSuccess, and
                // any later request that reads the key, already sends the new account id.
                saveAccountIdPreferences(serverResponse.getAccountId());
                if (callback != null) {
                    callback.onSuccess(serverResponse.getCarId());
                }
            }

        }.post(domain + "mtiintergration/validate_k4k_profile", headers, k4KRequest, respType, callback);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next getString sees the value without waiting on storage.
     */
    private void saveAccountIdPreferences(String accountId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("claim_id_sdk_user_id", accountId);
        editor.apply();
    }


    /**
     * Receives the parties offered by requestK4K and the caller's own token id.
     */
    public interface PartiesCallback extends BaseCallback {
        void onSuccess(List<GraphParty> parties, String myToken);
    }

    /**
     * Shared by k4kMatching and matchingLatest: the caller's party comes first, then the matched
     * party.
     */
    public interface MatchingCallback extends BaseCallback {
        void onSuccess(GraphParty myInfo, GraphParty partiesInfo);
    }

    /**
     * Shared by updateAccept, getTask and clearActionToken. The first and last of these pass an
     * empty string when the response is null.
     */
    public interface TaskOwnCallback extends BaseCallback {
        void onSuccess(String taskId);
    }

    public interface TaskDetailCallback extends BaseCallback {
        void onSuccess(K4KResponse taskDetail);
    }

    /**
     * isSuccess is the result flag parsed in validatePolicy; message is the text that came with
     * it.
     */
    public interface ValidatePolicyCallback extends BaseCallback {
        void onSuccess(GraphPolicy policy, boolean isSuccess, String message);
    }

    /**
     * Receives the car id from the integration response.
     */
    public interface IntegrationCallback extends BaseCallback {
        void onSuccess(long carId);
    }
}
