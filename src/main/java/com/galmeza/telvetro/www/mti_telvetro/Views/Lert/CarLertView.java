/*
 * Gathers every widget of the alert screen so callers can fill the labels and wire the buttons
 * through the public fields. These are a back-and-next header, labels for latitude, longitude,
 * licence, policy number and start and expiry dates, two image buttons, and wrappers for two
 * dialogs.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Lert;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class CarLertView {
    private Activity activity;
    public HeaderWithBackAndNext header;
    public TextView lblLertLatitude;
    public TextView lblLertLongitude;
    public TextView lblLertCarLicense;
    public TextView lblLertPolicyNo;
    public TextView lblLertStartDate;
    public TextView lblLertExpireDate;
    public ImageView btnLertAccident;
    public ImageView btnLertCall;
    public CarLertConfirmDialogView confirmDialog;
    public CarLertOKDialogView okDialog;

    /**
     * The dialog parameter becomes the confirm dialog wrapper and d becomes the OK dialog wrapper;
     * both must have their content set before this runs.
     */
    public CarLertView(Activity activity, Dialog dialog, Dialog d) {
        this.activity = activity;
        header = new HeaderWithBackAndNext(this.activity);
        lblLertLatitude = this.activity.findViewById(R.id.lblLertLatitude);
        lblLertLongitude = this.activity.findViewById(R.id.lblLertLongitude);
        lblLertCarLicense = this.activity.findViewById(R.id.lblLertCarLicense);
        lblLertPolicyNo = this.activity.findViewById(R.id.lblLertPolicyNo);
        lblLertStartDate = this.activity.findViewById(R.id.lblCarLertStartDate);
        lblLertExpireDate = this.activity.findViewById(R.id.lblCarLertExpireDate);
        btnLertAccident = this.activity.findViewById(R.id.btnLertAccident);
        btnLertCall = this.activity.findViewById(R.id.btnLertCall);
        confirmDialog = new CarLertConfirmDialogView(dialog);
        okDialog = new CarLertOKDialogView(d);
        // Overwrites the header title with a fixed Thai prompt once the header has been built.
        header.lblHeaderBackTitle.setText("โปรดเลือกบริการ");
    }
}
