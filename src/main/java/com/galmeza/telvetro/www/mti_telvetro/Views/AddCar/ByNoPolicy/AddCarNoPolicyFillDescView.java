/*
 * Binds the no-policy form's inputs from the activity layout into public fields. These are eight
 * EditTexts for license parts, registration year, chassis and engine numbers and owner name and
 * phone, plus one province AutoCompleteTextView. Each lookup runs once in the constructor, and the
 * class keeps no other state, so callers read entered text straight from these fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.ByNoPolicy;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class AddCarNoPolicyFillDescView {

    private Activity activity;

    public EditText txtAddCarNoPolicy1stLicense, txtAddCarNoPolicy2ndLicense,
            txtAddCarNoPolicyRegistYear, txtAddCarNoPolicyChassisNo,
            txtAddCarNoPolicyEngineNo, txtAddCarNoPolicyOwnerFirstName,
            txtAddCarNoPolicyOwnerLastName, txtAddCarNoPolicyOwnerTel;

    public AutoCompleteTextView txtAddCarNoPolicyProvince;

    /**
     * Call this only after the activity's content view contains these ids. findViewById returns
     * null for an absent id. A view of another type at an id throws ClassCastException at its
     * cast.
     */
    public AddCarNoPolicyFillDescView(Activity activity){
        this.activity = activity;
        txtAddCarNoPolicy1stLicense = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicy1stLicense);
        txtAddCarNoPolicy2ndLicense = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicy2ndLicense);
        txtAddCarNoPolicyRegistYear = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicyRegistYear);
        txtAddCarNoPolicyChassisNo = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicyChassisNo);
        txtAddCarNoPolicyEngineNo = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicyEngineNo);
        txtAddCarNoPolicyOwnerFirstName = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicyOwnerFirstName);
        txtAddCarNoPolicyOwnerLastName = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicyOwnerLastName);
        txtAddCarNoPolicyOwnerTel = (EditText) this.activity.findViewById(R.id.txtAddCarNoPolicyOwnerTel);
        // Province is the only field typed as AutoCompleteTextView, so it is the only one here
        // that can take a suggestion adapter through setAdapter.
        txtAddCarNoPolicyProvince = (AutoCompleteTextView) this.activity.findViewById(R.id.txtAddCarNoPolicyProvince);
    }

}
