/*
 * Looks up the single txtFillPolicy field from the activity layout once and exposes it publicly.
 * The activity's content view must be set first.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.SelectHowToGetPolicy.ByFillPolicy;

import android.app.Activity;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class AddCarFillPolicyByManualView {

    private Activity activity;

    public EditText txtFillPolicy;

    public AddCarFillPolicyByManualView(Activity activity){
        this.activity = activity;
        txtFillPolicy = (EditText) this.activity.findViewById(R.id.txtFillPolicy);
    }
}
