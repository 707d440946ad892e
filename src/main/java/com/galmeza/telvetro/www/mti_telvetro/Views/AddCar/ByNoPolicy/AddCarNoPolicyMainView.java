/*
 * Collects the no-policy add-car flow's widgets from one activity layout. These are the header, a
 * view flipper, the car type and model lists, the brand grid and the form and summary sub-views.
 * Once every lookup is done, the constructor adjusts the brand grid's column count for tablets.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.ByNoPolicy;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class AddCarNoPolicyMainView {

    private Activity activity;

    public HeaderWithBackAndNext header;
    public ViewFlipper viewFlipperAddCarNoPolicy;
    public AddCarNoPolicyFillDescView fillDesc;
    public ListView listAddCarNoPolicyCarType, listAddCarNoPolocyCarModel;
    public GridView listAddCarNoPolicyCarBrand;
    public AddCarNoPolicySummaryView summary;

    public AddCarNoPolicyMainView(Activity activity){
        this.activity = activity;
        header = new HeaderWithBackAndNext(this.activity);
        viewFlipperAddCarNoPolicy = (ViewFlipper) this.activity.findViewById(R.id.viewFlipperAddCarNoPolicy);
        fillDesc = new AddCarNoPolicyFillDescView(this.activity);
        listAddCarNoPolicyCarType = (ListView) this.activity.findViewById(R.id.listAddCarNoPolicyCarType);
        listAddCarNoPolicyCarBrand = (GridView) this.activity.findViewById(R.id.listAddCarNoPolicyCarBrand);
        listAddCarNoPolocyCarModel = (ListView) this.activity.findViewById(R.id.listAddCarNoPolicyCarModel);
        summary = new AddCarNoPolicySummaryView(this.activity);

        // This must stay after the lookups above, because it touches listAddCarNoPolicyCarBrand,
        // which would otherwise still be null.
        checkPhoneType();
    }

    /**
     * When Utilities.isTablet reports a tablet, the brand grid gets 4 columns. Otherwise nothing
     * is set, so the column count declared in the layout stays in effect.
     */
    private void checkPhoneType(){
        if(Utilities.isTablet(activity)){
            listAddCarNoPolicyCarBrand.setNumColumns(4);
        }
    }
}
