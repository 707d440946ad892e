/*
 * Keeps the Activity passed to the constructor; the dialog, location, temporary image and target
 * size fields are assigned by nothing else in the class.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class A2GCamera {

    // Objects
    private Activity mActivity;

    // For dialog
    private double mLatitude, mLongitude;
    private Dialog mDialog;
    private TextView mDialogTitle;
    private ImageView mDialogImage;
    private Button mDialogPositiveButton, mDialogNegativeButton;
    private boolean isFirstTime;

    // Temporary image
    private String mTempFileName = "TEMP.jpg";
    private Uri mTempImage;

    // Target size
    private int mTargetImageWidth = 0;
    private int mTargetImageHeight = 0;

    public A2GCamera(Activity activity) {

        // Initialization
        mActivity = activity;
    }
}
