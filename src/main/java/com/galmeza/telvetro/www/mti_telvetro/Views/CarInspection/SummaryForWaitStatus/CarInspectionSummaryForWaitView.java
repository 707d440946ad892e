/*
 * Binds the header, owner and car labels, totals, mileage, reference and signature image of the
 * summary shown for wait status. It looks up the same ids as CarInspectionSummaryView, adds a
 * HeaderWithBackAndNext, and has no signature text guide label.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.SummaryForWaitStatus;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class CarInspectionSummaryForWaitView {
    private Activity activity;
    public HeaderWithBackAndNext header;
    public TextView lblInspectionSummaryOwnerName;
    public TextView lblInspectionSummaryOwnerTel;
    public TextView lblInspectionSummaryCarBrand;
    public TextView lblInspectionSummaryCarModel;
    public TextView lblInspectionSummaryTotalAccessory;
    public TextView lblInspectionSummaryTotalDamage;
    public TextView lblInspectionSummaryMile;
    public TextView lblInspectionSummaryReference;
    public ImageView imageCarInspectionSummarySignature;

    /**
     * Run this after the activity's layout is set. Each id missing from that layout leaves its
     * field null, so a caller writing text into that label would hit a NullPointerException.
     */
    public CarInspectionSummaryForWaitView(Activity activity) {
        this.activity = activity;

        header = new HeaderWithBackAndNext(this.activity);
        lblInspectionSummaryOwnerName = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryOwnerName);
        lblInspectionSummaryOwnerTel = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryOwnerTel);
        lblInspectionSummaryCarBrand = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryCarBrand);
        lblInspectionSummaryCarModel = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryCarModel);
        lblInspectionSummaryTotalAccessory = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryTotalAccessory);
        lblInspectionSummaryTotalDamage = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryTotalDamage);
        lblInspectionSummaryMile = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryMile);
        lblInspectionSummaryReference = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryReference);
        // The signature lookup casts to ImageView, so the view under this id must be an ImageView
        // or a subclass of it.
        imageCarInspectionSummarySignature = (ImageView)this.activity.findViewById(R.id.imageCarInspectionSummarySignature);
    }
}
