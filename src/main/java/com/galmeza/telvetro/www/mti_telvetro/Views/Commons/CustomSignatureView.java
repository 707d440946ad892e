/*
 * Looks up a SignatureView and its re-sign and OK buttons from the activity's layout, exposing
 * them for a caller to attach handlers.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Commons;

import android.app.Activity;
import android.widget.Button;

import com.galmeza.telvetro.www.mti_telvetro.Commons.SignatureView;
import com.galmeza.telvetro.www.mti_telvetro.R;

public class CustomSignatureView {
    private Activity activity;

    public SignatureView imageSignatureView;

    public Button btnSignatureResign;
    public Button btnSignatureOK;

    public CustomSignatureView(Activity activity) {
        this.activity = activity;

        // The layout element under this ID must be a SignatureView, or the cast throws
        // ClassCastException.
        this.imageSignatureView = (SignatureView) this.activity.findViewById(R.id.imageSignatureView);

        this.btnSignatureResign = (Button) this.activity.findViewById(R.id.btnSignatureResign);
        this.btnSignatureOK = (Button) this.activity.findViewById(R.id.btnSignatureOK);
    }
}
