/*
 * Shows modal UI on the stored Context. A progress dialog is kept in a field so a later call can
 * dismiss it. Image dialogs have a transparent window background so only the picture is visible.
 * The Bitmap overload keeps its dialog local, while the resource overload stores it in the public
 * builder field where other code can reach it.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DialogManager {
    
    private ProgressDialog dialogProgress;
    private Context context;

    public DialogManager(Context context) {
        this.context = context;
        dialogProgress = new ProgressDialog(context);
        dialogProgress.setCanceledOnTouchOutside(false);
    }

    public void showProgressDialog(String title, String message) {
        // ProgressDialog.show creates and shows a new dialog and replaces the field, so
        // hideProgressDialog dismisses only the most recent one; call it once for each show.
        dialogProgress = ProgressDialog.show(context, title, message);
        dialogProgress.show();
    }

    public void hideProgressDialog() {
        dialogProgress.dismiss();
    }

    /**
     * Holds the last dialog opened by the resource overload and stays null until that overload
     * runs.
     */
    public Dialog builder;

    public void showImageDialog(Bitmap bm, String title){
        Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(
                    DialogInterface dialog) {
                //nothing;
            }
        });

        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bm);
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }


    public void showImageDialog(Resources res, int image, String title){
         builder = new Dialog(context);
        builder.setTitle(title);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(
                    DialogInterface dialog) {
                //nothing;
            }
        });

        ImageView imageView = new ImageView(context);
        // The resource id is decoded to a full bitmap on the calling thread each time.
        Bitmap temp = BitmapFactory.decodeResource(res, image);
        imageView.setImageBitmap(temp);
        builder.addContentView(imageView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        builder.show();
    }

}
