/*
 * Static shortcuts for AlertDialog: single-button alerts with an optional title and listener, and
 * two-button confirmations. Each builds and shows the dialog on the given activity at once and
 * returns nothing, so callers react only through the click listeners.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CreateDialog {

    public static void Alert(Activity activity, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // A null listener means tapping OK just closes the dialog.
        builder.setNegativeButton(activity.getString(R.string.dialog_ok), null);
        builder.show();
    }

    public static void AlertTitle(Activity activity, String str_title, String str_msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(str_title);
        builder.setMessage(str_msg);
        builder.setNegativeButton(activity.getString(R.string.dialog_ok), null);
        builder.show();
    }

    /**
     * The caller supplies both the button text and its listener; unlike the shorter overloads,
     * there is no default OK label.
     */
    public static void AlertTitle(Activity activity, String title, String message, String text, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(text, listener);
        builder.show();
    }

    public static void Alert(Activity activity, CharSequence message, CharSequence negativeButtonText, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // The dialog is not cancelable, so it stays until the button is tapped and the listener
        // runs.
        builder.setCancelable(false);
        builder.setNegativeButton(negativeButtonText, negativeButtonListener);
        builder.show();
    }

    public static void alert2Button(Activity activity, CharSequence msg, CharSequence textLeft, CharSequence textRight, DialogInterface.OnClickListener listenerLeft, DialogInterface.OnClickListener listenerRight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        // textLeft and listenerLeft go to the negative button, and textRight and listenerRight to
        // the positive one; the platform decides where each is drawn.
        builder.setNegativeButton(textLeft, listenerLeft);
        builder.setPositiveButton(textRight, listenerRight);
        // builder.show() already creates and displays the dialog and returns it.
        AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        dialog.show();
    }

    public static void alert2Button(Activity activity, CharSequence title, CharSequence msg, CharSequence textLeft, CharSequence textRight, DialogInterface.OnClickListener listenerLeft, DialogInterface.OnClickListener listenerRight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Same as the overload above, with a title added.
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNegativeButton(textLeft, listenerLeft);
        builder.setPositiveButton(textRight, listenerRight);
        AlertDialog dialog = builder.show();
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        dialog.show();
    }

}
