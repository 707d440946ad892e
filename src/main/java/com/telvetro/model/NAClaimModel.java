/*
 * Issues claim requests for the signed-in device: each public method builds an NAClaimRequest from
 * the device singleton and the current authentication. It fills in a claim number, search
 * criteria, damage or image, plus GraphThings strings that each name an entity followed by a
 * comma-separated field list. It then posts the request to an endpoint path appended to the
 * inherited domain. Single-claim calls go through sendNAClaimRequest, which parses an
 * NAClaimResponse and chooses what to pass back by the runtime type of the callback. The list call
 * parses an NAClaimsResponse in its own handler.
 */
package com.telvetro.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvetro.BaseCallback;
import com.telvetro.Callback;
import com.telvetro.Response;
import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDamage;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphImage;
import com.telvetro.graph.GraphNAClaim;
import com.telvetro.graph.GraphThings;
import com.telvetro.request.NAClaimRequest;
import com.telvetro.response.BaseResponse;
import com.telvetro.response.NAClaimResponse;
import com.telvetro.response.NAClaimsResponse;

import java.util.List;

public class NAClaimModel extends BaseModel {
	public NAClaimModel(final Context context) {
		super(context);
	}

	/* Public Methods */
	public void getNAClaim(long claimNo, final NAClaimCallback callback) {
		// Loads one claim by number with the widest field selection in this class: claim details
		// including the cause fields, the garage, each damage, the policy and the car. The result
		// reaches the callback as a single GraphNAClaim.
		NAClaimRequest request = new NAClaimRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setClaim(new GraphNAClaim(claimNo));
		request.setThings(new GraphThings[] {
				new GraphThings(
						"claim?fields=insuranceRemark,footerEslip,driverEslip,claimed,claimNo,claimNote,created,driver,id,lastedUpdate,numberOfDamages,occurrence,repair,signatureLinks,status,multicausedesc,claimedDateTime,cause"),
				new GraphThings("garage?fields=address,distance,grade,id,links,location,name,phone,province,type"),
				new GraphThings("claimDamage?fields=desc,id,links,part,revision,seq,status,note"),
				new GraphThings(
						"policy?fields=compulsoryExpiration,compulsoryNo,compulsoryStart,id,owner,voluntaryExpiration,voluntaryNo,voluntaryStart,type,id"),
				new GraphThings("car?fields=id,policyNo,licenseNo,owner,insurance,brand,model,chassisNo,province"), });
		sendNAClaimRequest(request, domain + "claim/na/get", callback);
	}

	/**
	 * Fetches claims matching criteria with only summary fields. The handler forwards the list,
	 * the haveMore flag and the criteria string, all read from the response.
	 */
	public void getNAClaims(String criteria, final NAClaimsCallback callback) {
		NAClaimRequest request = new NAClaimRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setCriteria(criteria);
		request.setThings(new GraphThings[] { new GraphThings("claim?fields=id,status,created"),
				new GraphThings("policy?fields=id"), new GraphThings("car?fields=id,licenseNo,insurance") });
		sendRequest(request, new Response<>(NAClaimsResponse.class), domain + "claim/na/list/new", callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						final NAClaimsResponse res = (NAClaimsResponse) response;
						callback.onSuccess(res.getClaims(), res.isHaveMore(), res.getCriteria());
					}
				});
	}

	public void initNAClaim(GraphNAClaim claim, InitNAClaimCallback callback) {
		NAClaimRequest request = new NAClaimRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setClaim(claim);
		request.setThings(new GraphThings[] { new GraphThings("claim?fields=id") });
		final String subDomain;
		// A positive id edits an existing claim, while a null, zero or negative id creates one.
		// For example, id 42 posts to claim/na/edit and a null id posts to claim/na/add/new.
		// Either way the callback receives only the id of the returned claim.
		if (claim.getId() != null && claim.getId() > 0) {
			subDomain = "claim/na/edit";
		} else {
			subDomain = "claim/na/add/new";
		}
		sendNAClaimRequest(request, domain + subDomain, callback);
	}

	/**
	 * Both public overloads wrap their image source, a Bitmap or a file path, in a GraphImage and
	 * defer to the private overload. The request sent is the same apart from how the image was
	 * supplied.
	 */
	public void addDamage(long claimNo, GraphDamage damage, Bitmap bitmap, Callback callback) {
		addDamage(claimNo, damage, new GraphImage(bitmap), callback);
	}

	public void addDamage(long claimNo, GraphDamage damage, String path, Callback callback) {
		addDamage(claimNo, damage, new GraphImage(path), callback);
	}

	/**
	 * Posts a single image against an existing claim with no damage attached, using the same
	 * request shape as adding a damage but the submit endpoint.
	 */
	public void submitInspection(long claimNo, Bitmap bitmap, Callback callback) {
		NAClaimRequest request = new NAClaimRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setImage(new GraphImage(bitmap));
		request.setClaim(new GraphNAClaim(claimNo));
		request.setThings(new GraphThings[] { new GraphThings("claim?fields=id") });
		sendNAClaimRequest(request, domain + "woplc/claim/submit", callback);
	}

	/* Private Methods */
	private void addDamage(long claimNo, GraphDamage damage, GraphImage image, Callback callback) {
		NAClaimRequest request = new NAClaimRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setDamage(damage);
		request.setImage(image);
		request.setClaim(new GraphNAClaim(claimNo));
		request.setThings(new GraphThings[] { new GraphThings("claim?fields=id") });
		sendNAClaimRequest(request, domain + "woplc/claim/damage/add", callback);
	}

	/**
	 * Shared sender for single-claim calls. The success handler checks for Callback first, which
	 * gets no data. Otherwise it casts the response to NAClaimResponse and passes NAClaimCallback
	 * the whole claim or InitNAClaimCallback only that claim's id. Any other BaseCallback type
	 * gets no success call from this handler.
	 */
	private <T extends BaseCallback> void sendNAClaimRequest(NAClaimRequest request, String method,
			final T callback) {
		sendRequest(request, new Response<>(NAClaimResponse.class), method, callback,
				new BaseModel.OnSuccessfullyCompleted() {
					@Override
					public <T extends BaseResponse> void onSuccess(T response) {
						if (callback instanceof Callback) {
							((Callback) callback).onSuccess();
						} else {
							final NAClaimResponse res = (NAClaimResponse) response;
							if (callback instanceof NAClaimCallback) {
								((NAClaimCallback) callback).onSuccess(res.getClaim());
							} else if (callback instanceof InitNAClaimCallback) {
								((InitNAClaimCallback) callback).onSuccess(res.getClaim().getId());
							}
						}
					}
				});
	}

	/* Nested Classes */
	public interface NAClaimCallback extends BaseCallback {
		public void onSuccess(GraphNAClaim claim);
	}

	public interface NAClaimsCallback extends BaseCallback {
		public void onSuccess(List<GraphNAClaim> claims, boolean haveMore, String criteria);
	}

	public interface InitNAClaimCallback extends BaseCallback {
		public void onSuccess(long claimNo);
	}

	/**
	 * Like getNAClaim but sent to the eslip endpoint. It adds claimItem parts, leaves out the
	 * garage and the three cause fields, and drops status and note from the damage fields.
	 */
	public void getNAEslip(long claimNo, final NAClaimCallback callback) {
		NAClaimRequest request = new NAClaimRequest(GraphDevice.getInstance(context),
				GraphAuthentication.getCurrentAuthentication(context));
		request.setClaim(new GraphNAClaim(claimNo));
		request.setThings(new GraphThings[] {
				new GraphThings(
						"claim?fields=insuranceRemark,footerEslip,driverEslip,claimed,claimNo,claimNote,created,driver,id,lastedUpdate,numberOfDamages,occurrence,repair,signatureLinks,status"),
				new GraphThings(
						"car?fields=id,policyNo,licenseNo,owner,insurance,brand,model,chassisNo,province,policyNo"),
				new GraphThings("claimDamage?fields=desc,id,part,revision,seq,links"),
				new GraphThings("claimItem?fields=part"), new GraphThings(
						"policy?fields=compulsoryExpiration,compulsoryNo,compulsoryStart,id,voluntaryExpiration,voluntaryNo,voluntaryStart,type,owner"), });
		sendNAClaimRequest(request, domain + "woplc/claim/get/eslip", callback);

	}
}
