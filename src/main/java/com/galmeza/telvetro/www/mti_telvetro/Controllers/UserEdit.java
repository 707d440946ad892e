/*
 * Android screen that loads the application's current user into a registration-style form and
 * posts the edited profile as JSON to the edit-profile endpoint. The form covers name, phone and
 * email, plus address, province, postcode and birthday outside FACEBOOK_MODE. The launch intent's
 * extras set the mode and decide whether leaving returns to the caller or to SignIn. initialize
 * reads those extras, copies the current user, fills the fields and wires the handlers. The avatar
 * comes from the user's link, the camera or a content picker and is kept in bmpUserProfile until
 * sendEditProfileRequest wraps it. When the reply's success flag is "true", the profile is saved
 * locally, becomes the application's current user, and the screen closes.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageDownSimple;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation.Email;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.RoundImage;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.ReceiveEditUserProfileResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SendEditUserProfileRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Address;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignUp.ChooseImageDialogView;
import com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.SignUp.UserRegistrationView;
import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Started with a mode byte under USER_EDIT_MODE_KEY and optional booleans under "mobile" and
 * "canBack". With no extras, or with IDLE_VALUE, the form is left unfilled.
 */
public class UserEdit extends Activity {
    public static final String USER_EDIT_MODE_KEY = "edit_mode";
    public static final String USER_EDIT_USER_ID_KEY = "user_id";
    /**
     * Values for mode. IDLE_VALUE is the default when the extra is missing and means nothing is
     * loaded. After a successful save the chosen mode is also stored as the sign-in mode.
     */
    public static final byte IDLE_VALUE = 0;
    public static final byte EDIT_PROFILE_MODE = 1;
    public static final byte FACEBOOK_MODE = 2;
    public static final byte NO_SIGNIN_MODE = 3;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_OTHER = 2;

    private byte mode;
    private UserRegistrationView view;
    private int currentYear, currentMonth, currentDay;
    private String email;
    /**
     * False in FACEBOOK_MODE or NO_SIGNIN_MODE makes initialize show a prompt dialog on entry.
     */
    private boolean isAlreadyHaveTel;
    /**
     * When false, both back actions and a successful save open SignIn instead of only finishing.
     */
    private boolean isCanBack;
    /**
     * Avatar to upload; null means the request carries no image. It is set by the async avatar
     * load, the camera result or the picker result.
     */
    private Bitmap bmpUserProfile;
    private Dialog dialogChooseImage;
    private ChooseImageDialogView chooseImageDialog;
    private Province mProvince;
    private String sendToDBBirthDay;
    /**
     * Birthday text as shown in the field, day/month/year. It seeds the date picker and is what
     * gets sent as the birthday.
     */
    private String actualBirthDay;
    private Permissions permissions;
    private ProgressDialog updatingProfileDialog;
    /**
     * Credentials of the loaded user, kept apart because prepairUserInfo clears auth on user and
     * the request carries this value instead.
     */
    private Authenticate auth;
    private Image imageUserProfile;
    /**
     * Working copy of the application's current user, changed in place by prepairUserInfo.
     */
    private User user;
    private AlertDialog.Builder fromFacebookDialog;
    private Uri cameraImageUri;
    /**
     * Target file of the most recent camera capture, saved in onSaveInstanceState.
     */
    File tempFile;

    /**
     * Id of the managed birth-date dialog built in onCreateDialog.
     */
    private static final int DATE_DIALOG_ID = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may outlive this screen; its photo goes to the file chosen before.
        if (savedInstanceState != null) tempFile = (File) savedInstanceState.getSerializable("tempFile");
        initialize();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated screen would hold a null tempFile when the camera result
        // arrives.
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * Header buttons are wired before the mode check, so back and done are active even when
     * loading the user fails.
     */
    private void initialize(){
        setContentView(R.layout.layout_registration);
        view = new UserRegistrationView(this);

        permissions = new Permissions(this);
        permissions.addCallbackPermission(new CallbackPermission() {
            @Override
            public void onPermissionGranted(int REQ_CODE) {
                // camera permission request code
                if (REQ_CODE == 22) {
                    takeFromCamera();
                }
            }

            @Override
            public void onPermissionDenied(int REQ_CODE) {

            }
        });

        setViewTitle();
        // receiveUserEditMode returns true whenever extras exist, so mode is checked separately
        // against IDLE_VALUE.
        if (receiveUserEditMode() && mode != IDLE_VALUE){
            if (mode == FACEBOOK_MODE){
                if (!isAlreadyHaveTel) showComeFromFacebookDialog();
            }else if (mode == NO_SIGNIN_MODE){
                if (!isAlreadyHaveTel) showComeFromNoSignInDialog();
            }
            // Requires a current user with non-null auth already set on the application. The form
            // edits a copy, so that the application's user changes only when the server accepts.
            String currentUser = new Gson().toJson(((MyApp)getApplication()).getCurrentUser());
            user = new Gson().fromJson(currentUser, User.class);
            LogManager.showErrorLog("USER_INFO", currentUser);
            email = user.getAuth().getUsername();
            auth = user.getAuth();
            fillData();
            setInputFieldsHandle();
        }else{
            ToastManager.showToast(this, "ไม่สามารถแก้ไขผู้ใช้งานได้");
        }
    }

    /**
     * Only informs: the OK handler is empty and just lets the dialog close. The next method reuses
     * the same builder field.
     */
    private void showComeFromFacebookDialog(){
        fromFacebookDialog = new AlertDialog.Builder(UserEdit.this);
        fromFacebookDialog.setTitle("ขออภัย");
        fromFacebookDialog.setMessage("คุณได้ลงทะเบียนผ่านทาง Facebook กรุณาใส่หมายเลขโทรศัพท์ของท่าน");
        fromFacebookDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        fromFacebookDialog.show();
    }

    private void showComeFromNoSignInDialog(){
        fromFacebookDialog = new AlertDialog.Builder(UserEdit.this);
        fromFacebookDialog.setTitle("ขออภัย");
        fromFacebookDialog.setMessage("กรุณากรอกข้อมูล");
        fromFacebookDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        fromFacebookDialog.show();
    }

    private void setViewTitle(){
        view.header.lblHeaderBackTitle.setText(getResources().getString(R.string.sideMenuEditProfile));
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission to go back, the user is sent to SignIn instead of returning
                // to the previous screen.
                if (!isCanBack){
                    Intent intent = new Intent(UserEdit.this, SignIn.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
        });
        view.header.lblHeaderBackNext.setText("เสร็จสิ้น");
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: a phone of exactly ten characters, then non-empty
                // first and last names, then a non-empty email, then Email.validate. The first
                // failure shows its toast and nothing is sent.
                if(isHaveMobile()){
                    if (isCanUpdateProfile()){
                        if (!view.txtUserRegistrationEmail.getText().toString().equals("")){
                            if (Email.validate(view.txtUserRegistrationEmail.getText().toString())){
                                // All three mode branches do the same thing: show the progress
                                // dialog, then send the request.
                                if (mode == FACEBOOK_MODE){
                                    showUpdatingProfileDialog();
                                    sendEditProfileRequest();
                                }else if(mode == NO_SIGNIN_MODE){
                                    showUpdatingProfileDialog();
                                    sendEditProfileRequest();
                                }else{
                                    showUpdatingProfileDialog();
                                    sendEditProfileRequest();
                                }
                            }else{
                                ToastManager.showToast(getBaseContext(), "กรุณาตรวจสอบอีเมลอีกครั้ง");
                            }
                        }else{
                            ToastManager.showToast(getBaseContext(), "กรุณากรอกอีเมลของท่าน");
                        }
                    }else{
                        ToastManager.showToast(getBaseContext(), "กรุณากรอกข้อมูลให้ครบ");
                    }
                }else{
                    ToastManager.showToast(getBaseContext(), "กรุณากรอกเบอร์โทรศัพท์ของท่าน");
                }
            }
        });
    }

    /**
     * Reads the mode, the "mobile" flag and the "canBack" flag, each with a default when absent.
     * It returns true whenever extras exist, even if none of these keys is set.
     */
    private boolean receiveUserEditMode(){
        Bundle b = getIntent().getExtras();
        boolean isValid = false;
        if (b != null){
            mode = b.getByte(USER_EDIT_MODE_KEY, IDLE_VALUE);
            isAlreadyHaveTel  = b.getBoolean("mobile", false);
            isCanBack = b.getBoolean("canBack",false);
            isValid = true;
        }else{
            mode = IDLE_VALUE;
        }
        return isValid;
    }

    /**
     * Runs after fillData and wires province suggestions, birthday selection and the avatar click.
     * Password fields are always hidden here. FACEBOOK_MODE also hides the avatar button, address,
     * province, postcode and birthday. NO_SIGNIN_MODE hides the same fields except the avatar
     * button and enables the email field.
     */
    private void setInputFieldsHandle(){
        setProvinceList();
        getDateTimeNow();
        setShowDateSelection();
        view.imageUserRegistrationAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showChooseImageDialog();
            }
        });

        view.txtUserRegistrationPassword.setVisibility(View.GONE);
        view.txtUserRegistrationConfirmPassword.setVisibility(View.GONE);

        if (mode == FACEBOOK_MODE){
            view.btnUserRegistrationSelectAvatar.setVisibility(View.GONE);
            view.txtUserRegistrationProvince.setVisibility(View.GONE);
            view.txtUserRegistrationAddress.setVisibility(View.GONE);
            view.txtUserRegistrationPostCode.setVisibility(View.GONE);
            view.txtUserRegistrationBirthDate.setVisibility(View.GONE);
        }else if (mode == NO_SIGNIN_MODE){
            view.txtUserRegistrationEmail.setEnabled(true);
            view.btnUserRegistrationSelectAvatar.setVisibility(View.VISIBLE);
            view.txtUserRegistrationProvince.setVisibility(View.GONE);
            view.txtUserRegistrationAddress.setVisibility(View.GONE);
            view.txtUserRegistrationPostCode.setVisibility(View.GONE);
            view.txtUserRegistrationBirthDate.setVisibility(View.GONE);
        }
    }

    /**
     * Nulls become empty strings so setText and later length checks see text. In FACEBOOK_MODE the
     * address parts stay empty.
     */
    private void fillData(){
        String userEmail = user.getEmail();
        String userFirstName = user.getFirstName() == null ? "" : user.getFirstName();
        String userLastName = user.getLastName() == null ? "" : user.getLastName();
        String userBirthDate = user.getBirthday() == null ? "" : user.getBirthday();
        actualBirthDay = userBirthDate;
        String userTel = user.getMobile() == null ? "" : user.getMobile();
        String userAddress = "";
        String userProvince = "";
        String userPostcode = "";

        if (mode != FACEBOOK_MODE){
            // Each part is read in its own try, so a missing nested object, such as an address
            // with no province, empties only that part.
            try{
                userAddress = user.getAddress() == null ? "" : user.getAddress().getDesc();
            }catch (Exception e){}
            try{
                userProvince = user.getAddress() == null ? "" :  user.getAddress().getProvince().getName();
                // Rewrites one short province spelling to its long form before it is shown and
                // looked up.
                if (userProvince.equals("กทม.")) userProvince = "กรุงเทพมหานคร";
            }catch (Exception e){
                userProvince = "";
            }
            try{
                userPostcode = user.getAddress() == null ? "" :  user.getAddress().getPostcode();
            }catch (Exception e){}
        }

        // The image loads asynchronously, so bmpUserProfile stays unset until onLoadingComplete
        // fires. A save made before that sends no image.
        if (user.getLinks() != null){
            String avatarUrl = user.getLinks().getSource();
            ImageLoader.getInstance().displayImage(avatarUrl, view.imageUserRegistrationAvatar, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    UserEdit.this.view.imageUserRegistrationAvatar.setImageDrawable(new RoundImage(loadedImage));
                    UserEdit.this.bmpUserProfile = loadedImage;
                }
            });
        }else{
            bmpUserProfile = null;
        }

        // mProvince is null when the shown name matches no entry in the application's province
        // list.
        mProvince = searchProvinceByName(userProvince);
        view.txtUserRegistrationEmail.setText(userEmail);
        view.txtUserRegistrationFirstName.setText(userFirstName);
        view.txtUserRegistrationLastName.setText(userLastName);
        view.txtUserRegistrationBirthDate.setText(userBirthDate);
        view.txtUserRegistrationTel.setText(userTel);
        view.txtUserRegistrationAddress.setText(userAddress);
        view.txtUserRegistrationProvince.setText(userProvince);
        view.txtUserRegistrationPostCode.setText(userPostcode);
    }

    private void setProvinceList(){
        // Suggestions come from the application's shared province adapter.
        view.txtUserRegistrationProvince.setAdapter(((MyApp)getApplication()).getAdapterProvince());
        view.txtUserRegistrationProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-resolves the province when a suggestion is chosen; the profile sent is
                // resolved again from the text shown.
                String name = UserEdit.this.view.txtUserRegistrationProvince.getText().toString();
                UserEdit.this.mProvince = UserEdit.this.searchProvinceByName(name);
            }
        });
    }

    private void getDateTimeNow(){
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void setShowDateSelection(){
        // Every touch on the field asks for the date dialog. Returning false lets the field handle
        // the touch as well.
        view.txtUserRegistrationBirthDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(DATE_DIALOG_ID);
                return false;
            }
        });
    }

    /**
     * monthOfYear is zero-based, so one is added, and day and month are padded to two digits. Day
     * 5, monthOfYear 2 and year Y give 05/03/Y.
     */
    private DatePickerDialog.OnDateSetListener birthDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String date = "" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
            String month = "" + (monthOfYear + 1 <= 9 ? ("0" + (monthOfYear + 1)) : monthOfYear + 1);
            String showDate = date + "/" + month + "/" + year;
            actualBirthDay = showDate;
            UserEdit.this.view.txtUserRegistrationBirthDate.setText(showDate);
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id){
            case DATE_DIALOG_ID:
                // With no birthday, the picker opens on today's day and month, eighteen years
                // back.
                int dialogYear =  currentYear - 18; // year
                int dialogMonth = currentMonth; // month
                int dialogDay =  currentDay; // day
                // Expects day/month/year. Parsing stops at the first bad part and keeps what was
                // already set; "10/xx/Y" gives day 10 with the default month and year.
                if (actualBirthDay.length() > 0){
                    try{
                        String[] birthDate = actualBirthDay.split("/");
                        dialogDay = Integer.parseInt(birthDate[0]);
                        dialogMonth = Integer.parseInt(birthDate[1]) - 1;
                        dialogYear = Integer.parseInt(birthDate[2]);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                DatePickerDialog birthDateSelection = new DatePickerDialog(UserEdit.this, (DatePickerDialog.OnDateSetListener) birthDate, dialogYear, dialogMonth, dialogDay);
                // Dates after now can't be picked.
                birthDateSelection.getDatePicker().setMaxDate(System.currentTimeMillis());
                return birthDateSelection;
        }
        return null;
    }

    /**
     * Linear scan returning the first province whose name equals the text exactly, including case
     * and spacing. Returns null when none matches.
     */
    private Province searchProvinceByName(String name){
        "".equals("กทม.");

        Province result = null;
        ArrayList<Province> listProvince = ((MyApp)getApplication()).getListProvince();
        for (int i = 0; i < listProvince.size(); i++){
            if (listProvince.get(i).getName().equals(name)) {
                result = listProvince.get(i);
                break;
            }
        }
        return result;
    }

    private boolean isHaveMobile(){
        // Counts characters only: any ten characters pass, while nine or eleven don't.
        return view.txtUserRegistrationTel.getText().toString().length() == 10;
    }

    private boolean isProvinceValid(){
        if (mProvince != null) return true;
        else return false;
    }

    private boolean isCanUpdateProfile(){
        boolean isValid = true;
        // &= keeps isValid false once any field fails. A field holding only spaces still counts as
        // filled.
        isValid &= view.txtUserRegistrationFirstName.getText().toString().length() > 0;
        isValid &= view.txtUserRegistrationLastName.getText().toString().length() > 0;
        return isValid;
    }

    /**
     * Copies the form into user and sets imageUserProfile, so it must run before the request is
     * built. It also strips links and auth from user.
     */
    private void prepairUserInfo(){
        user.setFirstName(view.txtUserRegistrationFirstName.getText().toString());
        user.setLastName(view.txtUserRegistrationLastName.getText().toString());
        user.setMobile(view.txtUserRegistrationTel.getText().toString());

        // A null avatar, such as a link image that hasn't finished loading, leaves the request
        // without an image.
        if (bmpUserProfile != null) imageUserProfile = new Image(bmpUserProfile);
        else imageUserProfile = null;

        user.setLinks(null);
        if (mode != FACEBOOK_MODE){
            String address = view.txtUserRegistrationAddress.getText().toString();
            address = address == null ? "-" : address;
            // The province sent is looked up again from the shown text, so it is null when that
            // text matches no entry.
            Province province = searchProvinceByName(view.txtUserRegistrationProvince.getText().toString());
            String postCode = view.txtUserRegistrationPostCode.getText().toString();
            user.setBirthday(actualBirthDay);
            user.setEmail(view.txtUserRegistrationEmail.getText().toString());

            Address newUserAddress;
            // An existing address object is updated in place rather than replaced.
            if (user.getAddress() == null){
                newUserAddress = new Address(address, postCode, province);
            }else{
                newUserAddress = user.getAddress();
                newUserAddress.setDesc(address);
                newUserAddress.setProvince(province);
                newUserAddress.setPostcode(postCode);
            }
            user.setAddress(newUserAddress);
        }else{
            user.setBirthday(null);
            user.setAddress(null);
        }
        // Credentials travel in the request's separate auth argument, not inside user.
        user.setAuth(null);
    }

    private void showChooseImageDialog(){
        // Builds a new dialog on every avatar tap; both buttons close it after starting their
        // chooser.
        dialogChooseImage = new Dialog(UserEdit.this, R.style.NoTileDialog);
        dialogChooseImage.setContentView(R.layout.layout_select_image_profile_src);
        chooseImageDialog = new ChooseImageDialogView(dialogChooseImage);
        chooseImageDialog.btnChooseFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeFromOther("อื่น ๆ");
                cancelChooseImageDialog();
            }
        });

        chooseImageDialog.btnChooseFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeFromCamera();
                cancelChooseImageDialog();
            }
        });

        dialogChooseImage.show();
    }

    private void cancelChooseImageDialog(){
        dialogChooseImage.cancel();
        dialogChooseImage.dismiss();
    }

    public void takeFromCamera(){
        // When the check returns false nothing is launched here. The permission callback for code
        // 22 calls this method again once permission is granted.
        if (permissions.checkPermissionsCamera()) {
            tempFile = ImageProcess.getOutputMediaFile(UserEdit.this);
            if (Build.VERSION.SDK_INT >= 24) { // This is for SDK 24 and over
                cameraImageUri = FileProvider.getUriForFile(UserEdit.this, "com.anywhere2go.muangthaiclaimdi.fileprovider", tempFile);
            } else {
                cameraImageUri = Uri.fromFile(tempFile);
            }
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    public void takeFromOther(String title){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, title), REQUEST_OTHER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Results other than RESULT_OK, such as a cancelled capture, change nothing.
            if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                // tempFile is the file chosen by the most recent takeFromCamera call, kept across
                // a recreated screen.
                String imagePath = tempFile.getPath();
                // The photo file is rewritten through ImageProcess with the orientation read from
                // it. It is then loaded with the 600 by 400 arguments, squared and shown in a
                // RoundImage.
                int orientation = ImageProcess.imageOreintationValidator(imagePath);
                ImageProcess.resaveSampleBitmapFromFile(imagePath, orientation, 1024, 768);
                bmpUserProfile = ImageProcess.getSampleBitmapFromFile(imagePath, 600, 400);
                bmpUserProfile = ImageProcess.resizeToSquareImage(bmpUserProfile);
                view.imageUserRegistrationAvatar.setImageDrawable(new RoundImage(bmpUserProfile));
            }else if(requestCode == REQUEST_OTHER && resultCode == RESULT_OK){
                Uri selectedImage = data.getData();
                // When the picker returns no URI, the previous bmpUserProfile is what gets squared
                // and shown.
                if(null != selectedImage) {
                    ImageDownSimple imageDownSimple = new ImageDownSimple(getApplicationContext());
                    Bitmap bitmap = imageDownSimple.getDownsampledBitmap(selectedImage, 1024, 768);
                    bmpUserProfile = bitmap;
                }
                bmpUserProfile = ImageProcess.resizeToSquareImage(bmpUserProfile);
                view.imageUserRegistrationAvatar.setImageDrawable(new RoundImage(bmpUserProfile));
            }
        }catch (IOException err){
            err.printStackTrace();
        }
    }

    private void showUpdatingProfileDialog(){
        updatingProfileDialog = new ProgressDialog(this);
        updatingProfileDialog.setCanceledOnTouchOutside(false);
        updatingProfileDialog.setTitle("กรุณารอสักครู่");
        updatingProfileDialog.setMessage("กำลังแก้ไขข้อมูลผู้ใช้งาน");
        updatingProfileDialog.show();
    }

    private void closeUpdatingProfileDialog(){
        updatingProfileDialog.dismiss();
    }

    private void sendEditProfileRequest(){
        prepairUserInfo();
        // Takes the insurance entry at fixed position 44, so the application's list needs at least
        // 45 entries. Its logo is cleared before serializing.
        Insurance insurance = ((MyApp)getApplication()).getListInsurance().get(44);
        insurance.setLogo(null);
        Device deviceInfo = new Device(this);
        // auth is the value kept in initialize, since prepairUserInfo has already cleared it on
        // user.
        SendEditUserProfileRequest request = new SendEditUserProfileRequest(deviceInfo, imageUserProfile, insurance, user, auth);
        LogManager.showErrorLog("EDIT_PROFILE_REQ", new Gson().toJson(request));
        // The reply string reaches onReceiveEditProfileRequest through this request's
        // onPostExecute.
        new WebServiceRequestBlueprint(UserEdit.this, "application/json; charset=utf-8", Constants.EDIT_PROFILE_URL, new Gson().toJson(request),WebServiceRequestBlueprint.LONG_TIMEOUT){
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                UserEdit.this.onReceiveEditProfileRequest(s);
            }
        }.execute();
    }

    private void onReceiveEditProfileRequest(String json){
        ReceiveEditUserProfileResponse response = new Gson().fromJson(json, ReceiveEditUserProfileResponse.class);
        LogManager.showErrorLog("EDIT_PROFILE_RESP", json);
        // The progress dialog closes before the result is read, on success and failure alike.
        closeUpdatingProfileDialog();
        // Success is a string flag compared against "true", case-sensitively. No reply at all
        // fails as a refusal does.
        if (response != null && response.getResult().getSuccess().equals("true")){
            // Writes the mode and the edited user first. Only if both writes succeed is the
            // server's user written over it and set on the application. If either fails, nothing
            // more happens and the screen stays open.
            if (saveUserInfo(mode, user)){
                Utilities.writeUserAuthenticate(UserEdit.this, response.getUser());
                ((MyApp)getApplication()).setCurrentUser(response.getUser());
                ((MyApp)getApplication()).setSignInMode(mode);
                ToastManager.showToast(getApplicationContext(), "แก้ไขข้อมูลผู้ใช้เรียบร้อยแล้ว");
                if (!isCanBack){
                    Intent intent = new Intent(UserEdit.this, SignIn.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
        }else{
            ToastManager.showToast(UserEdit.this, "ไม่สามารถแก้ไขผู้ใช้งานได้");
            LogManager.showErrorLog("EDIT_USER_ERROR", json);
        }
    }

    private boolean saveUserInfo(byte signinMode, User user){
        // && short-circuits: if writing the mode fails, the user is not written.
        return Utilities.writeSignInMode(UserEdit.this, signinMode) && Utilities.writeUserAuthenticate(UserEdit.this, user);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // The event is dispatched first, so focus may move, and the bounds test uses the focus
        // after dispatch.
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText || v instanceof AutoCompleteTextView) {
            try{
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts raw screen coordinates into the field's parent space so they compare
                // with getLeft and getRight. For a field at screen x 100 with left 20, a tap at
                // raw x 90 gives 90 + 20 - 100 = 10, which is left of 20 and so outside.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];
                if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header back button: without canBack, leaving goes to SignIn.
        if (!isCanBack){
            Intent intent = new Intent(UserEdit.this, SignIn.class);
            startActivity(intent);
            finish();
        }else{
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the Permissions helper, which reports to the callback registered in
        // initialize.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
