/*
 * Binds the summary step's labels and signature image to public fields, each found by id in the
 * activity passed in. CarInspectionMainView creates this holder with the main inspection activity,
 * so these ids must sit in that layout beside the other steps. CarInspectionSummaryForWaitView
 * reuses the same ids, and each lookup depends only on which activity is passed in.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.Summary;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarInspectionSummaryView {
    private Activity activity;

    public TextView lblInspectionSummaryOwnerName;
    public TextView lblInspectionSummaryOwnerTel;
    public TextView lblInspectionSummaryCarBrand;
    public TextView lblInspectionSummaryCarModel;
    public TextView lblInspectionSummaryTotalAccessory;
    public TextView lblInspectionSummaryTotalDamage;
    public TextView lblInspectionSummaryMile;
    public TextView lblInspectionSummaryReference;
    public ImageView imageCarInspectionSummarySignature;
    public TextView lblInspectionSignatureTextGuide;

    public CarInspectionSummaryView(Activity activity) {
        this.activity = activity;
        lblInspectionSummaryOwnerName = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryOwnerName);
        lblInspectionSummaryOwnerTel = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryOwnerTel);
        lblInspectionSummaryCarBrand = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryCarBrand);
        lblInspectionSummaryCarModel = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryCarModel);
        lblInspectionSummaryTotalAccessory = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryTotalAccessory);
        lblInspectionSummaryTotalDamage = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryTotalDamage);
        lblInspectionSummaryMile = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryMile);
        lblInspectionSummaryReference = (TextView)this.activity.findViewById(R.id.lblInspectionSummaryReference);
        // Unlike the wait-status summary, this step also looks up a text guide label beside the
        // signature image.
        imageCarInspectionSummarySignature = (ImageView)this.activity.findViewById(R.id.imageCarInspectionSummarySignature);
        lblInspectionSignatureTextGuide = (TextView)this.activity.findViewById(R.id.lblInspectionSignatureTextGuide);
    }
}
