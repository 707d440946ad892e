/*
 * Response with a list of claims, a criteria string and a haveMore flag, the same three fields as
 * the policy and garage list responses.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphNAClaim;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Class object for response with NAClaims.
 */
public class NAClaimsResponse extends BaseResponse {

	@Expose
	private List<GraphNAClaim> claims;
	
	@Expose
	private String criteria;
	
	@Expose
	private boolean haveMore;
	
	/**
	 * Returns null when no list was set, because there is no empty-list default here.
	 */
	public List<GraphNAClaim> getClaims() {
		return claims;
	}

	public void setClaims(List<GraphNAClaim> claims) {
		this.claims = claims;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	public boolean isHaveMore() {
		return haveMore;
	}

	public void setHaveMore(boolean haveMore) {
		this.haveMore = haveMore;
	}
	
}
