/*
 * Binds the result dialog's three text fields and its cancel and OK buttons. Lookups go through
 * the dialog, not an activity, so the dialog's own content view must be set before constructing
 * this.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.SelectHowToGetPolicy;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class AddCarResultDialogView {

    private Dialog dialog;
    public TextView txtDialogPolicyNo, txtDialogPolicyLicense,
            txtDialogPolicyProvince;
    public Button btnPolicyCancel, btnPolicyOK;

    public AddCarResultDialogView(Dialog dialog) {
        this.dialog = dialog;
        txtDialogPolicyNo = (TextView) this.dialog.findViewById(R.id.txtDialogPolicyNo);
        txtDialogPolicyLicense = (TextView) this.dialog.findViewById(R.id.txtDialogPolicyLicense);
        txtDialogPolicyProvince = (TextView) this.dialog.findViewById(R.id.txtDialogPolicyProvince);

        btnPolicyCancel = (Button) this.dialog.findViewById(R.id.btnPolicyCancel);
        btnPolicyOK = (Button) this.dialog.findViewById(R.id.btnPolicyOK);
    }
}
