/*
 * Looks up listSelectHowToFill from the activity layout once and exposes it as a public field. The
 * activity's content view must already contain that id.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.SelectHowToGetPolicy;

import android.app.Activity;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class AddCarSelectFillPolicyView {

    private Activity activity;
    public ListView listSelectHowToFill;

    public AddCarSelectFillPolicyView(Activity activity){
        this.activity = activity;
        listSelectHowToFill = (ListView) this.activity.findViewById(R.id.listSelectHowToFill);
    }
}
