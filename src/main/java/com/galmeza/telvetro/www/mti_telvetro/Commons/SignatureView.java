package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for knockv2's signature view (layout_signature declares it), so both screens
 * share one drawing view.
 */
public class SignatureView extends com.galmeza.knockv2.customview.SignatureView {

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
