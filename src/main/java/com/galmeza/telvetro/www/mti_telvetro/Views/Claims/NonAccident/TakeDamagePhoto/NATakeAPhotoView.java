/*
 * Binds the take-photo screen. It creates the back-and-next header and finds a layout used as a
 * button and a ViewFlipper for switching modes. For each of four photo categories it finds a
 * no-data title paired with a list. It then builds an NAPhotoSummaryView over the same activity,
 * so the summary lists come from the same content view as the rest. Unlike the other screen views
 * here, it sets no header texts.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.TakeDamagePhoto;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class NATakeAPhotoView {
    private Activity activity;

    public HeaderWithBackAndNext header;

    public LinearLayout btnMockNATakeAPhoto;
    /**
     * A ViewFlipper shows one child at a time, so callers switch modes by changing its displayed
     * child.
     */
    public ViewFlipper viewTakeAPhotoMode;

    public TextView lblNADrivingLicenseNoDataTitle;
    public TextView lblNACarBookNoDataTitle;
    public TextView lblNACarFrontNoDataTitle;
    public TextView lblNADamagePartNoDataTitle;

    public ListView listNADrivingLicense;
    public ListView listNACarBook;
    public ListView listNACarFront;
    public ListView listNADamagePart;

    /**
     * Created last, after this view's own lookups; it shares the activity and so searches the same
     * layout.
     */
    public NAPhotoSummaryView photoSummary;

    public NATakeAPhotoView(Activity activity) {
        this.activity = activity;

        this.header = new HeaderWithBackAndNext(this.activity);

        this.btnMockNATakeAPhoto = (LinearLayout) this.activity.findViewById(R.id.btnMockNATakeAPhoto);
        this.viewTakeAPhotoMode = (ViewFlipper) this.activity.findViewById(R.id.viewTakeAPhotoMode);

        this.lblNADrivingLicenseNoDataTitle = (TextView) this.activity.findViewById(R.id.lblNADrivingLicenseNoDataTitle);
        this.lblNACarBookNoDataTitle = (TextView) this.activity.findViewById(R.id.lblNACarBookNoDataTitle);
        this.lblNACarFrontNoDataTitle = (TextView) this.activity.findViewById(R.id.lblNACarFrontNoDataTitle);
        this.lblNADamagePartNoDataTitle = (TextView) this.activity.findViewById(R.id.lblNADamagePartNoDataTitle);

        this.listNADrivingLicense = (ListView) this.activity.findViewById(R.id.listNADrivingLicense);
        this.listNACarBook = (ListView) this.activity.findViewById(R.id.listNACarBook);
        this.listNACarFront = (ListView) this.activity.findViewById(R.id.listNACarFront);
        this.listNADamagePart = (ListView) this.activity.findViewById(R.id.listNADamagePart);

        this.photoSummary = new NAPhotoSummaryView(this.activity);
    }
}
