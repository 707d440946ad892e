/*
 * Holds two independent flags for sharing to Facebook and to Twitter. There is no no-argument
 * constructor, so both must be chosen when the object is made; each setter then changes one flag
 * alone.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.XML;

public class Social {

    private boolean shareToFacebook;
    private boolean shareToTwitter;

    public Social(boolean shareToFacebook, boolean shareToTwitter) {
        this.shareToFacebook = shareToFacebook;
        this.shareToTwitter = shareToTwitter;
    }

    public boolean isShareToFacebook() {
        return shareToFacebook;
    }

    public void setShareToFacebook(boolean shareToFacebook) {
        this.shareToFacebook = shareToFacebook;
    }

    public boolean isShareToTwitter() {
        return shareToTwitter;
    }

    public void setShareToTwitter(boolean shareToTwitter) {
        this.shareToTwitter = shareToTwitter;
    }
}
