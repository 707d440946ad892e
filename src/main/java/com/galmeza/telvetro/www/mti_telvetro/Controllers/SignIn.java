/*
 * Runs the sign-in screen. On start it either restores a stored user and goes straight to the main
 * screen, or posts a sign-in request with no credentials. It also handles email and password
 * sign-in, Facebook login, and a registration form on the second page of a view flipper. Each of
 * these posts JSON through WebServiceRequestBlueprint and passes the reply to a handler on this
 * activity. Every reply from the sign-in URL goes through onResponse, which stores the mode and
 * user, publishes them on MyApp, copies the credentials into default shared preferences and opens
 * MainNew. One progress dialog is shown before a request and closed by the reply handlers; the
 * Facebook path keeps it open across two chained requests.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageDownSimple;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation.Email;
import com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation.Simple;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.RoundImage;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ViewFlipperAnimation;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignIn.Request.SignInRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignIn.Response.ReceiveSignInResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignUp.Request.UserRegistrationRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignUp.Response.ReceiveUserRegistrationResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignUpByFacebook.Request.UserRegistrationByFBRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignUpByFacebook.Response.ReceiveRegistrationByFBResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Address;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Facebook;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.Entities.Facebook.GraphObjectModel;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignIn.SignInView;
import com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignUp.ChooseImageDialogView;
import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.telvetro.graph.GraphAuthentication;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity that owns the sign-in page and the registration page, which share one layout and a view
 * flipper (child 0 is sign-in, child 1 is registration).
 */
public class SignIn extends Activity {

    /**
     * Id passed to showDialog and matched in onCreateDialog to build the birth date picker.
     */
    private final static int DATE_DIALOG_ID = 0;
    /**
     * Sign-in modes passed to onResponse; the chosen value is written through
     * Utilities.writeSignInMode and set on MyApp after a successful reply.
     */
    public final static byte BY_NORMAL = 1;
    public final static byte BY_FB = 2;
    public final static byte BY_NO_SIGNIN = 3;

    private SignInView view;
    /**
     * Shared by the sign-in username watcher and the registration email watcher, so it holds the
     * result for whichever field changed last.
     */
    private boolean isEmailVaild;
    /**
     * Set from the typed province name just before sendUserRegistrationRequest reads it into the
     * new user's address.
     */
    private Province mProvince;
    /**
     * One progress dialog reused for every request; callers set its message and show it, and the
     * reply handlers dismiss it.
     */
    private ProgressDialog dialogSubmit;

    /**
     * Last picked profile photo, squared in onActivityResult and sent with registration when not
     * null.
     */
    private Bitmap bitmapProfilePhoto;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery or other
     * picker result.
     */
    private final int REQUEST_CAMERA = 1;
    private final int REQUEST_OTHER = 2;
    private Dialog dialogChooseImage;
    private ChooseImageDialogView chooseImageDialog;
    /**
     * File Uri the camera app writes into; it is kept in a field because the result intent is not
     * read for the path.
     */
    private Uri cameraImageUri;

    private Permissions permissions;

    /**
     * Filled by getDateTimeNow; the month is zero-based as returned by Calendar.
     */
    private int currentYear, currentMonth, currentDay;

    /**
     * Both set by the birth date listener from the same pick: one as year-month-day, the other as
     * the day/month/year text shown in the field.
     */
    private String sendToDBBirthDay;
    private String actualBirthDay;

    /**
     * Created anew for each Facebook login attempt; onActivityResult forwards results to it only
     * once it exists.
     */
    CallbackManager mCallbackManager;

    /**
     * Facebook read permissions requested at login, rebuilt on each attempt.
     */
    List<String> listPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may outlive this screen; its photo goes to the file chosen before.
        if (savedInstanceState != null) cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        // Runs after the saved Uri is restored, so a camera result arriving after recreation still
        // finds its file.
        initialize();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across activity recreation; onCreate reads it back under the
        // same key.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * Sets up the layout, helpers and progress dialog, then decides the route: a stored user goes
     * straight to MainNew, otherwise a credential-less sign-in request is sent.
     */
    private void initialize() {
        // Facebook SDK initialisation comes before setContentView and any LoginManager use further
        // down.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.layout_signin);
        view = new SignInView(this);
        permissions = new Permissions(this);
        // The permission callbacks do nothing here; takeFromCamera only checks the permission
        // state when the user taps the camera button.
        permissions.addCallbackPermission(new CallbackPermission() {
            @Override
            public void onPermissionGranted(int requestCode) {

            }

            @Override
            public void onPermissionDenied(int requestCode) {

            }
        });
        bitmapProfilePhoto = null;

        listPermission = new ArrayList<String>();

        dialogSubmit = new ProgressDialog(this);
        dialogSubmit.setTitle("กรุณารอสักครู่");

        // The scroll view holding the form is hidden before routing; both branches below leave
        // this screen or wait on a network reply.
        view.rootScrollView.setVisibility(View.GONE);
        if (!checkIsAlreadySignIn()) {
            SignInRequestNoSignIn();
        } else {
            goToMain();
        }

    }

    /**
     * Returns true and restores the session when a stored user with a non-empty username exists
     * and the stored mode is not 9. Returns false when no user is stored or either test fails. On
     * success it copies the user's username and password into default shared preferences, in the
     * same way as onResponse.
     */
    public boolean checkIsAlreadySignIn() {
        User user = Utilities.readUser(SignIn.this);
        byte signInMode = Utilities.getSignInMode(SignIn.this);
        if ((user != null)) {
            if ((user.getAuth().getUsername().length() > 0) && (user.getAuth().getUsername().length() > 0) && (signInMode != 9)) {
                ((MyApp) getApplication()).setSignInMode(signInMode);
                ((MyApp) getApplication()).setCurrentUser(user);
                // A fresh GraphAuthentication is cleared before the new credentials are written
                // under the claim_id_sdk keys.
                GraphAuthentication auth = new GraphAuthentication();
                auth.clear();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SignIn.this).edit();
                editor.putString("claim_id_sdk_user_name", ((MyApp) getApplication()).getCurrentUser().getAuth().getUsername());
                editor.putString("claim_id_sdk_user_password", ((MyApp) getApplication()).getCurrentUser().getAuth().getPassword());
                // apply writes asynchronously; the values are already in the in-memory preferences
                // for readers in this process.
                editor.apply();
                return true;
            } else {
                LogManager.showErrorLog("CHECK SIGN-IN", "not already sign in");
                return false;
            }
        } else {
            LogManager.showErrorLog("CHECK SIGN-IN", "not already sign in");
            return false;
        }
    }

    /**
     * Starts a normal sign-in from the typed username and password.
     */
    private void setOnSignInButtonClick() {
        view.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInRequest();
            }
        });
    }

    /**
     * Switches the flipper to the registration page and wires its controls.
     */
    private void setOnRegistrationClick() {
        view.btnSignInRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRegistration();
            }
        });
    }

    private void setOnForgotPasswordClick() {
        view.btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToForgotPassword();
            }
        });
    }

    /**
     * Each tap starts a new Facebook login with its own callback manager.
     */
    private void setOnSignInByFacebookClick() {
        view.btnSignInRegisterByFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSignInByFacebookCallback();
            }
        });
    }

    /**
     * Logs out of any earlier Facebook session, then starts a fresh login for the listed
     * permissions and registers the callback. The result comes back through onActivityResult and
     * mCallbackManager, so registering after the login call still receives it.
     */
    private void setSignInByFacebookCallback() {
        listPermission.clear();
        listPermission.add("public_profile");
        listPermission.add("email");
        listPermission.add("user_birthday");
        mCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(SignIn.this, listPermission);


        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResults) {
                Log.e("dd", "facebook login KKKK");

                // After login, asks the Graph "me" endpoint for the fields set below and parses
                // the raw JSON with Gson into GraphObjectModel.
                GraphRequest request = GraphRequest.newMeRequest(loginResults.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        Log.v("LoginActivity", response.getRawResponse());
                        String jsonresult = response.getRawResponse();
                        Gson gson = new Gson();
                        GraphObjectModel graph = gson.fromJson(jsonresult.toString(), GraphObjectModel.class);
                        // The access token string is passed along so the server can link the
                        // Facebook identity to the account.
                        SignInByFBRequset(graph, loginResults.getAccessToken().getToken());
                    }
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,birthday");
                request.setParameters(parameters);
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                Log.e("dd", "facebook login canceled");
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                Log.e("dd", "facebook login failed error");

            }
        });
    }


    /**
     * finish removes the sign-in screen, so Back from MainNew does not return here.
     */
    private void goToMain() {
        LogManager.showErrorLog("PUSH_MODE_ON_SIGNIN", ((MyApp) getApplication()).getPushMode() + "");
        Intent intent = new Intent(SignIn.this, MainNew.class);
        startActivity(intent);
        finish();
    }

    /**
     * The sign-in screen stays on the back stack under the forgot-password screen.
     */
    private void goToForgotPassword() {
        final Intent intent = new Intent(SignIn.this, ForgotPassword.class);
        startActivity(intent);
    }

    /**
     * Resets the email flag, wires the email watcher, birth date picker and province suggestions,
     * then animates to flipper child 1 and sets the header texts and buttons.
     */
    private void goToRegistration() {
        isEmailVaild = false;

        setEmailOnRegistrationValidation();
        getDateTimeNow();
        setShowDateSelection();
        setProvinceList();

        view.viewFlipperSignIn.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
        view.viewFlipperSignIn.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());
        view.viewFlipperSignIn.setDisplayedChild(1);

        view.registration.header.lblHeaderBackTitle.setText(getResources().getString(R.string.userRegistrationHeader));
        view.registration.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerFinish));

        // Checks run in order: a valid email, matching password and confirmation, all required
        // fields filled, then a province name that matches the list exactly. Only when all pass is
        // the registration sent; otherwise a toast names the first failure.
        view.registration.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEmailVaild) {
                    if (view.registration.txtUserRegistrationPassword.getText().toString().equals(
                            view.registration.txtUserRegistrationConfirmPassword.getText().toString())) {
                        if (isCanRegist()) {

                            mProvince = searchProvinceByName(view.registration.txtUserRegistrationProvince.getText().toString());
                            if (mProvince != null) {
                                sendUserRegistrationRequest();
                            } else {
                                ToastManager.showToast(getBaseContext(), "จังหวัดที่กรอกไม่ถูกต้อง");
                            }
                        } else {
                            ToastManager.showToast(getBaseContext(), "คุณยังกรอกข้อมูลไม่ครบ");
                        }
                    } else {
                        ToastManager.showToast(getBaseContext(), "รหัสผ่านไม่ตรงกัน กรุณาตรวจสอบรหัสผ่านของท่าน");
                    }
                } else {
                    ToastManager.showToast(getBaseContext(), "คุณกรอกอีเมลไม่ถูกต้อง");
                }
            }
        });

        // Back slides the flipper to the sign-in page without clearing what was typed in the
        // registration form.
        view.registration.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.viewFlipperSignIn.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperSignIn.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperSignIn.setDisplayedChild(0);
            }
        });
        view.registration.imageUserRegistrationAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseImageDialog();

            }
        });
    }

    /**
     * Suggestions for the province field come from the adapter held by MyApp; a suggestion's text
     * must still match a Province name for searchProvinceByName to accept it.
     */
    private void setProvinceList() {
        view.registration.txtUserRegistrationProvince.setAdapter(((MyApp) getApplication()).getAdapterProvince());
    }

    /**
     * Only checks that each required field has at least one character; email is checked by
     * isEmailVaild and the password match by the caller, and a space alone counts as filled.
     */
    private boolean isCanRegist() {
        return view.registration.txtUserRegistrationPassword.getText().toString().length() > 0 &&
                view.registration.txtUserRegistrationFirstName.getText().toString().length() > 0 &&
                view.registration.txtUserRegistrationLastName.getText().toString().length() > 0 &&
                view.registration.txtUserRegistrationBirthDate.getText().toString().length() > 0 &&
                view.registration.txtUserRegistrationTel.getText().toString().length() > 0 &&
                view.registration.txtUserRegistrationAddress.getText().toString().length() > 0 &&
                view.registration.txtUserRegistrationPostCode.getText().toString().length() > 0;
    }

    /**
     * beforeTextChanged sees the text before an edit and onTextChanged the text after it, so the
     * value left after each keystroke comes from onTextChanged.
     */
    private void setEmailOnRegistrationValidation() {
        view.registration.txtUserRegistrationEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isEmailVaild = Email.validate(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEmailVaild = Email.validate(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Any touch on the birth date field opens the picker. Returning false lets the field handle
     * the touch as usual.
     */
    private void setShowDateSelection() {
        view.registration.txtUserRegistrationBirthDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // showDialog builds the dialog through onCreateDialog the first time, then reuses
                // that same instance on later calls.
                showDialog(DATE_DIALOG_ID);
                return false;
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog dialog = new DatePickerDialog(SignIn.this, birthDate, currentYear - 18, currentMonth + 1, currentDay);
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                return dialog;
        }
        return null;
    }

    /**
     * Builds a Facebook registration request from the Graph profile and posts it to the Facebook
     * sign-in URL; the reply goes to onSignInByFBResponse. When offline it returns without a
     * message or dialog.
     */
    private void SignInByFBRequset(GraphObjectModel graph, String token) {
        if (Utilities.checkConnection(this)) {
            // Split the Facebook display name into first and last name when it has exactly two parts
            String firstname = "";
            String lastname = "";
            String name = graph.getName();
            // For example, "Ann Lee" gives first name "Ann" and last name "Lee", while "Ann Mary
            // Lee" or "Ann" becomes the whole first name with an empty last name.
            if (name.split(" ").length == 2) {
                firstname = name.split(" ")[0].toString();
                lastname = name.split(" ")[1].toString();
            } else {
                firstname = name;
                lastname = "";
            }

            // The address uses fixed text, postcode "12345" and the first province in MyApp's
            // list, since the Graph fields requested carry no address.
            UserRegistrationByFBRequest request = new UserRegistrationByFBRequest(new Device(this),
                    new User(new Address("Address Registration By FB", "12345",
                            ((MyApp) getApplication()).getListProvince().get(0)), "",
                            graph.getEmail(), new Facebook(graph.getId(), graph.getEmail(), token), firstname,
                            lastname, ""));
            dialogSubmit.setMessage("กำลังเข้าสู่ระบบโดย Facebook");
            dialogSubmit.show();

            // Serialised with a plain Gson, so all fields of the request are written, unlike the
            // Expose-only Gson used for sign-in.
            WebServiceRequestBlueprint sendRequest = new WebServiceRequestBlueprint(
                    this,
                    "application/json; charset=utf-8",
                    Constants.FB_SIGNIN_URL,
                    new Gson().toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    onSignInByFBResponse(result);
                }
            };
            sendRequest.execute();
        }
    }

    /**
     * On success, signs in with the credentials the server returned, and the progress dialog stays
     * open for that second request. On a failure reply it closes the dialog and shows a toast.
     * Parse errors, such as a null result, are only printed.
     */
    private void onSignInByFBResponse(String result) {
        try {
            ReceiveRegistrationByFBResponse response = new Gson().fromJson(result, ReceiveRegistrationByFBResponse.class);
            // The server reports success as the string "true", compared with equals.
            if (response.getResult().getSuccess().equals("true")) {
                SignInRequest(response.getUser().getAuth());
            } else {
                dialogSubmit.dismiss();
                ToastManager.showToast(this, "ไม่สามารถลงชื่อเข้าใช้โดย Facebook ได้");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the typed username and password to the sign-in URL and handles the reply as BY_NORMAL.
     * When offline it shows a debug toast, clears the inputs and disables the button.
     */
    private void SignInRequest() {
        if (Utilities.checkConnection(this)) {
            SignInRequest request = new SignInRequest(new Device(this),
                    new Authenticate(view.txtSignInUsername.getText().toString(), view.txtSignInPassword.getText().toString()));
            dialogSubmit.setMessage("กำลังเข้าสู่ระบบ");
            dialogSubmit.show();

            final GsonBuilder gsonBuilder = new GsonBuilder();
            // excludeFieldsWithoutExposeAnnotation writes only fields marked with Gson's Expose
            // annotation into the JSON body.
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
            WebServiceRequestBlueprint sendRequest = new WebServiceRequestBlueprint(
                    this,
                    "application/json; charset=utf-8",
                    Constants.SIGNIN_URL,
                    gson.toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    onResponse(result, BY_NORMAL);
                }
            };
            sendRequest.execute();
        } else {
            ToastManager.showDebugToast(SignIn.this, getResources().getString(R.string.notConnectToInternet));
            view.clearInput();
            view.setSignInButtonDisable();
        }
    }

    /**
     * Chooses the credentials by mode: BY_FB reads the registration email and password fields,
     * BY_NORMAL reads the sign-in fields, and BY_NO_SIGNIN sends two empty strings. The reply is
     * always handled with BY_NORMAL, so that is the mode stored on success.
     */
    private void SignInRequest(byte MODE, Authenticate auth) {
        if (Utilities.checkConnection(this)) {
            String uName = "";
            String uPassword = "";
            switch (MODE) {
                case BY_FB:
                    uName = view.registration.txtUserRegistrationEmail.getText().toString();
                    uPassword = view.registration.txtUserRegistrationPassword.getText().toString();
                    break;
                case BY_NORMAL:
                    uName = view.txtSignInUsername.getText().toString();
                    uPassword = view.txtSignInPassword.getText().toString();
                    break;
                case BY_NO_SIGNIN:
                    break;
            }
            SignInRequest request = new SignInRequest(new Device(this), new Authenticate(uName, uPassword));
            dialogSubmit.setMessage("กำลังเข้าสู่ระบบ");
            dialogSubmit.show();

            final GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
            WebServiceRequestBlueprint sendRequest = new WebServiceRequestBlueprint(
                    this,
                    "application/json; charset=utf-8",
                    Constants.SIGNIN_URL,
                    gson.toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    onResponse(result, BY_NORMAL);
                }
            };
            sendRequest.execute();
        } else {
            ToastManager.showDebugToast(SignIn.this, getResources().getString(R.string.notConnectToInternet));
            view.clearInput();
            view.setSignInButtonDisable();
        }
    }

    /**
     * Signs in with credentials from a server reply and handles the result as BY_FB. It does not
     * show the progress dialog itself; the Facebook flow has left it open from the earlier
     * request.
     */
    private void SignInRequest(Authenticate auth) {
        if (Utilities.checkConnection(this)) {
            SignInRequest request = new SignInRequest(new Device(this), auth);
            final GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
            WebServiceRequestBlueprint sendRequest = new WebServiceRequestBlueprint(
                    this,
                    "application/json; charset=utf-8",
                    Constants.SIGNIN_URL,
                    gson.toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    onResponse(result, BY_FB);
                }
            };
            sendRequest.execute();
        } else {
            ToastManager.showDebugToast(SignIn.this, getResources().getString(R.string.notConnectToInternet));
            view.clearInput();
            view.setSignInButtonDisable();
        }
    }

    /**
     * Keeps isEmailVaild in step with the sign-in username field; the password watcher reads it to
     * enable the button.
     */
    private void setUsernameValidation() {
        view.txtSignInUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isEmailVaild = Email.validate(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEmailVaild = Email.validate(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Re-evaluates the sign-in button on each password edit; the last call per keystroke uses the
     * text after the change.
     */
    private void setSignInValidation() {
        view.txtSignInPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isCanSignIn(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isCanSignIn(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the button only when the last checked username passed the email check and the
     * password passes Simple.validate.
     */
    private void isCanSignIn(String passwordValidate) {
        if (isEmailVaild && Simple.validate(passwordValidate)) {
            view.setSignInButtonEnable();
        } else {
            view.setSignInButtonDisable();
        }
    }

    /**
     * Closes the progress dialog first so every path, including an exception, leaves it closed. A
     * "true" result whose mode and user are both saved becomes the current session and opens
     * MainNew. A false result, a failed save or any exception goes to cannotSignIn.
     */
    private void onResponse(String response, byte LOGIN_MODE) {
        try {
            dialogSubmit.dismiss();
            ReceiveSignInResponse signInResponse = new Gson().fromJson(response, ReceiveSignInResponse.class);
            if (signInResponse.getResult().getSuccess().equals("true")) {
                User user = signInResponse.getUser();
                // saveUserInfo must return true before the session is published, so a failed write
                // leaves MyApp unchanged.
                if (saveUserInfo(LOGIN_MODE, user)) {
                    ((MyApp) getApplication()).setCurrentUser(user);
                    ((MyApp) getApplication()).setSignInMode(LOGIN_MODE);
                    GraphAuthentication auth = new GraphAuthentication();
                    auth.clear();
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SignIn.this).edit();
                    editor.putString("claim_id_sdk_user_name", ((MyApp) getApplication()).getCurrentUser().getAuth().getUsername());
                    editor.putString("claim_id_sdk_user_password", ((MyApp) getApplication()).getCurrentUser().getAuth().getPassword());
                    editor.apply();
                    // Runs after the preference edits are applied, since goToMain finishes this
                    // activity.
                    goToMain();
                } else {
                    cannotSignIn();
                }
            } else {
                cannotSignIn();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            cannotSignIn();
        }
    }

    /**
     * Shows the incorrect sign-in message, clears both inputs and disables the button until the
     * watchers enable it again.
     */
    private void cannotSignIn() {
        ToastManager.showToast(SignIn.this, getResources().getString(R.string.signInNotCorrect));
        view.clearInput();
        view.setSignInButtonDisable();
    }

    private boolean saveUserInfo(byte signInMode, User user) {
        // The && short-circuits: when writing the mode fails, the user is not written and the
        // result is false.
        return Utilities.writeSignInMode(SignIn.this, signInMode) && Utilities.writeUserAuthenticate(SignIn.this, user);
    }

    /**
     * Captures today's year, zero-based month and day for the date picker's starting values.
     */
    private void getDateTimeNow() {
        final Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH);
        currentDay = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds a new chooser dialog on each tap; each button starts its pick and closes the dialog.
     */
    private void showChooseImageDialog() {
        dialogChooseImage = new Dialog(this, R.style.NoTileDialog);
        dialogChooseImage.setContentView(R.layout.layout_select_image_profile_src);
        chooseImageDialog = new ChooseImageDialogView(dialogChooseImage);

        chooseImageDialog.btnChooseFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeFromOther("อื่น ๆ");
                cancelChooseImageDialog();
            }
        });

        chooseImageDialog.btnChooseFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeFromCamera("ถ่ายรูป");
                cancelChooseImageDialog();

            }
        });
        dialogChooseImage.show();
    }

    /**
     * cancel triggers any cancel listener and closes the dialog; the following dismiss finds it
     * already closed.
     */
    private void cancelChooseImageDialog() {
        dialogChooseImage.cancel();
        dialogChooseImage.dismiss();
    }

    /**
     * Starts a capture only when checkPermissionsCamera returns true, writing into a new file from
     * ImageProcess whose Uri is kept for onActivityResult.
     */
    public void takeFromCamera(String alterTitle) {
        if (permissions.checkPermissionsCamera()) {
            cameraImageUri = Uri.fromFile(ImageProcess.getOutputMediaFile());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Opens a system chooser for any app that can return an image, titled with the given text.
     */
    public void takeFromOther(String alterTitle) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, alterTitle), REQUEST_OTHER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mCallbackManager != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        try {
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                String filePath = ImageProcess.getRealPathFromURI(getApplicationContext(), cameraImageUri);
                // getSampleBitmapFromFile loads the file sampled to the 1024 by 768 bounds instead
                // of at camera resolution.
                if (filePath != null && filePath != "") {
                    bitmapProfilePhoto = ImageProcess.getSampleBitmapFromFile(filePath, 1024, 768);
                }
            } else if (requestCode == REQUEST_OTHER && resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {

                    try {
                        ImageDownSimple downSimple = new ImageDownSimple(getApplicationContext());
                        // Reading through the content Uri lets gallery images without a file path
                        // load; OutOfMemoryError is caught separately because it is not an
                        // Exception.
                        bitmapProfilePhoto = downSimple.getDownsampledBitmap(selectedImageUri, 1024, 768);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (bitmapProfilePhoto != null) {
                // Crops to a square before wrapping in RoundImage for the circular avatar.
                bitmapProfilePhoto = ImageProcess.resizeToSquareImage(bitmapProfilePhoto);
                view.registration.imageUserRegistrationAvatar.setImageDrawable(new RoundImage(bitmapProfilePhoto));
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns the picked date into two strings and shows the day/month/year one. The month from the
     * picker is zero-based, so mm = 2 and dd = 5 give "03" and "05", which become "yy-03-05" and
     * "05/03/yy" with the year in full.
     */
    private DatePickerDialog.OnDateSetListener birthDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int yy, int mm, int dd) {
            String month = (mm + 1) > 9 ? (mm + 1) + "" : "0" + (mm + 1);
            String day = dd > 9 ? dd + "" : "0" + dd;
            sendToDBBirthDay = yy + "-" + month + "-" + day;
            actualBirthDay = day + "/" + month + "/" + yy;
            view.registration.txtUserRegistrationBirthDate.setText(actualBirthDay);
        }
    };

    /**
     * Builds the registration request from the form, the optional photo, the insurance entry at
     * index 44 of MyApp's list and mProvince. It then posts the request to the sign-up URL. The
     * birth date sent is the day/month/year text shown in the field.
     */
    private void sendUserRegistrationRequest() {
        final UserRegistrationRequestModel request = new UserRegistrationRequestModel(
                new Device(SignIn.this),
                bitmapProfilePhoto != null ? new Image(bitmapProfilePhoto) : null,
                (Insurance) ((MyApp) getApplication()).getListInsurance().get(44),
                new User(view.registration.txtUserRegistrationFirstName.getText().toString(),
                        view.registration.txtUserRegistrationLastName.getText().toString(),
                        new Address(view.registration.txtUserRegistrationAddress.getText().toString(),
                                view.registration.txtUserRegistrationPostCode.getText().toString(), mProvince),
                        actualBirthDay,
                        view.registration.txtUserRegistrationTel.getText().toString(),
                        view.registration.txtUserRegistrationEmail.getText().toString(),
                        view.registration.txtUserRegistrationPassword.getText().toString()));
        dialogSubmit.setMessage("กำลังลงทะเบียนผู้ใช้งาน");
        dialogSubmit.show();

        WebServiceRequestBlueprint sendRequest = new WebServiceRequestBlueprint(
                this,
                "application/json; charset=utf-8",
                Constants.SIGNUP_URL,
                new Gson().toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                onReceiveUserRegistrationResponse(result);
            }
        };
        sendRequest.execute();
    }

    /**
     * On success, signs in with BY_FB, which reads the email and password still in the
     * registration fields, then returns to the sign-in page. On failure, a message containing
     * "sorry" in any case maps to the email-exists text; any other server message is shown as it
     * is.
     */
    private void onReceiveUserRegistrationResponse(String response) {
        try {
            dialogSubmit.dismiss();
            ReceiveUserRegistrationResponseModel registrationResponse = new Gson().fromJson(response, ReceiveUserRegistrationResponseModel.class);

            if (registrationResponse.getResult().getSuccess().equals("true")) {
                SignInRequest(BY_FB, registrationResponse.getUser().getAuth());
                onCompletedRegistration();

            } else {
                if (registrationResponse.getResult().getMessage().toLowerCase().contains("sorry")) {
                    ToastManager.showToast(this,
                            getResources().getString(R.string.userRegistrationEmailExist));
                } else {
                    ToastManager.showToast(this, registrationResponse.getResult().getMessage());
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a debug toast and slides back to the sign-in page; the sign-in request started just
     * before may still be running.
     */
    private void onCompletedRegistration() {
        ToastManager.showDebugToast(getBaseContext(), getResources().getString(R.string.userRegistrationCompleted));
        view.viewFlipperSignIn.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
        view.viewFlipperSignIn.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
        view.viewFlipperSignIn.setDisplayedChild(0);

    }

    /**
     * Returns the first province whose name equals the text exactly, case included, or null when
     * none does or the text is empty.
     */
    private Province searchProvinceByName(String name) {

        ArrayList<Province> listProvince = ((MyApp) getApplication()).getListProvince();
        for (int index = 0; index < listProvince.size(); index++) {
            if (listProvince.get(index).getName().equals(name)) {
                return listProvince.get(index);
            }
        }
        return null;

    }


    // Hides the soft keyboard when a touch ends outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The focus is read before dispatching, so the check below applies when an edit field had
        // focus as the touch started.
        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (view instanceof EditText || view instanceof AutoCompleteTextView) {
            try {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the coordinates of the view's parent. For
                // example, a field with left 20 drawn at screen x 50, touched at raw x 200, gives
                // x = 170, which is then compared with its left and right edges.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];
                // The keyboard is hidden only on finger-up outside the field, so dragging or
                // tapping inside it keeps the keyboard.
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w
                        .getRight() || y < w.getTop() || y > w.getBottom())) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Posts a sign-in request with a null Authenticate, so no credentials are sent. A successful
     * reply is stored as BY_NORMAL and opens MainNew. When offline it shows a debug toast and
     * leaves the form hidden.
     */
    private void SignInRequestNoSignIn() {
        if (Utilities.checkConnection(this)) {
            SignInRequest request = new SignInRequest(new Device(this), null);
            dialogSubmit.setMessage("กำลังเข้าสู่ระบบ");
            dialogSubmit.show();

            final GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
            WebServiceRequestBlueprint sendRequest = new WebServiceRequestBlueprint(
                    this,
                    "application/json; charset=utf-8",
                    Constants.SIGNIN_URL,
                    gson.toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    onResponse(result, BY_NORMAL);
                }
            };
            sendRequest.execute();
        } else {
            ToastManager.showDebugToast(SignIn.this, getResources().getString(R.string.notConnectToInternet));
            view.clearInput();
            view.setSignInButtonDisable();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
