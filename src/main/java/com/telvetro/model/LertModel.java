/*
 * Submits one entry built from a GraphLertParam and an insurer code to the ADD_LERT path, with no
 * field list. The reply is parsed as LertResponse and the whole response object is handed to
 * LertCallback.
 */
package com.telvetro.model;

import android.content.Context;

import com.telvetro.BaseCallback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphLertParam;
import com.telvetro.internal.UrlHelper;
import com.telvetro.request.LertRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.LertResponse;

public class LertModel extends BaseModel {
    public LertModel(Context context) {
        super(context);
    }

    // -------------------- Submit lert --------------------
    public void addLert(GraphLertParam param, String iCode, final LertCallback callback) {
        LertRequest request = new LertRequest(GraphDevice.getInstance(context), GraphAuthentication.getCurrentAuthentication(context));
        request.setLertParams(param);
        // iCode is stored on the request as the insured code.
        request.setInsuredCode(iCode);

        sendRequest(request, new Response<>(LertResponse.class), domain + UrlHelper.ADD_LERT, callback, new OnSuccessfullyCompleted() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response) {
                LertResponse data = (LertResponse) response;
                // The full response object is passed on rather than any single field from it.
                callback.onSuccess(data);
            }
        });
    }

    public interface LertCallback extends BaseCallback {
        void onSuccess(LertResponse response);
    }
}
