/*
 * Keeps the state of a car list screen: its title and next title, the selected lert, claim and
 * inspection entries, and the claim and inspection adapters. Setting a title, next title or
 * adapter stores the value and at once pushes it to the delegate view, while the three selection
 * setters only store. The delegate must therefore be in place before any of the pushing setters
 * runs.
 */
package com.galmeza.telvetro.www.mti_telvetro.Models;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarClaimListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarInspectionListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.CarListOutputInterface;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.CarListView;

public class CarListModel {

    private CarListOutputInterface mDelegate;

    private String mTitle;
    private String mNextTitle;

    private Policy currentLertSelected;
    private Claim currentClaimSelected;
    private Policy currentInspectionSelected;

    private CarClaimListAdapter mClaimAdapter;
    private CarInspectionListAdapter mInspectionAdapter;

    /**
     * Takes a CarListView but keeps it as a CarListOutputInterface, which compiles only because
     * the view is one. A null view is accepted here, but the first pushing setter then throws a
     * NullPointerException.
     */
    public CarListModel(CarListView mDelegate) {
        this.mDelegate = mDelegate;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
        this.mDelegate.setCarListTitle(getTitle());
    }

    public String getNextTitle() {
        return mNextTitle;
    }

    public void setNextTitle(String nextTitle) {
        this.mNextTitle = nextTitle;
        this.mDelegate.setCarListNextTitle(getNextTitle());
    }

    public Policy getCurrentLertSelected() {
        return currentLertSelected;
    }

    public void setCurrentLertSelected(Policy currentLertSelected) {
        this.currentLertSelected = currentLertSelected;
    }

    public Claim getCurrentClaimSelected() {
        return currentClaimSelected;
    }

    public void setCurrentClaimSelected(Claim currentClaimSelected) {
        this.currentClaimSelected = currentClaimSelected;
    }

    public Policy getCurrentInspectionSelected() {
        return currentInspectionSelected;
    }

    public void setCurrentInspectionSelected(Policy currentInspectionSelected) {
        this.currentInspectionSelected = currentInspectionSelected;
    }

    public CarClaimListAdapter getClaimAdapter() {
        return mClaimAdapter;
    }

    public void setClaimAdapter(CarClaimListAdapter claimAdapter) {
        this.mClaimAdapter = claimAdapter;
        this.mDelegate.setCarList(getClaimAdapter());
    }

    public CarInspectionListAdapter getInspectionAdapter() {
        return mInspectionAdapter;
    }

    /**
     * Uses the same setCarList call as setClaimAdapter, so the list shows whichever adapter was
     * set last, while the other adapter field still keeps its value.
     */
    public void setInspectionAdapter(CarInspectionListAdapter carInspectionAdapter) {
        this.mInspectionAdapter = carInspectionAdapter;
        this.mDelegate.setCarList(getInspectionAdapter());
    }
}
