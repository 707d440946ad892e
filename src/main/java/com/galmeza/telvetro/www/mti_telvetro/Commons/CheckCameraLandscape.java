/*
 * Broadcast receiver that shows a short toast with a fixed text for every intent it receives.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class CheckCameraLandscape extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"KKKKK",0).show();
    }
}
