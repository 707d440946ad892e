/*
 * Binds the non-accident summary screen. It creates the back-and-next header and looks up the
 * cause, date and time labels, the owner and driver labels, and the signature image with its guide
 * text. It then sets the header title and next-button label. The fields are public so other code
 * can write the summary values into them.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.Summary;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class NASummaryView {
    private Activity activity;

    public HeaderWithBackAndNext header;

    public TextView lblNASummaryCause;
    public TextView lblNASummaryDate;
    public TextView lblNASummaryTime;

    public TextView lblNASummaryOwnerName;
    public TextView lblNASummaryOwnerCarPolicy;
    public TextView lblNASummaryOwnerCarLicenseNo;

    public TextView lblNASummaryDriverName;
    public TextView lblNASummaryDriverAddress;

    public ImageView imageNASummarySignature;
    public TextView lblNASignatureTextGuide;

    /**
     * The activity's content view must already hold these IDs; any that are absent become null
     * fields and fail only when a caller dereferences them.
     */
    public NASummaryView(Activity activity) {
        this.activity = activity;

        this.header = new HeaderWithBackAndNext(this.activity);

        this.lblNASummaryCause = (TextView) this.activity.findViewById(R.id.lblNASummaryCause);
        this.lblNASummaryDate = (TextView) this.activity.findViewById(R.id.lblNASummaryDate);
        this.lblNASummaryTime = (TextView) this.activity.findViewById(R.id.lblNASummaryTime);

        this.lblNASummaryOwnerName = (TextView) this.activity.findViewById(R.id.lblNASummaryOwnerName);
        this.lblNASummaryOwnerCarPolicy = (TextView) this.activity.findViewById(R.id.lblNASummaryOwnerCarPolicy);
        this.lblNASummaryOwnerCarLicenseNo = (TextView) this.activity.findViewById(R.id.lblNASummaryOwnerCarLicenseNo);

        this.lblNASummaryDriverName = (TextView) this.activity.findViewById(R.id.lblNASummaryDriverName);
        this.lblNASummaryDriverAddress = (TextView) this.activity.findViewById(R.id.lblNASummaryDriverAddress);

        // The signature is shown through an ImageView, so callers must supply it as an image;
        // nothing here draws it.
        this.imageNASummarySignature = (ImageView) this.activity.findViewById(R.id.imageNASummarySignature);
        this.lblNASignatureTextGuide = (TextView) this.activity.findViewById(R.id.lblNASignatureTextGuide);

        this.header.lblHeaderBackTitle.setText("รายละเอียดการเกิดเหตุ");
        this.header.lblHeaderBackNext.setText("ส่งเคลม");
    }
}
