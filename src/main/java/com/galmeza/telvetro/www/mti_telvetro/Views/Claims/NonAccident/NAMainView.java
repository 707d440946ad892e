/*
 * Assembles the non-accident claim screen from one activity: a map fragment, a header, a view
 * flipper and four step views for cause selection, description, damage photos and summary. Each
 * step view does its own lookups against the same activity, so the widgets of every step must be
 * present in the one content view at construction.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident;

import android.app.Activity;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.FillDescription.NAFillDescView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.SelectCause.NASelectCauseView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.Summary.NASummaryView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.TakeDamagePhoto.NATakeAPhotoView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;
import com.google.android.gms.maps.MapFragment;

public class NAMainView {
    private Activity activity;

    public MapFragment mapNA;
    public HeaderWithBackAndNext header;
    public ViewFlipper viewFlipperNA;

    public NASelectCauseView selectCause;
    public NAFillDescView fillDesc;
    public NATakeAPhotoView takeAPhoto;
    public NASummaryView summary;

    public NAMainView(Activity activity){
        this.activity = activity;

        // Found through the fragment manager, so this is null if no fragment with this id is
        // attached.
        mapNA = (MapFragment) this.activity.getFragmentManager().findFragmentById(R.id.mapNA);
        header = new HeaderWithBackAndNext(this.activity);
        viewFlipperNA = (ViewFlipper) this.activity.findViewById(R.id.viewFlipperNA);
        selectCause = new NASelectCauseView(this.activity);
        fillDesc = new NAFillDescView(this.activity);
        takeAPhoto = new NATakeAPhotoView(this.activity);
        summary = new NASummaryView(this.activity);
    }
}
