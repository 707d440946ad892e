/*
 * Holds the main screen's root layout and menu list, both looked up from the activity layout on
 * construction, plus a side menu sub-view. The side menu is built against the same activity, so
 * its ids must be present in that same content view.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithMenu;
import com.galmeza.telvetro.www.mti_telvetro.Views.SideMenu.SideMenuView;

public class MainView {

    private Activity activity;

    public RelativeLayout viewMain;
    public ListView listMainMenu;
    public HeaderWithMenu header;
    public SideMenuView sideMenu;

    public MainView(Activity activity){
        this.activity = activity;
        viewMain = (RelativeLayout) this.activity.findViewById(R.id.viewMain);
        listMainMenu = (ListView) this.activity.findViewById(R.id.listMainMenu);
        sideMenu = new SideMenuView(this.activity);
    }
}
