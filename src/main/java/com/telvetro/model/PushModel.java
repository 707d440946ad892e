/*
 * Registers a push token for this device and the current user by posting a SubscribeRequest to the
 * subscribe endpoint. Nothing from the reply body is used; the callback is only told that the call
 * succeeded.
 */
package com.telvetro.model;

import android.content.Context;

import com.telvetro.Callback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.request.SubscribeRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.EmptyResponse;

public class PushModel extends BaseModel {
	public PushModel(final Context context) {
		super(context);
	}

	/* Public Methods */
	public void subscribe(String token, final Callback callback) {
		SubscribeRequest request = new SubscribeRequest();
		request.setDevice(GraphDevice.getInstance(context));
		request.setAuth(GraphAuthentication.getCurrentAuthentication(context));
		request.setId(token);
		// Sandbox is fixed to false, so every token registered here is sent as a non-sandbox one.
		request.setSandbox(false);

		sendRequest(request, new Response<>(EmptyResponse.class), domain + "notice/subscribe", callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						callback.onSuccess();
					}
				});
	}
}
