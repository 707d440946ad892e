/*
 * Signature-capture screen. The constructor fills the title label and the save-button text from
 * the claim wording. The frames, the signature image and the button stay public for the owning
 * screen to use.
 */
package com.galmeza.knockv2.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;

public class SignatureView extends BaseView {

    @BindView(R.id.fr_signature)
    public FrameLayout frSignature;

    @BindView(R.id.fr_signature_root)
    public FrameLayout frSignatureRoot;

    @BindView(R.id.image_signature)
    public ImageView imageSignature;

    @BindView(R.id.btn_save)
    public Button btnSave;

    @BindView(R.id.tv_title_signature)
    TextView tvTitleSignature;

    public GraphWordClaim wordClaim;

    public SignatureView(Activity activity) {
        super(activity);
        // Set after super(activity) returns, because the title and button it fills are only usable
        // once the superclass constructor has run.
        wordClaim = Wording.getInstance(this).getWordClaim();

        tvTitleSignature.setText(wordClaim.getLbSignature());
        btnSave.setText(wordClaim.getBtnSaveSignature());
    }

}
