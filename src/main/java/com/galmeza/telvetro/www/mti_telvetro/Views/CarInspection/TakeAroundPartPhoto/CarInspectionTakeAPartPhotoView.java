/*
 * Looks up, once at construction, the example image, preview image, capture control and
 * description field of a part-photo screen in the given activity, and exposes them as public
 * fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.TakeAroundPartPhoto;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarInspectionTakeAPartPhotoView {
    private Activity activity;

    public ImageView imageCarInspectionTakeAPhotoExample;
    public ImageView imageCarInspectionTakeAPhotoPreview;
    public ImageView btnCarInspectionTakeAPhoto;
    public EditText txtCarInspectionDesc;

    /**
     * Call only after the activity's content view is set, or each lookup yields null.
     */
    public CarInspectionTakeAPartPhotoView(Activity activity){
        this.activity = activity;

        imageCarInspectionTakeAPhotoExample = (ImageView) this.activity.findViewById(R.id.imageCarInspectionTakeAPhotoExample);
        imageCarInspectionTakeAPhotoPreview = (ImageView) this.activity.findViewById(R.id.imageCarInspectionTakeAPhotoPreview);
        btnCarInspectionTakeAPhoto = (ImageView) this.activity.findViewById(R.id.btnCarInspectionTakeAPhoto);
        txtCarInspectionDesc = (EditText) this.activity.findViewById(R.id.txtCarInspectionDesc);
    }
}
