/*
 * Holds the header, list and map fragment of the inspection edit screen, each resolved once from
 * the activity in the constructor. Run it after the activity's layout is set, or the fields stay
 * null.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.EditCarInspection;

import android.app.Activity;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;
import com.google.android.gms.maps.MapFragment;

public class CarInspectionEditView {
    private Activity activity;
    public HeaderWithBackAndNext header;
    public MapFragment mapInspectionEdit;
    public ListView listInspectionEdit;

    public CarInspectionEditView(Activity activity) {
        this.activity = activity;
        header = new HeaderWithBackAndNext(this.activity);
        this.listInspectionEdit = (ListView)this.activity.findViewById(R.id.listInspectionEdit);
        // The framework fragment manager is used here, so the fragment under this id must be a
        // framework MapFragment for the cast to succeed.
        this.mapInspectionEdit = (MapFragment)this.activity.getFragmentManager().findFragmentById(R.id.mapInspectionEdit);
    }
}
