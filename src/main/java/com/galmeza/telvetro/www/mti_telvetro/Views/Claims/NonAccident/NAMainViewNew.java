/*
 * Assembles the same non-accident claim screen as NAMainView, from a single activity, and adds a
 * photo-overview list. The map, header, flipper and list are looked up directly, and each step
 * view does its own lookups, so all their widgets must be in the activity's content view when this
 * runs.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.FillDescription.NAFillDescView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.SelectCause.NASelectCauseView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.Summary.NASummaryView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.TakeDamagePhoto.NATakeAPhotoView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;
import com.google.android.gms.maps.MapFragment;

public class NAMainViewNew {
    private Activity activity;

    public MapFragment mapNA;
    public HeaderWithBackAndNext header;
    public ViewFlipper viewFlipperNA;

    public NASelectCauseView selectCause;
    public NAFillDescView fillDesc;
    public NATakeAPhotoView takeAPhoto;

    public ListView listPhotoOverview;

    public NASummaryView summary;

    public NAMainViewNew(Activity activity){
        this.activity = activity;

        mapNA = (MapFragment) this.activity.getFragmentManager().findFragmentById(R.id.mapNA);
        // This header and the one inside the description step are separate objects built from the
        // same activity.
        header = new HeaderWithBackAndNext(this.activity);
        viewFlipperNA = (ViewFlipper) this.activity.findViewById(R.id.viewFlipperNA);

        selectCause = new NASelectCauseView(this.activity);
        fillDesc = new NAFillDescView(this.activity);
        // The field name differs from the layout id listNAPhotoOverview, so search for the id, not
        // the field name, when changing the layout.
        listPhotoOverview = (ListView) this.activity.findViewById(R.id.listNAPhotoOverview);
        takeAPhoto = new NATakeAPhotoView(this.activity);
        summary = new NASummaryView(this.activity);
    }
}
