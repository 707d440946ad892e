/*
 * Collects an email address, sends it as a password-reset request to a web service and shows a
 * confirmation dialog when the service reports success. A text watcher keeps isEmailValid current
 * as the user types. The confirm button builds and posts the JSON request only when that flag is
 * true, and otherwise shows a toast. The request runs in a WebServiceRequestBlueprint whose
 * onPostExecute hands the raw response string to onSendForgotPasswordResponse for Gson parsing.
 * Closing the confirmation dialog finishes the screen, and touches outside the focused text field
 * hide the soft keyboard.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation.Email;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.ForgotPassword.Request.ForgotPasswordRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.ForgotPassword.Response.ReceiveForgotPasswordResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.ForgotPassword.ForgotPasswordDialogView;
import com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.ForgotPassword.ForgotPasswordView;
import com.google.gson.Gson;

public class ForgotPassword extends Activity
{

    private ForgotPasswordView view;
    private ForgotPasswordDialogView forgotPasswordDialogView;
    private Dialog dialogForgotPasswordConfirm;
    /**
     * Starts false and is only changed by the text watcher, so a request is refused until the user
     * has typed a valid address.
     */
    private boolean isEmailValid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize() {
        setContentView(R.layout.layout_forgot_password);

        view = new ForgotPasswordView(this);

        isEmailValid = false;

        view.btnForgotPasswordConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendFogotPasswordRequest();
            }
        });

        setViewTitle();
        setEmailValidation();
    }

    private void setEmailValidation()
    {
        view.txtForgotPasswordEmail.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // This sees the text before the edit, but onTextChanged fires afterwards for the
                // same edit and overwrites the flag, so the value that remains reflects the new
                // text.
                isEmailValid = Email.validate(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                isEmailValid = Email.validate(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    private void setViewTitle()
    {
        // Set title of view
        view.header.lblHeaderBackTitle.setText("ลืมรหัสผ่าน");
        // Only the back button of the shared header is shown on this screen.
        view.header.btnHeaderNext.setVisibility(View.GONE);

        // On back press
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    // Show forgot password dialog
    private void showForgotPasswordConfirmDialog()
    {
        // A new dialog is built on each successful response; its OK button dismisses it and then
        // finishes this activity.
        dialogForgotPasswordConfirm = new Dialog(this, R.style.NoTileDialog);
        dialogForgotPasswordConfirm.setContentView(R.layout.layout_forgot_password_confirm_dialog);

        forgotPasswordDialogView = new ForgotPasswordDialogView(dialogForgotPasswordConfirm);

        forgotPasswordDialogView.btnForgotPasswordSendOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForgotPasswordConfirm.dismiss();
                finish();
            }
        });

        dialogForgotPasswordConfirm.show();
    }

    // Clear email text
    private void clearEmail() {
        view.txtForgotPasswordEmail.setText("");
    }

    // Process webservice call
    private void sendFogotPasswordRequest()
    {
        if(isEmailValid) {
            // The request model pairs a Device built from this context with the entered email
            // text, and the same Gson JSON is both logged and sent as the body.
            ForgotPasswordRequestModel model = new ForgotPasswordRequestModel(
                    new Device(this), view.txtForgotPasswordEmail.getText().toString());

            LogManager.showDebugLog("ForgotReq", new Gson().toJson(model));

            // The anonymous subclass overrides onPostExecute, calling super first so the base
            // class's completion handling runs before the response is parsed.
            new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.FORGOT_PASSWORD_URL, new Gson().toJson(model),
                    "กำลังส่งข้อมูล", "กรุณารอสักครู่", WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);

                    onSendForgotPasswordResponse(s);
                }
            }.execute();
        } else {
            // Invalid or empty input never reaches the network; the user only sees a toast.
            ToastManager.showToast(this,"อีเมลของท่านไม่ถูกต้อง");
        }
    }

    // Parse webservice response
    private void onSendForgotPasswordResponse(String response) {
        // A null response, bad JSON or a missing result field lands in the catch, and the user
        // sees a failure toast.
        try {
            LogManager.showDebugLog("ForgotResp", response);

            ReceiveForgotPasswordResponse packet = new Gson().fromJson(response, ReceiveForgotPasswordResponse.class);

            // Success is a string compared against "true", so any other value, including "True",
            // counts as failure and clears the email box for retyping; a null success value throws
            // and falls into the catch.
            if (packet.getResult().getSuccess().equals("true"))
            {
                showForgotPasswordConfirmDialog();
            }
            else
            {
                ToastManager.showToast(this, "ดำเนินการไม่สำเร็จ กรุณากรอกอีเมลของท่านใหม่");
                clearEmail();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // On an exception the same failure toast appears, but unlike the plain failure branch
            // the email text is kept.
            ToastManager.showToast(this, "ดำเนินการไม่สำเร็จ กรุณากรอกอีเมลของท่านใหม่");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Focus is read before dispatch because the super call may move focus to another view.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText || v instanceof AutoCompleteTextView)
        {
            try
            {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw screen touch into the focused view's parent coordinates: a view
                // with left 20 whose screen x is 50, touched at raw x 60, gives x = 60 + 20 - 50 =
                // 30.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                // The keyboard is hidden only when the finger lifts outside the focused view's
                // bounds; taps inside the field keep it open.
                if (ev.getAction() == MotionEvent.ACTION_UP &&
                        (x < w.getLeft() || x >= w.getRight() ||
                                y < w.getTop() || y > w.getBottom()))
                {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }
            catch (Exception e)
            {
                // Any failure, such as focus being null after dispatch, is logged and the dispatch
                // result is still returned.
                e.printStackTrace();
            }
        }
        return ret;
    }
}
