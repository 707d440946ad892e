/*
 * Holds references to the sign-up form's widgets, resolved once from the given activity in the
 * constructor, so the activity can read and fill the form through public fields. The activity must
 * have set its content view first. An id that is missing from that layout leaves its field null,
 * and a view of another type makes the cast throw ClassCastException.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignUp;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class UserRegistrationView {

    public HeaderWithBackAndNext header;

    /**
     * The avatar picker is a RelativeLayout, so clicks are handled on the layout itself rather
     * than on a Button.
     */
    public RelativeLayout btnUserRegistrationSelectAvatar;
    public ImageView imageUserRegistrationAvatar;
    public TextView lblUserRegistrationAvatar;
    public EditText txtUserRegistrationEmail;
    public EditText txtUserRegistrationPassword;
    public EditText txtUserRegistrationConfirmPassword;
    public EditText txtUserRegistrationFirstName;
    public EditText txtUserRegistrationLastName;
    public EditText txtUserRegistrationBirthDate;
    public EditText txtUserRegistrationTel;
    public EditText txtUserRegistrationAddress;
    public AutoCompleteTextView txtUserRegistrationProvince;
    public EditText txtUserRegistrationPostCode;

    /**
     * Kept for the lookups done in the constructor.
     */
    private Activity activity;

    public UserRegistrationView(Activity activity) {

        this.activity = activity;

        // The header is built from the same activity before the form fields are looked up.
        header = new HeaderWithBackAndNext(this.activity);

        btnUserRegistrationSelectAvatar = (RelativeLayout) this.activity.findViewById(R.id.btnUserRegistrationSelectAvatar);
        imageUserRegistrationAvatar = (ImageView) this.activity.findViewById(R.id.imageUserRegistrationAvatar);
        lblUserRegistrationAvatar = (TextView) this.activity.findViewById(R.id.lblUserRegistrationAvatar);
        // The email field is read from the txtUserRegistrationEmailNoLogin id, not from an id that
        // matches the field name.
        txtUserRegistrationEmail = (EditText) this.activity.findViewById(R.id.txtUserRegistrationEmailNoLogin);
        txtUserRegistrationPassword = (EditText) this.activity.findViewById(R.id.txtUserRegistrationPassword);
        txtUserRegistrationConfirmPassword = (EditText) this.activity.findViewById(R.id.txtUserRegistrationConfirmPassword);
        txtUserRegistrationFirstName = (EditText) this.activity.findViewById(R.id.txtUserRegistrationFirstName);
        txtUserRegistrationLastName = (EditText) this.activity.findViewById(R.id.txtUserRegistrationLastName);
        txtUserRegistrationBirthDate = (EditText) this.activity.findViewById(R.id.txtUserRegistrationBirthDate);
        txtUserRegistrationTel = (EditText) this.activity.findViewById(R.id.txtUserRegistrationTel);
        txtUserRegistrationAddress = (EditText) this.activity.findViewById(R.id.txtUserRegistrationAddress);
        // Province is an AutoCompleteTextView, so a caller can attach a suggestions adapter to it.
        txtUserRegistrationProvince = (AutoCompleteTextView) this.activity.findViewById(R.id.txtUserRegistrationProvince);
        txtUserRegistrationPostCode = (EditText) this.activity.findViewById(R.id.txtUserRegistrationPostCode);

    }
}
