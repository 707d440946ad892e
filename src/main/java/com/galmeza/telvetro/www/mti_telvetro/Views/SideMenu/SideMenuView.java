/*
 * Looks up the side menu's user info section, profile image, profile name label and list in the
 * activity and exposes them as public fields. The owning screen can then fill in the profile and
 * attach an adapter to the list; the activity's content view must already hold these ids.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.SideMenu;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class SideMenuView {
    private Activity activity;
    public RelativeLayout viewSideMenuUserInfoSection;
    public ImageView imageSideMenuProfile;
    public TextView lblSideMenuProfileName;
    public ListView listSideMenu;

    public SideMenuView(Activity activity) {
        this.activity = activity;

        viewSideMenuUserInfoSection = this.activity.findViewById(R.id.viewSideMenuUserInfoSection);
        imageSideMenuProfile = this.activity.findViewById(R.id.imageSideMenuProfile);
        lblSideMenuProfileName = this.activity.findViewById(R.id.lblSideMenuProfileName);
        listSideMenu = this.activity.findViewById(R.id.listSideMenu);
    }

}
