/*
 * Reads loyalty rewards: both methods build a RewardRequest from the device singleton and the
 * current authentication. Each selects every field of one entity with a wildcard GraphThings
 * string and posts to a path under the inherited domain. The success handler casts the parsed
 * response and hands its balance, or a list of history entries, to the caller's callback.
 */
package com.telvetro.model;

import android.content.Context;

import com.telvetro.BaseCallback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphReward;
import com.telvetro.graph.GraphRewardHistory;
import com.telvetro.graph.GraphThings;
import com.telvetro.request.RewardRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.RewardHistoryResponse;
import com.telvetro.response.RewardResponse;

import java.util.List;

public class RewardModel extends BaseModel {

	public RewardModel(Context context) {
		super(context);
	}

	/**
	 * Delivers the current balance from the balance endpoint as one GraphReward.
	 */
	public void getReward(String criteria, final RewardCallback callback) {
		RewardRequest request = new RewardRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));

		request.setThings(new GraphThings[] {
				new GraphThings("balance?fields=*"),
		});
		sendRequest(request, new Response<>(RewardResponse.class), domain + "loyalty/reward/balance", callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						final RewardResponse res = (RewardResponse) response;
						callback.onSuccess(res.getBalance());
					}
				});
	}

	/**
	 * Fetches reward history by criteria from the inspection income history endpoint. The handler
	 * passes on the entries, the haveMore flag and the criteria string from the response.
	 */
	public void getRewardHistory(String criteria, final RewardHistoryCallback callback) {
		RewardRequest request = new RewardRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setCriteria(criteria);
		request.setThings(new GraphThings[] {
				new GraphThings("rewards?fields=*")
		});
		sendRequest(request, new Response<>(RewardHistoryResponse.class), domain + "policy/inspection/income/history",
				callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						final RewardHistoryResponse res = (RewardHistoryResponse) response;
						callback.onSuccess(res.getReward(), res.isHaveMore(), res.getCriteria());
					}
				});
	}

	/* Nested Classes */
	public interface RewardCallback extends BaseCallback {
		public void onSuccess(GraphReward reward);
	}

	public interface RewardHistoryCallback extends BaseCallback {
		public void onSuccess(List<GraphRewardHistory> rewards, boolean haveMore, String criteria);
	}
}
