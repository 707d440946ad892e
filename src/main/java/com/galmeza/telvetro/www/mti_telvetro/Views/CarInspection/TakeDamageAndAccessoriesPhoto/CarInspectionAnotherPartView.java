/*
 * Binds, once at construction, the controls of a screen for photographing damaged and modified car
 * parts in the given activity. These are a photo preview, a capture control, a flipper for the
 * mode, and a list with a no-data label for each of the two part kinds. All fields are public, and
 * this class only finds them and sets nothing on them.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.TakeDamageAndAccessoriesPhoto;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarInspectionAnotherPartView {
    private Activity activity;

    public ImageView imageCarInspectionTakeAAnotherPhotoPreview;
    public ImageView btnCarInspectionTakeAPhotoDamageAndModified;
    public ViewFlipper viewFlipperCarInspectionMode;
    public TextView lblCarInspectionTakeADamagePartNoDataTitle;
    public TextView lblCarInspectionTakeAModifiedPartNoDataTitle;
    public ListView listViewCarInspectionDamagePart;
    public ListView listViewCarInspectionModifiedPart;

    /**
     * Every lookup runs against the activity's current content view. An id missing from it leaves
     * that field null, and a view of a different type makes its cast throw ClassCastException.
     */
    public CarInspectionAnotherPartView(Activity activity){
        this.activity = activity;

        imageCarInspectionTakeAAnotherPhotoPreview = (ImageView) this.activity.findViewById(R.id.imageCarInspectionTakeAAnotherPhotoPreview);
        btnCarInspectionTakeAPhotoDamageAndModified = (ImageView) this.activity.findViewById(R.id.btnCarInspectionTakeAPhotoDamageAndModified);
        viewFlipperCarInspectionMode = (ViewFlipper) this.activity.findViewById(R.id.viewFlipperCarInspectionMode);
        lblCarInspectionTakeADamagePartNoDataTitle = (TextView) this.activity.findViewById(R.id.lblCarInspectionTakeADamagePartNoDataTitle);
        lblCarInspectionTakeAModifiedPartNoDataTitle = (TextView) this.activity.findViewById(R.id.lblCarInspectionTakeAModifiedPartNoDataTitle);
        listViewCarInspectionDamagePart = (ListView) this.activity.findViewById(R.id.listViewCarInspectionDamagePart);
        listViewCarInspectionModifiedPart = (ListView) this.activity.findViewById(R.id.listViewCarInspectionModifiedPart);
    }
}
