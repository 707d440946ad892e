/*
 * Stores two exposed String values for Gson, one for each share target.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Social {

	@Expose
	private String shareToFacebook;
	@Expose
	private String shareToTwitter;

	public Social(String shareToFacebook, String shareToTwitter) {
		this.shareToFacebook = shareToFacebook;
		this.shareToTwitter = shareToTwitter;
	}

	/**
	 * Despite the is- prefix, this returns the stored String unchanged, null included, rather than
	 * a boolean. isShareToTwitter behaves the same way.
	 */
	public String isShareToFacebook() {
		return shareToFacebook;
	}

	public void setShareToFacebook(String shareToFacebook) {
		this.shareToFacebook = shareToFacebook;
	}

	public String isShareToTwitter() {
		return shareToTwitter;
	}

	public void setShareToTwitter(String shareToTwitter) {
		this.shareToTwitter = shareToTwitter;
	}

}
