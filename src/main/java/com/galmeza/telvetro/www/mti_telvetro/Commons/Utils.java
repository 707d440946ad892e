/*
 * Static helpers for placing a phone call from an activity and for checking whether a network
 * connection is up. Both call helpers share the same telephony check and number cleanup, and they
 * differ only in how the call intent is started.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class Utils{

	/**
	 * Starts the call with request code 0, so the caller's onActivityResult sees it under that
	 * code.
	 */
	public static void callForActivityResult(Activity activity, String phoneNumber){
		PackageManager packageManager = activity.getPackageManager();
		if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			CreateDialog.Alert(activity, activity.getString(R.string.can_not_call));
		} else{
			// Keeps digits, '+' and '|', since '|' inside a character class is literal; for
			// example, '(02) 123-4567' becomes 'tel:021234567'. ACTION_CALL dials directly, which
			// Android allows only with the CALL_PHONE permission.
			String uri = "tel:" + phoneNumber.replaceAll("[^0-9|\\+]", "");
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
			activity.startActivityForResult(callIntent, 0);
		}
	}

	/**
	 * Checks Wi-Fi, then mobile, then the active network, and returns true at the first connected
	 * one. Any exception, such as one from a null context, is printed and yields false.
	 */
	public static boolean checkConnection(Context activity) {
		boolean resultStatus = false;
		try {
			ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifi != null && mWifi.isConnected()) {
				resultStatus = true;
			} else{
				mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mWifi != null && mWifi.isConnected()) {
					resultStatus = true;
				} else{
					mWifi = connManager.getActiveNetworkInfo();
					if (mWifi != null && mWifi.isConnected()) {
						resultStatus = true;
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultStatus;
	}

	/**
	 * Works the same as callForActivityResult but starts the call without expecting a result.
	 */
	public static void call(Activity activity, String phoneNumber){
		PackageManager packageManager = activity.getPackageManager();
		if (!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
			CreateDialog.Alert(activity, activity.getString(R.string.can_not_call));
		} else{
			String uri = "tel:" + phoneNumber.replaceAll("[^0-9|\\+]", "");
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
			activity.startActivity(callIntent);
		}
	}

}
