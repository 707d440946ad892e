/*
 * Packs three strings for Gson. There are no getters, so the fields are read reflectively and
 * policy_no becomes the default JSON key.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class MTIPolicy {

	@Expose
	private String policy_no;
	@Expose
	private String current;
	@Expose
	private String rskno;

	public MTIPolicy(String policyNo, String current, String rskno) {
		this.policy_no = policyNo;
		this.current = current;
		this.rskno = rskno;
	}
}
