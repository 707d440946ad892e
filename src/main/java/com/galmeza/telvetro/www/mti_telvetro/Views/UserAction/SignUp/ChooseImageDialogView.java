/*
 * Finds the gallery and camera buttons inside the given dialog and exposes them so a caller can
 * attach listeners. The dialog's content must already be set, or the lookups return null.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignUp;

import android.app.Dialog;
import android.widget.Button;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class ChooseImageDialogView {

    public Button btnChooseFromGallery;
    public Button btnChooseFromCamera;

    private Dialog dialog;

    public ChooseImageDialogView(Dialog dialog) {

        this.dialog = dialog;

        btnChooseFromGallery = (Button) this.dialog.findViewById(R.id.btnChooseFromGallery);
        btnChooseFromCamera = (Button) this.dialog.findViewById(R.id.btnChooseFromCamera);

    }
}
