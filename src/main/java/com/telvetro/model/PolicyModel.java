/*
 * Fetches policies: each method builds a PolicyRequest from the device singleton and the current
 * authentication. It sets either a policy id or search criteria, plus GraphThings strings naming
 * an entity and its field list, and posts to a path under the inherited domain. The anonymous
 * success handler casts the parsed response to the type it asked for and hands the extracted
 * policy or list of policies to the caller's callback. The two list methods differ only in
 * endpoint and selected fields, and both report through PoliciesCallback.
 */
package com.telvetro.model;

import android.content.Context;

import com.telvetro.BaseCallback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphPolicy;
import com.telvetro.graph.GraphThings;
import com.telvetro.request.PolicyRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.PoliciesResponse;
import com.telvetro.response.PolicyResponse;

import java.util.List;

public class PolicyModel extends BaseModel {
	public PolicyModel(final Context context) {
		super(context);
	}

	/**
	 * Loads one policy together with its car and the car's accessories, damages and parts. The
	 * result arrives as a single GraphPolicy.
	 */
	public void getPolicy(long policyId, final PolicyCallback callback) {
		PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setPolicy(new GraphPolicy(policyId));
		request.setThings(new GraphThings[] {
				new GraphThings(
						"policy?fields=id,compulsoryExpiration,compulsoryNo,compulsoryStart,coverageType,policyNote,policyRemark,policyStatus,signatureLinks,status,type,voluntaryExpiration,voluntaryNo,voluntaryStart,insurance,mile,reference1,reference2,appointAddress,voluntaryType"),
				new GraphThings(
						"car?fields=id,licenseNo,brand,model,chassisNo,engineNo,insurance,mile,owner,province,type,year,numberOfAccessories,numberOfDamages,numberOfParts,carColor"),
				new GraphThings("accessory?fields=id,desc,links,location,price,revision,seq,status"),
				new GraphThings("damage?fields=id,desc,links,location,part,revision,seq,status"),
				new GraphThings("part?fields=id,desc,links,location,revision,seq,status") });
		sendRequest(request, new Response<>(PolicyResponse.class), domain + "policy/get", callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						final PolicyResponse res = (PolicyResponse) response;
						callback.onSuccess(res.getPolicy());
					}
				});
	}

	/**
	 * Lists policies matching criteria, with their voluntary coverage numbers and dates. The
	 * handler forwards the list with the haveMore flag and criteria string taken from the
	 * response.
	 */
	public void getPolicies(String criteria, final PoliciesCallback callback) {
		PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setCriteria(criteria);
		request.setThings(new GraphThings[] {
				new GraphThings(
						"policy?fields=id,status,voluntaryExpiration,voluntaryNo,voluntaryStart,created"),
				new GraphThings("car?fields=id,licenseNo,insurance") });
		sendRequest(request, new Response<>(PoliciesResponse.class), domain + "policy/list", callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						final PoliciesResponse res = (PoliciesResponse) response;
						callback.onSuccess(res.getPolicies(), res.isHaveMore(), res.getCriteria());
					}
				});
	}

	/**
	 * Same callback contract as getPolicies but against the assign list. It selects appointment
	 * time, location and car owner instead of coverage fields.
	 */
	public void getPoliciesAssign(String criteria, final PoliciesCallback callback) {
		PolicyRequest request = new PolicyRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setCriteria(criteria);
		request.setThings(new GraphThings[] {
				new GraphThings("policy?fields=id,status,appointDateTime,location"),
				new GraphThings("car?fields=id,licenseNo,insurance,owner") });
		sendRequest(request, new Response<>(PoliciesResponse.class), domain + "policy/list/assign", callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						final PoliciesResponse res = (PoliciesResponse) response;
						callback.onSuccess(res.getPolicies(), res.isHaveMore(), res.getCriteria());
					}
				});
	}

	/* Nested Classes */
	public interface PolicyCallback extends BaseCallback {
		public void onSuccess(GraphPolicy policy);
	}

	/**
	 * Receives a list of policies, whether more remain, and the criteria string returned in the
	 * response.
	 */
	public interface PoliciesCallback extends BaseCallback {
		public void onSuccess(List<GraphPolicy> policies, boolean haveMore, String criteria);
	}
}
