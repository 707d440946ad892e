/*
 * Looks up the back button, title label, next label and next button of a shared header layout in
 * the given activity, and exposes them as public fields for screens to fill in and wire up. The
 * constructor finds the views first and only then attaches the touch listeners, because both
 * listener setups dereference the button fields. The listeners only swap background colours as
 * press feedback and leave click handling to whoever owns the header.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Header;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class HeaderWithBackAndNext {
    private Activity activity;
    public RelativeLayout btnHeaderBack;
    public TextView lblHeaderBackTitle;
    public TextView lblHeaderBackNext;
    public RelativeLayout btnHeaderNext;

    /**
     * The activity's content view must already contain these ids, because findViewById returns
     * null otherwise and the listener setup below would throw.
     */
    public HeaderWithBackAndNext(Activity activity) {
        this.activity = activity;

        btnHeaderBack = this.activity.findViewById(R.id.btnHeaderBack);
        lblHeaderBackTitle = this.activity.findViewById(R.id.lblHeaderBackTitle);
        lblHeaderBackNext = this.activity.findViewById(R.id.lblHeaderBackNext);
        btnHeaderNext = this.activity.findViewById(R.id.btnHeaderNext);
        setOnBackTouch();
        setOnNextTouch();

    }

    private void setOnNextTouch() {
        btnHeaderNext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The pressed colour is set on ACTION_DOWN and the normal colour on ACTION_UP;
                // other actions such as ACTION_MOVE leave the colour unchanged.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    btnHeaderNext.setBackgroundColor(activity.getResources().getColor(R.color.mtiLightBluePressed));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    btnHeaderNext.setBackgroundColor(activity.getResources().getColor(R.color.mtiLightBlue));
                }
                // Returning false leaves the event unconsumed, so a click listener set on the same
                // button still receives it.
                return false;
            }
        });
    }

    private void setOnBackTouch() {
        btnHeaderBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    btnHeaderBack.setBackgroundColor(activity.getResources().getColor(R.color.mtiLightBluePressed));
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    btnHeaderBack.setBackgroundColor(activity.getResources().getColor(R.color.mtiLightBlue));
                }
                return false;
            }
        });
    }

}
