/*
 * Response holding a single exposed claim object, which is null until set.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphNAClaim;
import com.google.gson.annotations.Expose;

/**
 * Class object for response of NAClaim.
 */
public class NAClaimResponse extends BaseResponse {
	@Expose
	private GraphNAClaim claim;
	
	public GraphNAClaim getClaim() {
		return claim;
	}
	public void setClaim(GraphNAClaim claim) {
		this.claim = claim;
	}

}
