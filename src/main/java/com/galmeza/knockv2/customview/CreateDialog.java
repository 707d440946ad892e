package com.galmeza.knockv2.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galmeza.knockv2.manager.Wording;

/**
 * Alert dialogs of the module, as the host app's static Commons/CreateDialog builds them, on an
 * instance that remembers its last dialog so that dismiss() can close it. A null listener just
 * dismisses the dialog.
 */
public class CreateDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public CreateDialog(Activity activity) {
        this.activity = activity;
    }

    public void alert(String message) {
        alert(null, message);
    }

    public void alert(String title, String message) {
        alert(title, message, okText(), null);
    }

    /**
     * The dialog cannot be cancelled, so the user must press the button.
     */
    public void alert(String message, String textButton, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton(textButton, listener);
        dialog = builder.show();
    }

    public void alert(String title, String message, String textButton, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(textButton, listener);
        dialog = builder.show();
    }

    /**
     * The left text maps to the negative button and the right text to the positive button.
     */
    public void alert2Button(String message, String textLeft, String textRight,
                             DialogInterface.OnClickListener listenerLeft, DialogInterface.OnClickListener listenerRight) {
        alert2Button(null, message, textLeft, textRight, listenerLeft, listenerRight);
    }

    public void alert2Button(String title, String message, String textLeft, String textRight,
                             DialogInterface.OnClickListener listenerLeft, DialogInterface.OnClickListener listenerRight) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(textLeft, listenerLeft);
        builder.setPositiveButton(textRight, listenerRight);
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private String okText() {
        return Wording.getInstance(activity).getWordCommon().getBtnOk();
    }
}
