/*
 * Binds a claim-edit screen from the given activity at construction: a header with back and next,
 * a list and a map fragment.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.EditNA;

import android.app.Activity;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;
import com.google.android.gms.maps.MapFragment;

public class NAEditView {
    private Activity activity;

    public HeaderWithBackAndNext header;
    public ListView listInspectionEdit;
    public MapFragment mapInspectionEdit;

    public NAEditView(Activity activity){
        this.activity = activity;

        header = new HeaderWithBackAndNext(this.activity);
        listInspectionEdit = (ListView) this.activity.findViewById(R.id.listInspectionEdit);
        // A fragment is not a View, so it is found through the activity's fragment manager rather
        // than findViewById.
        mapInspectionEdit = (MapFragment) this.activity.getFragmentManager().findFragmentById(R.id.mapInspectionEdit);
    }
}
