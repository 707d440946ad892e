/*
 * Exposes the mileage and reference text inputs of the description step, looked up from the
 * activity. CarInspectionMainView builds this holder with its own activity, so both ids must be in
 * that screen's layout.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.FillDescription;

import android.app.Activity;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarInspectionFillDescView {
    private Activity activity;
    public EditText txtCarInspectionCarMile;
    public EditText txtCarInspectionReference1;

    public CarInspectionFillDescView(Activity activity) {
        this.activity = activity;
        this.txtCarInspectionCarMile = (EditText)this.activity.findViewById(R.id.txtCarInspectionCarMile);
        this.txtCarInspectionReference1 = (EditText)this.activity.findViewById(R.id.txtCarInspectionReference1);
    }
}
