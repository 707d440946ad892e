/*
 * Binds the widgets of the main car inspection screen to public fields so that other code can read
 * and drive them directly. The constructor resolves the header, view flipper, map fragment and
 * container from the activity. It also builds four step holders that each search the same
 * activity, so every id they look up must be in the one layout that activity has already set.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.FillDescription.CarInspectionFillDescView;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.Summary.CarInspectionSummaryView;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.TakeAroundPartPhoto.CarInspectionTakeAPartPhotoView;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.TakeDamageAndAccessoriesPhoto.CarInspectionAnotherPartView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;
import com.google.android.gms.maps.MapFragment;

public class CarInspectionMainView {
    private Activity activity;

    public HeaderWithBackAndNext header;
    public MapFragment mapInspection;
    public CarInspectionFillDescView fillDesc;
    public CarInspectionTakeAPartPhotoView takeABodyPart;
    public CarInspectionAnotherPartView takeAAnotherPart;
    public CarInspectionSummaryView summary;
    public ViewFlipper viewFlipperCarInspectionMain;
    public ListView listViewCarInspectionBodyPart;
    public RelativeLayout relativeLayoutContainer;

    /**
     * Call this only after the activity's content view is set. Before that, every findViewById
     * here returns null and the fields stay null without any error.
     */
    public CarInspectionMainView(Activity activity) {
        this.activity = activity;

        header = new HeaderWithBackAndNext(this.activity);
        this.viewFlipperCarInspectionMain = (ViewFlipper) this.activity.findViewById(R.id.viewFlipperCarInspectionMain);
        // The map fragment comes from the framework fragment manager, so the layout must hold a
        // framework MapFragment under this id, or the cast throws.
        this.mapInspection = (MapFragment) this.activity.getFragmentManager().findFragmentById(R.id.mapInspection);

        this.fillDesc =  new CarInspectionFillDescView(this.activity);
        this.takeABodyPart = new CarInspectionTakeAPartPhotoView(this.activity);
        this.takeAAnotherPart = new CarInspectionAnotherPartView(this.activity);
        this.summary = new CarInspectionSummaryView(this.activity);

        this.relativeLayoutContainer = (RelativeLayout)activity.findViewById(R.id.ins_container);
    }
}
