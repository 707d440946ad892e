/*
 * Implements CarListOutputInterface over one ListView and a back-and-next header. At construction
 * it sets a default title from resources and hides the next button.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Commons;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarClaimListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarInspectionListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class CarListView implements CarListOutputInterface {
    private Activity activity;

    public HeaderWithBackAndNext header;

    public ListView listCar;

    public CarListView(Activity activity) {
        this.activity = activity;

        this.header = new HeaderWithBackAndNext(this.activity);

        this.listCar = (ListView) this.activity.findViewById(R.id.listCar);

        this.setHeaderTitle();
    }

    /**
     * INVISIBLE, unlike GONE, hides the button but keeps its space in the layout.
     */
    private void setHeaderTitle() {
        this.header.lblHeaderBackTitle.setText(this.activity.getResources().getString(R.string.headerCarList));
        this.header.btnHeaderNext.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setCarListTitle(String title) {
        // Replaces the resource title set during construction.
        this.header.lblHeaderBackTitle.setText(title);
    }

    @Override
    public void setCarListNextTitle(String nextTitle) {
        this.header.lblHeaderBackNext.setText(nextTitle);
    }

    /**
     * Both overloads set the adapter on the same listCar, replacing any earlier adapter. Java
     * picks the overload from the adapter's static type at compile time.
     */
    @Override
    public void setCarList(CarClaimListAdapter adapter) {
        this.listCar.setAdapter(adapter);
    }

    @Override
    public void setCarList(CarInspectionListAdapter adapter) {
        this.listCar.setAdapter(adapter);
    }
}
