/*
 * Helpers for the sign-in flow. One checks that a user has both a mobile number and an email; the
 * other opens the UserEdit screen in a mode chosen from a numeric code and closes the calling
 * activity.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.app.Activity;
import android.content.Intent;

import com.galmeza.telvetro.www.mti_telvetro.Controllers.UserEdit;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;

public class CheckModeAuthen {


    public static boolean profileComplete(User user){
        boolean complete = false;
        // Only null counts as missing; an empty string passes.
        if (user.getMobile() != null && user.getEmail() != null){
            complete = true;
        }
        return complete;
    }


    public static void editProfile(byte mode, boolean canBack, Activity activity){

        Intent intent = new Intent(activity, UserEdit.class);
        // Mode 2 maps to FACEBOOK_MODE, 1 to NO_SIGNIN_MODE, and any other value to
        // EDIT_PROFILE_MODE. The current user is read only in the first two modes and is used
        // there without a null check.
        if (mode == 2 || mode == 1) {

            if (mode == 2) {
                intent.putExtra(UserEdit.USER_EDIT_MODE_KEY, UserEdit.FACEBOOK_MODE);
            } else if (mode == 1) {
                intent.putExtra(UserEdit.USER_EDIT_MODE_KEY, UserEdit.NO_SIGNIN_MODE);
            }

            User user = ((MyApp) activity.getApplication()).getCurrentUser();
            if (user.getMobile() != null) {
                intent.putExtra("mobile", true);
            }
        } else {
            intent.putExtra(UserEdit.USER_EDIT_MODE_KEY, UserEdit.EDIT_PROFILE_MODE);
        }
        intent.putExtra("canBack", canBack);
        activity.startActivity(intent);
        activity.finish();
    }

}
