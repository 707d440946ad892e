/*
 * Finds the menu button and title label in the activity's header, sets the title from a string
 * resource, and lets a caller attach a click handler to the menu button.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Header;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class HeaderWithMenu {
    private Activity activity;
    private RelativeLayout btnHeaderMenu;
    private TextView lblHeaderTitle;

    public HeaderWithMenu(Activity activity) {
        this.activity = activity;

        setHeaderMenu();
        setHeaderTitle();
    }

    private void setHeaderMenu(){
        btnHeaderMenu = this.activity.findViewById(R.id.btnHeaderMenu);
    }

    private void setHeaderTitle(){
        lblHeaderTitle = this.activity.findViewById(R.id.lblHeaderTitle);
        lblHeaderTitle.setText(R.string.mainHeaderTitle);
    }

    /**
     * This works only after construction, since btnHeaderMenu is assigned there, and a new
     * listener replaces any earlier one.
     */
    public void setOnclickHeaderMenu(View.OnClickListener listener){
        btnHeaderMenu.setOnClickListener(listener);
    }
}
