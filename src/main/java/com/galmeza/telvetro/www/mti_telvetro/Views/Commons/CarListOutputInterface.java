/*
 * Declares how a car-list screen is driven: callers set its header title and next label, and
 * supply either a claim adapter or an inspection adapter for the list.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Commons;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarClaimListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarInspectionListAdapter;

public interface CarListOutputInterface {
    void setCarListTitle(String title);

    void setCarListNextTitle(String nextTitle);

    void setCarList(CarClaimListAdapter adapter);

    void setCarList(CarInspectionListAdapter adapter);
}
