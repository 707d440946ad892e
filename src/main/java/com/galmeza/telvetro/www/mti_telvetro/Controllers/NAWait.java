/*
 * Sets layout_na_summary as its content when created and does nothing else.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.os.Bundle;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.Summary.NASummaryView;

public class NAWait extends Activity {

    private NASummaryView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }


    private void initialize() {
        setContentView(R.layout.layout_na_summary);
    }
}
