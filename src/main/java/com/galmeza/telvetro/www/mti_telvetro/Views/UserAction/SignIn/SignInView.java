/*
 * Finds the sign-in screen's widgets, builds a registration view from the same activity, and
 * offers helpers that toggle the sign-in button, clear the credential fields and stub out the
 * register buttons. The sign-in button starts disabled, so the owning screen must call
 * setSignInButtonEnable when it judges the input ready. Disable and enable each set background,
 * text colour and enabled state together, so the look always matches the state.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignIn;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignUp.UserRegistrationView;

public class SignInView {
    private Activity activity;
    public TextView txtUATMode;
    public ViewFlipper viewFlipperSignIn;
    public TextView txtSignInUsername;
    public TextView txtSignInPassword;
    public Button btnSignIn;
    public Button btnForgotPassword;
    public Button btnSignInRegister;
    public Button btnSignInRegisterByFB;
    public ScrollView rootScrollView;
    public UserRegistrationView registration;

    public SignInView(Activity activity) {
        this.activity = activity;

        txtUATMode = this.activity.findViewById(R.id.txtUATMode);
        viewFlipperSignIn = this.activity.findViewById(R.id.viewFlipperSignIn);
        txtSignInUsername = this.activity.findViewById(R.id.txtSignInUsername);
        txtSignInPassword = this.activity.findViewById(R.id.txtSignInPassword);
        btnSignIn = this.activity.findViewById(R.id.btnSignIn);
        btnForgotPassword = this.activity.findViewById(R.id.btnForgotPassword);
        btnSignInRegister = this.activity.findViewById(R.id.btnSignInRegister);
        btnSignInRegisterByFB = this.activity.findViewById(R.id.btnSignInRegisterByFB);
        rootScrollView = this.activity.findViewById(R.id.rootScrollView);

        registration = new UserRegistrationView(this.activity);

        // Starts disabled so the button cannot be pressed before the screen enables it.
        setSignInButtonDisable();

        // Only when Constants.MODE is exactly 1 is the mode label removed with GONE, which frees
        // its layout space; any other value keeps the layout's own visibility.
        if(Constants.MODE == 1) {
            txtUATMode.setVisibility(View.GONE);
        }


    }

    public void setSignInButtonDisable(){
        btnSignIn.setBackgroundColor(activity.getResources().getColor(R.color.colorSignInButtonNotEnabled));
        btnSignIn.setTextColor(activity.getResources().getColor(R.color.colorSignInButtonTextNotEnabled));
        btnSignIn.setEnabled(false);
    }

    public void setSignInButtonEnable(){
        btnSignIn.setBackgroundColor(activity.getResources().getColor(R.color.colorSignInButton));
        btnSignIn.setTextColor(activity.getResources().getColor(R.color.colorSignInButtonText));
        btnSignIn.setEnabled(true);
    }

    /**
     * Each call replaces any click listener already set on the two register buttons, so whatever
     * handler was there stops running and a not-available toast shows instead.
     */
    public void setNotAvailable(){
        btnSignInRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.showToast(activity.getBaseContext(), activity.getResources().getString(R.string.notAvailable));
            }
        });
        btnSignInRegisterByFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastManager.showToast(activity.getBaseContext(), activity.getResources().getString(R.string.notAvailable));
            }
        });
    }

    /**
     * Empties both fields but leaves the sign-in button's enabled state as it was.
     */
    public void clearInput(){
        txtSignInUsername.setText("");
        txtSignInPassword.setText("");
    }
}
