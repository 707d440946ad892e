/*
 * Fills the five widget fields of SignatureView by id lookup and clears them in unbind().
 * Construction binds every field or throws. unbind() releases them once.
 */
package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class SignatureView_ViewBinding implements Unbinder {
    private SignatureView target;

    /**
     * Uses the target's window decor view as the root, so the signature layout must already be
     * attached under that window.
     */
    @UiThread
    public SignatureView_ViewBinding(SignatureView target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureView_ViewBinding(SignatureView target, View source) {
        this.target = target;

        target.frSignature = Utils.findRequiredViewAsType(source, R.id.fr_signature, "field 'frSignature'", FrameLayout.class);
        target.frSignatureRoot = Utils.findRequiredViewAsType(source, R.id.fr_signature_root, "field 'frSignatureRoot'", FrameLayout.class);
        target.imageSignature = Utils.findRequiredViewAsType(source, R.id.image_signature, "field 'imageSignature'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        // tvTitleSignature has package access only, so this assignment depends on this class
        // sharing the package. A missing id throws IllegalStateException naming the field.
        target.tvTitleSignature = Utils.findRequiredViewAsType(source, R.id.tv_title_signature, "field 'tvTitleSignature'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frSignature = null;
        target.frSignatureRoot = null;
        target.imageSignature = null;
        target.btnSave = null;
        target.tvTitleSignature = null;
    }
}
