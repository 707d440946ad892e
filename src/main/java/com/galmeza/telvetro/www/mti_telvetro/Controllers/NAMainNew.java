/*
 * Runs a non-accident claim as a single activity. A view flipper moves through cause selection,
 * the incident form, a photo overview with one capture list per category, and a summary with a
 * signature. The integer currentStep decides which screen next() and prev() set up, and each
 * screen rebinds the shared header Next and Back buttons. Selections and form values live partly
 * in the MyApp application object and partly in fields here. Sending runs one web request at a
 * time: policy lookup, creation of a claim shell, one damage upload per photo, then the final
 * submit with the signature.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CauseListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.DamageListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.PartItemListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.NetworkConnectivity;
import com.galmeza.telvetro.www.mti_telvetro.Commons.NetworkMonitorListener;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ViewFlipperAnimation;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Request.GetPolicyRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response.GetPolicyResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddDamage.Request.AddDamageNARequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddDummy.Request.AddDummyNARequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddSubmit.Request.SubmitNAClaimRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.Response.ReceiveNAResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Address;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Amphur;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Cause;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Damage;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.DamageAndImageMatching;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Driver;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MTIPolicy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.PartItem;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Relation;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Tambol;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.NAMainViewNew;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.TakeAPhotoDialogGuideView;
import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.text.BreakIterator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NAMainNew extends Activity {

    /**
     * Wrapper over the widgets of layout_na_main_new, built in initialize after setContentView;
     * every screen method reaches its widgets through it.
     */
    private NAMainViewNew view;
    private ArrayList<Integer> listMainView;
    private ArrayList<Integer> listSubView;
    /**
     * Per-step header titles, loaded by getTitleResource before the first next() call and indexed
     * by setNATitle.
     */
    private String[] strTitle;
    private String[] strNextTitle;
    /**
     * Guide texts indexed by a photo mode byte; showGuideDialog() with no argument reads entries 0
     * to 3, so the array must hold at least four.
     */
    private String[] strDialogMessage;
    private String owner;
    /**
     * Policy number from the launching intent; step 4 refuses to send when it is empty.
     */
    private String policy;
    /**
     * Display form of the picked date, day unpadded and month padded: monthOfYear 2 with day 5
     * gives "5/03/" followed by the year. sendSubmitRequest sends it with the time.
     */
    private String actualDate;
    /**
     * Province resolved by exact name; the form's Next button refuses to move on while it is null,
     * and sendDummyRequest dereferences it. A successful submit resets it to null.
     */
    private Province mProvince = null;
    /**
     * Amphur picked from the list, replaced by the object MyApp.setTambol returns, whose tambols
     * feed setTambolList.
     */
    private Amphur mAmphur;
    /**
     * Result of MyApp.setAmphur for the picked province; setAmphurList reads its names from
     * mProvince rather than from this field.
     */
    private Province mProvinceForAmphur;
    /**
     * Car id from the intent, 0 when the extra is absent; sendDummyRequest wraps it in a Car on
     * the policy.
     */
    private int carId;
    /**
     * Zero-padded yyyy-MM-dd form of the picked date. It is compared with getCurrentDate() to
     * detect today, and it is the date part of the claim's incident time.
     */
    private String sendToDBDate;

    // for take a photo
    private ArrayList<PartItem> listDrivingLicense;
    /**
     * Damage and image pairs built by combineDamage, uploaded in list order; currentDamage indexes
     * it.
     */
    private ArrayList<DamageAndImageMatching> listResultDamage;
    /**
     * Index of the damage upload in flight; stays -1 until the claim shell exists, then counts up
     * from 0.
     */
    private int currentDamage = -1;
    /**
     * One list of captured PartItems per photo category; onActivityResult appends to them and the
     * category adapters can replace them.
     */
    private ArrayList<PartItem> listCarBook;
    private ArrayList<PartItem> listCarFront;
    private ArrayList<PartItem> listDamagePart;

    /**
     * Progress dialog shown from the claim shell request to the end of the submit; showRetryDialog
     * dismisses it on failure.
     */
    private  ProgressDialog dialogSubmit;

    /**
     * Camera permission helper; the system's permission results are forwarded to it in
     * onRequestPermissionsResult.
     */
    private Permissions permissions;
    /**
     * Claim returned by the shell request; it is attached to every damage upload and to the final
     * submit.
     */
    private Claim currentClaim;
    /**
     * Runs parallel to listResultDamage: entry i holds photo i's position within its category and
     * that category's size, for the progress text.
     */
    private List<Count> countList = new ArrayList<Count>();
    private Uri mImageCaptureUri;
    /**
     * File for the capture in progress. onActivityResult reads only this field, so each new
     * capture replaces the path of the one before.
     */
    private File tempFile;
    private File mCurrentPhotoFile;

    /**
     * Wizard position: -1 before start, 0 causes, 1 form, 2 photo overview, 3 summary, 4 sending.
     */
    private int currentStep;
    /**
     * Kept so onDestroy can unregister this exact listener from the shared network monitor.
     */
    private NetworkMonitorListener networkMonitorListener;
    protected static final int CAPTURE_REQUEST = 0;
    /**
     * Photo categories, also used as camera request codes. The overview has no car book row, so
     * CAR_FRONT - 1 and DAMAGE_PART - 1 give its rows 1 and 2.
     */
    protected static final byte DRIVING_LICENSE = 0x00;
    protected static final byte CAR_BOOK = 0x01;
    protected static final byte CAR_FRONT = 0x02;
    protected static final byte DAMAGE_PART = 0x03;
    /**
     * Request codes for the location settings screen and the signature screen, kept apart from the
     * photo codes 0 to 3.
     */
    private final byte GPS_SETTING = 0x09;
    private final byte SIGNATURE = 0x07;
    /**
     * True from the claim shell response until a successful submit; its only effect is to gate the
     * lost-connection log.
     */
    private boolean isAlreadySend = false;
    /**
     * While true, each capture first shows the guide dialog; only its OK button clears the flag.
     */
    private boolean isShowFirstTime = true;


    // for take DateTime
    private int currentClaimMonth;
    private int currentClaimYear;
    private int currentClaimDay;
    private int currentClaimHour;
    private int currentClaimMinute;
    /**
     * Ids passed to showDialog and switched on in onCreateDialog.
     */
    private static final int DATE_DIALOG_ID = 0;
    private static final int TIME_DIALOG_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup happens in initialize, which also shows the first step.
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Order matters here. The layout is set before the view wrapper is built. Titles and photo
     * lists are created before next() runs. currentStep is set to -1 so that next() moves to step
     * 0 and binds the cause screen's buttons.
     */
    private void initialize(){
        setContentView(R.layout.layout_na_main_new);
        view = new NAMainViewNew(this);
        permissions =new Permissions(this);
        // Both callbacks are empty. When the camera check fails, that tap takes no photo, and the
        // user has to tap again after granting.
        permissions.addCallbackPermission(new CallbackPermission() {
            @Override
            public void onPermissionDenied(int requestCode) {

            }

            @Override
            public void onPermissionGranted(int requestCode) {

            }
        });
        // Reset before getPassedData, so a missing extras bundle leaves an empty policy for step
        // 4's check.
        policy = "";
        mProvince = null;

        setupNAClaimSubmitDialog();
        getPassedData();
        setNAView();
        getTitleResource();
        initializeTakeAPhoto();
        hideKeyboard();
        getLocation();
        setNetworkConnectionCheckingListener();

        currentStep = -1;
        next();
    }

    /**
     * Builds the progress dialog reused by the whole send chain; touches outside it do not dismiss
     * it while requests run.
     */
    private void setupNAClaimSubmitDialog(){
         dialogSubmit = new ProgressDialog(this);
        dialogSubmit.setCanceledOnTouchOutside(false);
        dialogSubmit.setTitle("กรุณารอสักครู่");
    }



    /**
     * Hides the soft keyboard whenever the flipper's focus changes, in either direction.
     */
    private void hideKeyboard(){
        view.viewFlipperNA.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        });
    }

    /**
     * Configures and starts the shared network monitor, then registers a listener. The listener
     * only logs a lost connection, and only while a claim has been partly sent.
     */
    private void setNetworkConnectionCheckingListener(){
        // Initialize and start network monitor for internet connection
        NetworkConnectivity.sharedNetworkConnectivity().configure(this);
        NetworkConnectivity.sharedNetworkConnectivity().startNetworkMonitor();

        // Delegate for connectivity changes
        networkMonitorListener = new NetworkMonitorListener() {
            @Override
            public void connectionCheckInProgress() {

            }

            @Override
            public void connectionEstablished() {

            }

            @Override
            public void connectionLost() {

                if(isAlreadySend == true){
                    LogManager.showErrorLog("Connection", "Lost!!");
                }
            }
        };
        NetworkConnectivity.sharedNetworkConnectivity().addNetworkMonitorListener(networkMonitorListener);
    }

    private void getPassedData(){
        Bundle extras = getIntent().getExtras();
        // With no extras, policy stays empty, carId stays 0 and owner stays null.
        if (extras != null) {
            policy = extras.getString("policy");
            carId = extras.getInt("carId", 0);
            owner = extras.getString("owner");
        }
    }

    /**
     * Builds the cause screen once. The adapter is given MyApp's shared cause list, and row clicks
     * change that list in place, so selections survive moves between steps.
     */
    private void setNAView() {
        listMainView = new ArrayList<Integer>();
        listSubView = new ArrayList<Integer>();
        listResultDamage = new ArrayList<DamageAndImageMatching>();

        // Fixed integers for listMainView and listSubView.
        listMainView.add(0);
        listMainView.add(1);
        listMainView.add(6);

        listSubView.add(2);
        listSubView.add(3);
        listSubView.add(4);
        listSubView.add(5);

        ArrayList<Cause> listNAType = ((MyApp) getApplication()).getListNAType();
        CauseListAdapter adapter = new CauseListAdapter(this, listNAType);
        view.selectCause.listCause.setItemsCanFocus(true);
        view.selectCause.listCause.setAdapter(adapter);

        // Sets up the extra "other" row: its checkbox shows or hides the free-text field.
        view.selectCause.lblNASelectCauseItem.setText("อื่น ๆ");
        view.selectCause.txtNaSelectCauseItem.setVisibility(View.GONE);
        view.selectCause.cbNaSelectCauseItem.setClickable(true);
        view.selectCause.cbNaSelectCauseItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    view.selectCause.txtNaSelectCauseItem.setVisibility(View.VISIBLE);
                } else {
                    view.selectCause.txtNaSelectCauseItem.setVisibility(View.GONE);
                    view.selectCause.txtNaSelectCauseItem.setText("");
                }
            }
        });
    }


    /**
     * Binds step 0: row clicks toggle a cause, and Next checks the choice before moving on.
     */
    private void setCauseList() {
        view.selectCause.listCause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Flips the row's own checkbox and writes the same state into the Cause at that
                // position. The adapter is built over this list, so positions match.
                CheckBox cbCheck = (CheckBox) view
                        .findViewById(R.id.cbNaSelectCauseItem);
                boolean isChecked = cbCheck.isChecked();
                cbCheck.setChecked(!isChecked);

                ArrayList<Cause> listNAType = ((MyApp) getApplication())
                        .getListNAType();

                Cause npCheck = listNAType.get(position);
                npCheck.setActive(!isChecked);
                listNAType.set(position, npCheck);
                ((MyApp) getApplication()).setListNAType(listNAType);
            }
        });

        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next moves on when at least one box is ticked and the "other" box does not have
                // an empty text field. With "other" ticked and no text, a toast blocks the move;
                // with "other" unticked, the text is not checked.
                if (isLeast1Checked()) {
                    if (view.selectCause.txtNaSelectCauseItem.getText().toString().length() > 0 && view.selectCause.cbNaSelectCauseItem.isChecked()) {
                        next();
                    } else if (view.selectCause.txtNaSelectCauseItem.getText().toString().length() == 0 && view.selectCause.cbNaSelectCauseItem.isChecked()) {
                        ToastManager.showToast(getBaseContext(), "โปรดกรอกลักษณะเกิดเหตุของท่าน");
                    } else {
                        next();
                    }
                } else {
                    ToastManager.showToast(getBaseContext(), "โปรดเลือกลักษณะเกิดเหตุอย่างน้อย 1 ตัวเลือก");
                }
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prev();
            }
        });
    }

    /**
     * Counts only the first four causes and the "other" checkbox. The shared list must hold at
     * least four entries, or get(3) throws.
     */
    private boolean isLeast1Checked() {

        return (((Cause) ((MyApp) getApplication()).getListNAType().get(0)).isActive() ||
                ((Cause) ((MyApp) getApplication()).getListNAType().get(1)).isActive() ||
                ((Cause) ((MyApp) getApplication()).getListNAType().get(2)).isActive() ||
                ((Cause) ((MyApp) getApplication()).getListNAType().get(3)).isActive() ||
                view.selectCause.cbNaSelectCauseItem.isChecked());
    }

    // ----------------------------------------- FillDesc ------------------------------------------
    private void initializeFillDesc() {
        // Retakes the current time each time the form opens, so "today" and the time limit follow
        // the moment the screen is shown. This method runs on every entry to step 1, from next()
        // and from prev().
        getDateTimeNow();
        setClickToShowDateTimeDialog();
        setProvinceList();
        setRelation();
        setValidation();

        // A time like "09:30" is five characters long, so the time field stays enabled only when a
        // full time is already present.
        if(view.fillDesc.txtNAMockFillDescTime.getText().toString().length() > 4){
            view.fillDesc.txtNAMockFillDescTime.setEnabled(true);
        }else{
            view.fillDesc.txtNAMockFillDescTime.setEnabled(false);
        }

        view.fillDesc.txtNAMockFillDescDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 0 means the change inserted no characters, as when the date is
                // cleared; the time is then wiped and locked. Picking a date inserts text and
                // unlocks the field.
                if (count == 0){
                    view.fillDesc.txtNAMockFillDescTime.setText("");
                    view.fillDesc.txtNAMockFillDescTime.setEnabled(false);
                }else{
                    view.fillDesc.txtNAMockFillDescTime.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // ปรับหนังสือที่ header ด้านบน
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerNext));
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the province again from the typed text, because the user may type a
                // name instead of picking it from the list. Exact text equality decides the match.
                mProvince = searchProvinceByName(view.fillDesc.txtNAMockFillDescProvince
                        .getText().toString());
                if (checkFillInput()) {
                    if (mProvince != null) {
                        next();
                    } else {
                        ToastManager.showToast(getBaseContext(), "จังหวัดที่กรอกไม่ถูกต้อง");
                    }
                } else {
                    ToastManager.showToast(getBaseContext(), "คุณกรอกข้อมูลไม่ครบ");
                }


            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prev();
            }
        });
    }

    private void setValidation(){

    }

    // ตรวจสอบว่า พิมพ์ค่ามาหมดหรือยัง
    private boolean checkFillInput() {
        // Requires non-empty date, time, address, tambol, amphur, driver names and phone. The
        // province is checked separately by name lookup, and the relation spinner always has a
        // selection.
        return (view.fillDesc.txtNAMockFillDescDate.getText().toString()
                .length() > 0
                && view.fillDesc.txtNAMockFillDescTime.getText().toString()
                .length() > 0
                && view.fillDesc.txtNAMockFillDescAccidentAddress.getText()
                .toString().length() > 0
                && view.fillDesc.txtNAMockFillDescTambol.getText().toString()
                .length() > 0
                && view.fillDesc.txtNAMockFillDescAmphur.getText().toString()
                .length() > 0
                && view.fillDesc.txtNAMockFillDescDriverFirstName
                .getText().toString().length() > 0
                && view.fillDesc.txtNAMockFillDescDriverLastName.getText()
                .toString().length() > 0 && view.fillDesc.txtNAMockFillDescDriverTel
                .getText().toString().length() > 0);
    }

    private void setClickToShowDateTimeDialog() {
        // Opens the picker on any touch event, and returns false so the field still gets the
        // touch.
        view.fillDesc.txtNAMockFillDescDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                showDateDialog(DATE_DIALOG_ID);
                return false;
            }
        });

        view.fillDesc.txtNAMockFillDescTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                showTimeDialog();
                return false;
            }
        });
    }


    /**
     * Activity.showDialog builds each id once through onCreateDialog and then reuses that dialog,
     * so the picker's starting values come from the first time it was shown.
     */
    private void showDateDialog(int id) {
        showDialog(id);
    }

    private void showTimeDialog() {
        showDialog(TIME_DIALOG_ID);
    }

    private DatePickerDialog.OnDateSetListener claimDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear,
                              int dayOfMonth) {

            // monthOfYear is 0-based. Index 2 becomes "03" for both stored forms, and day 5
            // becomes "5" for display and "05" for sendToDBDate.
            String monthTemp = "" + ((monthOfYear + 1) <= 9 ? "0" + (monthOfYear + 1)
                    : (monthOfYear + 1));
            actualDate = "" + dayOfMonth + "/" + monthTemp + "/" + year;

            String monthLong = (monthOfYear + 1) <= 9 ? "0" + (monthOfYear + 1) : "" + (monthOfYear + 1);   // 1000-01-01
            String dayLong = dayOfMonth <= 9 ? "0" + dayOfMonth : "" + dayOfMonth;
            sendToDBDate = "" + year + "-" + (monthLong) + "-" + (dayLong);

            view.fillDesc.txtNAMockFillDescDate.setText(actualDate);
            // Clears the time whenever the date changes, because the limit on the time depends on
            // whether the new date is today.
            view.fillDesc.txtNAMockFillDescTime.setText("");
            view.fillDesc.txtNAMockFillDescTime.setEnabled(true);
        }
    };

    private  boolean isSelected = false;
    private boolean isSetTime = false;

    private TimePickerDialog.OnTimeSetListener timeDate = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {

            // a claim on today's date cannot be later than now
            if(getCurrentDate().equals(sendToDBDate) ) {
                // Example with a snapshot of 14:20 and today's date: picking 15:05 fails the hour
                // test and becomes 14:20, and picking 14:45 fails the minute test and becomes
                // 14:20. Any earlier time is kept. Dates other than today are not limited.
                if (hourOfDay > currentClaimHour) {
                    view.fillDesc.txtNAMockFillDescTime.setText(String.format("%02d", currentClaimHour) + ":" + String.format("%02d", currentClaimMinute));
                    hourOfDay = currentClaimHour;
                    minute = currentClaimMinute;
                }

                if (hourOfDay == currentClaimHour && minute > currentClaimMinute) {
                    view.fillDesc.txtNAMockFillDescTime.setText(String.format("%02d", currentClaimHour) + ":" + String.format("%02d", currentClaimMinute));
                    hourOfDay = currentClaimHour;
                    minute = currentClaimMinute;
                }
            }
            // Writes the final, possibly limited, time as HH:mm; this replaces the text set by the
            // branches above.
            view.fillDesc.txtNAMockFillDescTime.setText(String.format("%02d", hourOfDay)+":"+String.format("%02d", minute));
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds a picker by id; the listeners claimDate and timeDate receive the chosen values.
        final Calendar cal = Calendar.getInstance();
        switch (id) {
            case DATE_DIALOG_ID:
                final DatePickerDialog datePickerDialog = new DatePickerDialog(
                        this,
                        android.R.style.Theme_Holo_Light_Dialog,
                        claimDate, currentClaimYear, currentClaimMonth+1,
                        currentClaimDay);

                // The maximum date of now keeps future dates out of the picker.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

                datePickerDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                return datePickerDialog;
            case TIME_DIALOG_ID:
                final TimePickerDialog timePickerDialog = new TimePickerDialog(
                        this,android.R.style.Theme_Holo_Light_Dialog,
                        timeDate, currentClaimHour,
                        currentClaimMinute, true)
                {
                    // When the dialog stops, the picker is reset to the snapshot time, so the
                    // reused dialog opens at "now" the next time.
                    @Override
                    protected void onStop() {
                        super.onStop();

                        updateTime(currentClaimHour,currentClaimMinute);

                    }

                    // Limits the wheels while the user scrolls, by the same rule as timeDate, so
                    // the picker cannot show a time after now on today's date.
                    @Override
                    public void onTimeChanged(TimePicker picker, int hourOfDay, int minute) {

                        if(getCurrentDate().equals(sendToDBDate) ) {

                            if (hourOfDay > currentClaimHour) {
                                picker.setCurrentHour(currentClaimHour);
                                picker.setCurrentMinute(currentClaimMinute);
                                view.fillDesc.txtNAMockFillDescTime.setText(String.format("%02d", currentClaimHour) + ":" + String.format("%02d", currentClaimMinute));
                            }

                            if (hourOfDay == currentClaimHour && minute > currentClaimMinute) {
                                picker.setCurrentHour(currentClaimHour);
                                picker.setCurrentMinute(currentClaimMinute);
                                view.fillDesc.txtNAMockFillDescTime.setText(String.format("%02d", currentClaimHour) + ":" + String.format("%02d", currentClaimMinute));
                            }
                        }
                    }
                };

                // Runs only when the time dialog is first built, clearing any time typed before
                // it.
                view.fillDesc.txtNAMockFillDescTime.setText("");
                timePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                return timePickerDialog;

        }
        return null;
    }

    /**
     * Formats the snapshot as zero-padded yyyy-MM-dd, the same shape as sendToDBDate, so a string
     * comparison tells whether the picked date is today. Month index 2 with day 5 gives "-03-05"
     * after the year.
     */
    private String getCurrentDate(){


        return ""+ "" + currentClaimYear + "-" + ((currentClaimMonth+1) < 10 ? "0"+ (currentClaimMonth+ 1) : currentClaimMonth + 1) + "-" + (currentClaimDay < 10 ? "0" + currentClaimDay : currentClaimDay);
    }

    private void getDateTimeNow(){
        Calendar cal = Calendar.getInstance();
        currentClaimYear = cal.get(Calendar.YEAR);
        currentClaimMonth = cal.get(Calendar.MONTH);
        currentClaimDay = cal.get(Calendar.DAY_OF_MONTH);
        currentClaimHour = cal.get(Calendar.HOUR_OF_DAY);
        currentClaimMinute = cal.get(Calendar.MINUTE);
    }

    private void setRelation() {
        // The adapter comes from MyApp. sendDummyRequest uses the selected position to index
        // getListRelation(), so the two must have the same order.
        view.fillDesc.spinnerNAMockFillDescRelation.setAdapter(((MyApp) getApplication()).getAdapterRelation());
    }

    private void setProvinceList() {
        view.fillDesc.txtNAMockFillDescProvince.setAdapter(((MyApp) getApplication()).getAdapterProvince());
        // Picking a province resolves it by name, has MyApp load its amphurs, and rebuilds the
        // amphur suggestions. Typing without picking skips this step.
        view.fillDesc.txtNAMockFillDescProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The listener's parameter named view hides the field, so NAMainNew.this.view is
                // needed.
                mProvince = searchProvinceByName(NAMainNew.this.view.fillDesc.txtNAMockFillDescProvince.getText().toString());
                if (mProvince != null) {
                    mProvinceForAmphur = ((MyApp) getApplication()).setAmphur(mProvince);
                    setAmphurList();
                }
            }
        });
    }

    /**
     * Linear search returning the first exact, case-sensitive name match, or null when no name
     * matches or the list is empty.
     */
    private Province searchProvinceByName(String provinceName) {
        ArrayList<Province> listProvince = ((MyApp) getApplication()).getListProvince();
        Province provinceSearched = null;

        for (int i = 0; i < listProvince.size(); i++) {
            if (listProvince.get(i).getName().equals(provinceName)) {
                provinceSearched = listProvince.get(i);
                break;
            }
        }

        return provinceSearched;
    }

    /**
     * Same exact-match search over a given amphur list; null when nothing matches.
     */
    private Amphur searchAmphurByName(ArrayList<Amphur> listAmphur,
                                      String amphurName) {
        Amphur amphurSearched = null;

        for (int i = 0; i < listAmphur.size(); i++) {
            if (listAmphur.get(i).getName().equals(amphurName)) {
                amphurSearched = listAmphur.get(i);
                break;
            }
        }

        return amphurSearched;
    }

    /**
     * Same exact-match search over a given tambol list; null when nothing matches.
     */
    private Tambol searchTambolByName(ArrayList<Tambol> listTambol,
                                      String tambolName) {
        Tambol tambolSearched = null;

        for (int i = 0; i < listTambol.size(); i++) {
            if (listTambol.get(i).getName().equals(tambolName)) {
                tambolSearched = listTambol.get(i);
                break;
            }
        }

        return tambolSearched;
    }

    /**
     * Fills the amphur suggestions from mProvince's amphurs. A pick is resolved by name and
     * replaced by the MyApp.setTambol result, and then the tambol suggestions are built.
     */
    private void setAmphurList() {
        String[] nameAmphur = new String[mProvince.getAmphurs().size()];

        for (int i = 0; i < nameAmphur.length; i++) {
            nameAmphur[i] = mProvince.getAmphurs().get(i).getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(NAMainNew.this,
                R.layout.layout_custom_left_spinner_item, android.R.id.text1,
                nameAmphur);
        view.fillDesc.txtNAMockFillDescAmphur.setAdapter(adapter);
        view.fillDesc.txtNAMockFillDescAmphur.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mAmphur = searchAmphurByName(mProvince.getAmphurs(),NAMainNew.this.view.fillDesc.txtNAMockFillDescAmphur.getText().toString());
                if (mAmphur != null) {
                    mAmphur = ((MyApp) getApplication()).setTambol(mAmphur);
                    setTambolList();
                }
            }
        });
    }

    /**
     * Fills the tambol suggestions from mAmphur. The click listener does nothing, so the tambol is
     * kept only as the field's text.
     */
    private void setTambolList() {
        String[] nameTambol = new String[mAmphur.getTambols().size()];

        for (int i = 0; i < nameTambol.length; i++) {
            nameTambol[i] = mAmphur.getTambols().get(i).getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                NAMainNew.this, R.layout.layout_custom_left_spinner_item,
                android.R.id.text1, nameTambol);
        view.fillDesc.txtNAMockFillDescTambol.setAdapter(adapter);
        view.fillDesc.txtNAMockFillDescTambol
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    }
                });
    }

    /**
     * Builds amphur suggestions from MyApp's province and district pair array at the given index,
     * replacing the amphur adapter.
     */
    private void setDistrictList(int index) {
        String[] nameDistrict = new String[((MyApp) getApplication())
                .getListPairProvinceAndDistrict()[index].getDistrict().length];

        for (int i = 0; i < nameDistrict.length; i++) {
            nameDistrict[i] = ((MyApp) getApplication())
                    .getListPairProvinceAndDistrict()[index].getDistrict()[i];
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(NAMainNew.this,
                R.layout.layout_custom_left_spinner_item, android.R.id.text1,
                nameDistrict);
        view.fillDesc.txtNAMockFillDescAmphur.setAdapter(adapter);
    }

    /**
     * Copies the form into MyApp on the move to step 2; fillData later reads the date and time
     * back from there.
     */
    private void saveData() {
        ((MyApp) getApplication()).setDate(view.fillDesc.txtNAMockFillDescDate.getText().toString());
        ((MyApp) getApplication()).setTime(view.fillDesc.txtNAMockFillDescTime.getText().toString());
        ((MyApp) getApplication()).setAddress(view.fillDesc.txtNAMockFillDescAccidentAddress.getText().toString());
        ((MyApp) getApplication()).setProvince(view.fillDesc.txtNAMockFillDescProvince.getText().toString());
        ((MyApp) getApplication()).setDistrict(view.fillDesc.txtNAMockFillDescAmphur.getText().toString());

        ((MyApp) getApplication()).setTambol(view.fillDesc.txtNAMockFillDescTambol.getText().toString());

        ((MyApp) getApplication()).setDriverFirstName(view.fillDesc.txtNAMockFillDescDriverFirstName.getText().toString());
        ((MyApp) getApplication()).setDriverLastName(view.fillDesc.txtNAMockFillDescDriverLastName.getText().toString());
        ((MyApp) getApplication()).setDriverTel(view.fillDesc.txtNAMockFillDescDriverTel.getText().toString());
        ((MyApp) getApplication()).setDriverRelation(view.fillDesc.spinnerNAMockFillDescRelation.getSelectedItem().toString());
    }

    // ---------------------------------------------------------------------------------------------------


    // ---------------------------------------------------------------------------------------------------
    // ----------------------------------------- ListPhotoOverview -------------------------------------------
    private void initializeListPhotoOverview() {
       // Three rows: driving licence, car front and damage. Row positions are the category
       // constants minus one for the last two, because car book has no row.
       final ArrayList<PartItem> listPhotoOverViewValue = new ArrayList<PartItem>();
        listPhotoOverViewValue
                .add(new PartItem(
                        null,
                        getResources().getString(R.string.NAListPhotoOverviewTitle),
                        getResources().getString(R.string.NAListPhotoOverviewDrivingLicenseItem)));
        listPhotoOverViewValue
                .add(new PartItem(
                        null,
                        getResources().getString(R.string.NAListPhotoOverviewTitle),
                        getResources().getString(R.string.NAListPhotoOverviewCarFrontItem)));
        listPhotoOverViewValue
                .add(new PartItem(
                        null,
                        getResources().getString(R.string.NAListPhotoOverviewTitle),
                        getResources().getString(R.string.NAListPhotoOverviewDamageItem)));

        // set Thumbnail
        if (!listDrivingLicense.isEmpty()) {
            PartItem dli = listPhotoOverViewValue.get(DRIVING_LICENSE);
            dli.setBmpPart(listDrivingLicense.get(0).getBmpPart());
            listPhotoOverViewValue.set(DRIVING_LICENSE, dli);
        }

        if (!listCarFront.isEmpty()) {
            PartItem cfri = listPhotoOverViewValue.get(CAR_FRONT - 1);
            cfri.setBmpPart(listCarFront.get(0).getBmpPart());
            listPhotoOverViewValue.set(CAR_FRONT - 1, cfri);
        }

        if (!listDamagePart.isEmpty()) {
            PartItem dpi = listPhotoOverViewValue.get((DAMAGE_PART - 1));
            dpi.setBmpPart(listDamagePart.get(0).getBmpPart());
            listPhotoOverViewValue.set(DAMAGE_PART - 1, dpi);
        }

        PartItemListAdapter adapter = new PartItemListAdapter(this, listPhotoOverViewValue, true);

        view.listPhotoOverview.setAdapter(adapter);
        view.listPhotoOverview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {

                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation
                        .inFromRightAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation
                        .outToLeftAnimation());


                view.takeAPhoto.viewTakeAPhotoMode.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
                view.takeAPhoto.viewTakeAPhotoMode.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());

                // Flipper child 3 is the capture screen, and the inner flipper's children 0, 2 and
                // 3 are the licence, car front and damage panes. The category method runs first so
                // the header and capture button point at that category.
                switch (position) {
                    case DRIVING_LICENSE:
                        setDrivingLicenseList();

                        view.viewFlipperNA.setDisplayedChild(3);
                        view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(0);
                        break;
                    case CAR_FRONT - 1:
                        setCarFrontList();

                        view.viewFlipperNA.setDisplayedChild(3);
                        view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(2);
                        break;
                    case DAMAGE_PART - 1:
                        setDamageList();

                        view.viewFlipperNA.setDisplayedChild(3);
                        view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(3);
                        break;
                }

            }
        });

        view.header.btnHeaderBack
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prev();
                    }
                });

        // Next appears only when all three categories have at least one photo, so the summary
        // cannot be reached with a category empty.
        if (!listDrivingLicense.isEmpty() && !listCarFront.isEmpty()
                && !listDamagePart.isEmpty()) {
            view.header.lblHeaderBackNext.setText(getResources().getString(
                    R.string.headerNext));
            view.header.btnHeaderNext.setVisibility(View.VISIBLE);
            view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        next();
                }
            });
        } else {
            view.header.btnHeaderNext.setVisibility(View.GONE);
        }

        setNATitle();
    }
    // -----------------------------------------------------------------------------------------------

    // ------------------------------------- TakeAPhoto --------------------------------------------
    private void initializeTakeAPhoto() {
        listDrivingLicense = new ArrayList<PartItem>();
        listCarBook = new ArrayList<PartItem>();
        listCarFront = new ArrayList<PartItem>();
        listDamagePart = new ArrayList<PartItem>();


    }

    private void callTakeAPhotoDialog(final byte takeAPhotoMode) {
        // Shows the guide dialog until the user confirms it once; Cancel leaves the flag set and
        // takes no photo.
        if(isShowFirstTime) {

            final Dialog dialog = new Dialog(this, R.style.NoTileDialog);
            dialog.setContentView(R.layout.layout_take_a_photo_guide_dialog);

            final TakeAPhotoDialogGuideView takeAPhotoDialogGuideView = new TakeAPhotoDialogGuideView(dialog);
            takeAPhotoDialogGuideView.btnTakeAPhotoGuideCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            takeAPhotoDialogGuideView.btnTakeAPhotoGuideOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowFirstTime = false;
                    callTakeAPhotoIntent(takeAPhotoMode);
                    dialog.dismiss();
                }
            });


            dialog.show();
        }else{
            callTakeAPhotoIntent(takeAPhotoMode);
        }

    }

    /**
     * Creates a new output file for each capture and passes the category as the request code,
     * which onActivityResult switches on.
     */
    private void callTakeAPhotoIntent(int caseNo){
        if (permissions.checkPermissionsCamera()) {
            tempFile = ImageProcess.getOutputMediaFile(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                mImageCaptureUri = FileProvider.getUriForFile(this, "com.anywhere2go.muangthaiclaimdi.fileprovider", tempFile);
            } else {

                mImageCaptureUri = Uri.fromFile(tempFile);
            }

            ToastManager.showToast(getApplication(),
                    "กรุณาถ่ายรูปในแนวนอน");
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(intent, caseNo);
        }
    }

    /**
     * Rebuilds the licence pane each time it is shown or a photo arrives. The adapter is new each
     * time, and the shared capture button and header buttons are rebound to this category.
     */
    private void setDrivingLicenseList() {
        LogManager.showDebugLog("SHOW", "DRIVING");
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerNext));

        if(listDrivingLicense.size() > 0) {
            view.takeAPhoto.lblNADrivingLicenseNoDataTitle.setVisibility(View.GONE);
        }
        else {

            view.takeAPhoto.lblNADrivingLicenseNoDataTitle
                    .setVisibility(View.VISIBLE);
        }
            DamageListAdapter adapterDrivingLicense = new DamageListAdapter(
                    NAMainNew.this, listDrivingLicense) {
                @Override
                public void notifyDataSetChanged() {
                    super.notifyDataSetChanged();
                    // After the adapter changes, the field takes the adapter's list. Removals made
                    // in the adapter then reach the overview and the upload, and the empty label
                    // follows the new size.
                    listDrivingLicense = listDamage;
                    if(listDrivingLicense.size() > 0) {
                        view.takeAPhoto.lblNADrivingLicenseNoDataTitle
                                .setVisibility(View.GONE);
                    }
                    else {
                        view.takeAPhoto.lblNADrivingLicenseNoDataTitle
                                .setVisibility(View.VISIBLE);
                    }
                }


            };
        view.takeAPhoto.listNADrivingLicense.setAdapter(adapterDrivingLicense);

        view.takeAPhoto.listNADrivingLicense.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "DRIVING");
                callTakeAPhotoDialog(DRIVING_LICENSE);

            }
        });

        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerFinish));
        // Next and Back both rebuild the overview, which refreshes its thumbnails and Next
        // visibility, and return to flipper child 2. currentStep stays at 2.
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.lblHeaderBackTitle.setText(getResources().getString(
                R.string.NAListPhotoOverviewDrivingLicenseItem));
    }

    /**
     * Same pattern as the licence pane for the car book list: an adapter that writes its list
     * back, the capture button bound to CAR_BOOK, and both header buttons returning to the
     * overview.
     */
    private void setCarBookList() {
        LogManager.showDebugLog("SHOW", "CARBOOK");
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerNext));

        if(listCarBook.size() > 0) {
            view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.GONE);
        }
        else {
            view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.VISIBLE);
        }

        DamageListAdapter adapterCarBook = new DamageListAdapter(NAMainNew.this, listCarBook) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listCarBook = listDamage;

                if(listCarBook.size() > 0) {
                    view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.GONE);
                }
                else {
                    view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.VISIBLE);
                }
            }
        };
        view.takeAPhoto.listNACarBook.setAdapter(adapterCarBook);

        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "CAR BOOK");
                callTakeAPhotoDialog(CAR_BOOK);

            }
        });

        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerFinish));
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.lblHeaderBackTitle.setText(getResources().getString(
                R.string.NAListPhotoOverviewCarBookItem));
    }

    /**
     * Same pattern for the car front pane; captures use request code CAR_FRONT.
     */
    private void setCarFrontList() {
        LogManager.showDebugLog("SHOW", "CARFRONT");
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerNext));

        if (listCarFront.size() > 0) {
            view.takeAPhoto.lblNACarFrontNoDataTitle
                    .setVisibility(View.GONE);
        } else {
            view.takeAPhoto.lblNACarFrontNoDataTitle
                    .setVisibility(View.VISIBLE);
        }

        DamageListAdapter adapterCarFront = new DamageListAdapter(
                NAMainNew.this, listCarFront) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listCarFront = listDamage;

                if (listCarFront.size() > 0) {
                    view.takeAPhoto.lblNACarFrontNoDataTitle
                            .setVisibility(View.GONE);
                } else {
                    view.takeAPhoto.lblNACarFrontNoDataTitle
                            .setVisibility(View.VISIBLE);
                }
            }
        };
        view.takeAPhoto.listNACarFront.setAdapter(adapterCarFront);

        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "CAR FRONT");
                callTakeAPhotoDialog(CAR_FRONT);

            }
        });

        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerFinish));
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.lblHeaderBackTitle.setText(getResources().getString(
                R.string.NAListPhotoOverviewCarFrontItem));
    }

    /**
     * Same pattern for the damage pane; captures use request code DAMAGE_PART.
     */
    private void setDamageList() {
        LogManager.showDebugLog("SHOW", "DAMAGE");
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerNext));

        if (listDamagePart.size() > 0) {
            view.takeAPhoto.lblNADamagePartNoDataTitle
                    .setVisibility(View.GONE);
        } else {
            view.takeAPhoto.lblNADamagePartNoDataTitle
                    .setVisibility(View.VISIBLE);
        }

        DamageListAdapter adapterDamagePart = new DamageListAdapter(
                NAMainNew.this, listDamagePart) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listDamagePart = listDamage;

                if (listDamagePart.size() > 0) {
                    view.takeAPhoto.lblNADamagePartNoDataTitle
                            .setVisibility(View.GONE);
                } else {
                    view.takeAPhoto.lblNADamagePartNoDataTitle
                            .setVisibility(View.VISIBLE);
                }
            }
        };
        view.takeAPhoto.listNADamagePart.setAdapter(adapterDamagePart);


        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "DAMAGE");
                callTakeAPhotoDialog(DAMAGE_PART);

            }
        });

        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.lblHeaderBackNext.setText(getResources().getString(
                R.string.headerFinish));
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeListPhotoOverview();
                view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
                view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
                view.viewFlipperNA.setDisplayedChild(2);
            }
        });

        view.header.lblHeaderBackTitle.setText(getResources().getString(
                R.string.NAListPhotoOverviewDamageItem));
    }
    // ---------------------------------------------------------------------------------------------------

    private void showNoTakeAPhotoDialog(byte mode) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("กรุณาถ่ายรูป"); // Title


        alert.setMessage(strDialogMessage[mode]); // Message

        // button to yes confirmation
        alert.setPositiveButton("ตกลง",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                        dialog.dismiss();

                    }
                });

        alert.show();
    }

    /**
     * Same alert with the guide title, for a single mode's message.
     */
    private void showGuideDialog(byte mode) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.NADialogTitle)); // Title


        alert.setMessage(strDialogMessage[mode]); // Message

        // button to yes confirmation
        alert.setPositiveButton("ตกลง",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                        dialog.dismiss();

                    }
                });

        alert.show();
    }

    /**
     * Shows the first four guide messages as one numbered list.
     */
    private void showGuideDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.NADialogTitle)); // Title
        // Message
        alert.setMessage("\t\t1. " + strDialogMessage[0] + "\n"
                + "\t\t2. " + strDialogMessage[1] + "\n"
                + "\t\t3. " + strDialogMessage[2] + "\n"
                + "\t\t4. " + strDialogMessage[3]);

        // button to yes confirmation
        alert.setPositiveButton("ตกลง",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                        dialog.dismiss();

                    }
                });


        alert.show();
    }

    /**
     * Binds the summary. Next forces currentStep to 3 before next(), so each tap, including a
     * repeat after a failed send, lands on step 4 and starts the send chain again from the policy
     * lookup.
     */
    private void initializeSummary() {
        fillData();
        setOnSignatureClick();
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentStep = 3;
                next();
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through a confirmation whose positive button calls prev().
                showBackConfirmedDialog();
            }
        });
    }

    private void setOnSignatureClick() {
        view.summary.imageNASummarySignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callSignatureView();
            }
        });

    }

    /**
     * The signature screen reports through onActivityResult: result code 1 means MyApp holds the
     * signature bytes, and 0 means it was cleared.
     */
    private void callSignatureView() {
        final Intent signatureIntent = new Intent(NAMainNew.this, CustomSignature.class);
        startActivityForResult(signatureIntent, SIGNATURE);
    }

    private void showSendClaimDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("ส่งเคลม"); // Title

        alert.setMessage("ดำเนินการเรียบร้อยแล้ว"); // Message

        // button to yes confirmation
        alert.setPositiveButton("ตกลง",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        // After a successful send, opens CarList in its non-accident claim mode
                        // and finishes this activity, so Back does not return to a claim already
                        // sent.
                        Intent claimSummary = new Intent(NAMainNew.this, CarList.class);
                        claimSummary.putExtra("MODE", CarList.TO_NA_CLAIM);
                        startActivity(claimSummary);
                        NAMainNew.this.finish();

                    }
                });

        alert.show();
    }

    /**
     * Breaks the text at Thai word boundaries, counting spaces and punctuation runs as segments,
     * and inserts a newline after segments 9, 17, 25 and so on. j is 0 for the first segment, and
     * the break comes when j is a nonzero multiple of 8.
     */
    private static String splitThaiWord(String str) {
        String tempStr = "";
        BreakIterator bi = BreakIterator.getWordInstance(new Locale("th", "TH"));
        bi.setText(str);
        int j = 0;
        for (int start = bi.first(), end = bi.next(); end != BreakIterator.DONE; start = end, end = bi.next(), j++) {
            tempStr += str.substring(start, end);
            if (j % 8 == 0 && j != 0)
                tempStr += "\n";
        }
        return tempStr;
    }

    /**
     * Builds the summary: active causes numbered from 1, then the free text as the next number.
     * The date and time come from MyApp, and the rest comes from the intent and the form fields.
     */
    private void fillData() {
        int j = 1;
        String causeStr = "";
        ArrayList<Cause> listNAType = ((MyApp) getApplication()).getListNAType();
        for (int i = 0; i < listNAType.size(); i++) {
            if (listNAType.get(i).isActive()) {
                causeStr += "\t\t" + j + ". "
                        + listNAType.get(i).getName()
                        + "\n";
                j++;
            }
        }
        // Removes the user's own newlines, wraps the text with splitThaiWord, and turns each new
        // line break into an indent. Continuation lines then sit under the text after "n. ".
        causeStr += (!view.selectCause.txtNaSelectCauseItem.getText().toString().isEmpty() ? "\t\t" + j + ". " + (splitThaiWord(view.selectCause.txtNaSelectCauseItem.getText().toString().replace("\n", "")).replace("\n", "\n\t\t    ")) : "");

        view.summary.lblNASummaryCause.setText(causeStr);
        view.summary.lblNASummaryDate.setText(((MyApp) getApplication())
                .getDate() == null ? "" : ((MyApp) getApplication())
                .getDate());
        view.summary.lblNASummaryTime.setText(((MyApp) getApplication())
                .getTime() == null ? "" : ((MyApp) getApplication())
                .getTime());
        view.summary.lblNASummaryOwnerName.setText(owner);
        view.summary.lblNASummaryOwnerCarPolicy.setText(policy);
        // Shows "-" when the car has no licence number; getCurrentCarForInspection() must return a
        // car.
        view.summary.lblNASummaryOwnerCarLicenseNo.setText(""
                        + (((MyApp) getApplication()).getCurrentCarForInspection()
                        .getLicenseNo() == null ? "-" : ((MyApp) getApplication())
                        .getCurrentCarForInspection().getLicenseNo()));
        view.summary.lblNASummaryDriverName
                .setText(""
                        + (view.fillDesc.txtNAMockFillDescDriverFirstName
                        .getText().toString() == null ? ""
                        : view.fillDesc.txtNAMockFillDescDriverFirstName
                        .getText().toString())
                        + " "
                        + (view.fillDesc.txtNAMockFillDescDriverLastName
                        .getText().toString() == null ? ""
                        : view.fillDesc.txtNAMockFillDescDriverLastName
                        .getText().toString()));
        view.summary.lblNASummaryDriverAddress
                .setText(""
                        + (view.fillDesc.txtNAMockFillDescAccidentAddress
                        .getText().toString() == null ? ""
                        : view.fillDesc.txtNAMockFillDescAccidentAddress
                        .getText().toString())
                        + " "
                        + (view.fillDesc.txtNAMockFillDescTambol
                        .getText().toString() == null ? ""
                        : view.fillDesc.txtNAMockFillDescTambol
                        .getText().toString())
                        + " "
                        + (view.fillDesc.txtNAMockFillDescAmphur
                        .getText().toString() == null ? ""
                        : view.fillDesc.txtNAMockFillDescAmphur
                        .getText().toString())
                        + " "
                        + view.fillDesc.txtNAMockFillDescProvince
                        .getText().toString());

    }

    private void getTitleResource() {
        // Loaded before the first next(), since setNATitle and the guide dialogs index these
        // arrays.
        strTitle = getResources().getStringArray(R.array.titleNonAccident);
        strNextTitle = getResources().getStringArray(R.array.nextNonAccident);
        strDialogMessage = getResources().getStringArray(
                R.array.NADialogMessage);
    }

    private void next() {
        // The step advances first, and the switch then sets up the new step. Flipper children:
        // step 1 shows 1, step 2 shows 2, and step 3 shows 4, because child 3 is the capture
        // screen reached only from the overview. Step 0 keeps the initial child 0.
        currentStep++;

        view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
        view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());

        view.takeAPhoto.viewTakeAPhotoMode.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
        view.takeAPhoto.viewTakeAPhotoMode.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());


        switch (currentStep) {
            case 0:
                setCauseList();

                break;
            case 1:
                initializeFillDesc();
                view.viewFlipperNA.setDisplayedChild(1);
                break;
            case 2:
                saveData();
                view.viewFlipperNA.setDisplayedChild(2);
                initializeListPhotoOverview();
                break;
            case 3:
                initializeSummary();

                view.viewFlipperNA.setDisplayedChild(4);
                break;
            case 4:
                // Step 4 starts the send chain and keeps the current screen; a missing policy
                // number only shows a toast, and currentStep stays at 4.
                if(!policy.isEmpty()) {
                    sendGetPolicyRequest(policy);
                }else{
                    ToastManager.showToast(this, "ไม่พบเลขกรมธรรม์ ไม่สามารถทำการเคลมได้");
                }
                break;
        }

        // Step 4 has no title of its own, so the header keeps the summary's title.
        if (currentStep >= 0 && currentStep < 4) {
            setNATitle();
        }
    }

    private void prev() {
        // Lowering 4 to 3 first means that going back after a send attempt, like going back from
        // the summary, lands on the overview at step 2. Going back from step 0 reaches -1 and
        // finishes the activity.
        if (currentStep > 3) {
            currentStep = 3;
        }
        currentStep--;
        view.viewFlipperNA.setInAnimation(ViewFlipperAnimation
                .inFromLeftAnimation());
        view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation
                .outToRightAnimation());
        view.takeAPhoto.viewTakeAPhotoMode.setInAnimation(ViewFlipperAnimation
                .inFromLeftAnimation());
        view.takeAPhoto.viewTakeAPhotoMode.setOutAnimation(ViewFlipperAnimation
                .outToRightAnimation());

        switch (currentStep) {
            case -1:
                finish();
                break;
            case 0:
                setCauseList();

                view.viewFlipperNA.setDisplayedChild(currentStep);
                break;
            case 1:
                initializeFillDesc();
                view.viewFlipperNA.setDisplayedChild(currentStep);
                break;
            case 2:
                initializeListPhotoOverview();
                view.viewFlipperNA.setDisplayedChild(currentStep);
                break;
        }

        if (currentStep > -1 && currentStep <= 5) {
            setNATitle();
        }
    }

    private void showBackConfirmedDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getResources().getString(R.string.dialogBackTitle)); // Title
        alert.setMessage(getResources().getString(R.string.dialogBackMessage)); // Message

        alert.setNegativeButton(getResources().getString(R.string.dialogBackNegative),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                });

        alert.setPositiveButton(getResources().getString(R.string.dialogBackPositive),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        dialog.dismiss();

                        prev();
                    }
                });

        alert.show();
    }

    /**
     * strTitle and strNextTitle follow NAMain's seven steps; this screen's summary (step 3) takes
     * their last entry.
     */
    private void setNATitle() {
        // Steps 0 to 2 use their own index, and the summary uses the last entry: with seven
        // titles, step 3 reads index 6.
        int title = currentStep == 3 ? strTitle.length - 1 : currentStep;
        view.header.lblHeaderBackTitle.setText(strTitle[title]);
        view.header.lblHeaderBackNext.setText(strNextTitle[title]);
    }

    private void sendGetPolicyRequest(String policyNo) {
        // The request carries the device, the user's auth and the policy number with the current
        // time. The result goes asynchronously to onPostExecute, which passes the raw string to
        // onGetPolicyResponse.
        GetPolicyRequestModel getPolicyRequestModel = new GetPolicyRequestModel(
                new Device(this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(),
                new MTIPolicy(policyNo, Utilities.getDateTimeNow(), "1"));

        // Disabling Next stops a second send while this chain runs; the failure paths below enable
        // it again.
        view.header.btnHeaderNext.setEnabled(false);

        final WebServiceRequestBlueprint requestBlueprint = new  WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.POLICY_GET_URL, new Gson().toJson(getPolicyRequestModel),
                getResources().getString(R.string.progressGetPolicyDialogTitle), "", WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                onGetPolicyResponse(result);
            }
        };

        requestBlueprint.execute();
    }

    private void onGetPolicyResponse(String result){
        try {
            LogManager.showErrorLog("getpolicy", result);
            // Only fields marked with Gson's @Expose are read. The policy must report success as
            // the string "true"; a null or malformed response throws and leads to the retry
            // dialog.
            final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            GetPolicyResponseModel getPolicyResponseModel = gson.fromJson(result, GetPolicyResponseModel.class);

            if(getPolicyResponseModel.getResult().getSuccess().equals("true")) {
                sendDummyRequest(getPolicyResponseModel);
            }else{
                ToastManager.showToast(this, "ไม่พบเลขกรมธรรม์ของท่าน ");
                view.header.btnHeaderNext.setEnabled(true);
            }
        }catch(Exception ex){
            view.header.btnHeaderNext.setEnabled(true);
            ex.printStackTrace();
            showRetryDialog();
        }
    }

    private void sendDummyRequest(GetPolicyResponseModel getPolicyResponse){
        AddDummyNARequest addDummyNARequest;
        // Collects the active causes from the shared list, in list order, into an array for the
        // claim.
        ArrayList<Cause> listDamageType = new ArrayList<Cause>();

        for(int i = 0 ; i < ((MyApp)getApplication()).getListNAType().size();i++){
            if(((MyApp)getApplication()).getListNAType().get(i).isActive()){
                listDamageType.add(((MyApp)getApplication()).getListNAType().get(i));
            }
        }

        Cause[] causes = new Cause[listDamageType.size()];

        for(int i = 0 ;  i < listDamageType.size();i++) {
            causes[i] = listDamageType.get(i);
        }

        Cause[] causesTemp = causes;
        String otherCause = "";

        // Non-empty free text adds one more Cause with a fixed code at the end of the array, and
        // the text itself goes in otherCause.
        if(!view.selectCause.txtNaSelectCauseItem.getText().toString().equals("")){
            causesTemp = new Cause[causes.length + 1];
            otherCause = view.selectCause.txtNaSelectCauseItem.getText().toString();
            for(int i = 0 ;  i < causes.length;i++) {
                causesTemp[i] = causes[i];
            }

            causesTemp[causesTemp.length - 1] = new Cause("F404","",true);
        }

        String currentAddress;
        // Empties the province's amphur list before the province is embedded in the driver's
        // Address.
        mProvince.clearAmphur();
        Policy currentPolicy = getPolicyResponse.getPolicy();
        Car car = new Car(carId);
        currentPolicy.setCar(car);
        currentPolicy.setInsurance((Insurance) ((MyApp) getApplication()).getListInsurance().get(44));

        // Joins address, tambol and amphur with spaces and a trailing space; the province goes in
        // the Address as an object, not as text.
        currentAddress = ""
                + (view.fillDesc.txtNAMockFillDescAccidentAddress.getText()
                .toString() == null ? ""
                : view.fillDesc.txtNAMockFillDescAccidentAddress.getText()
                .toString()) + " "
                + (view.fillDesc.txtNAMockFillDescTambol.getText().toString() == null ? ""
                : view.fillDesc.txtNAMockFillDescTambol.getText()
                .toString()) + " "
                + (view.fillDesc.txtNAMockFillDescAmphur.getText()
                .toString() == null ? "" : view.fillDesc.txtNAMockFillDescAmphur
                .getText().toString()) + " ";

        // The incident time joins sendToDBDate and the time text, such as the year followed by
        // "-03-05 14:20". The relation is the MyApp entry at the spinner's selected position.
        Claim claim = new Claim(causesTemp, otherCause,
                new Driver(
                        new Address(currentAddress, "", mProvince),
                        "",
                        view.fillDesc.txtNAMockFillDescDriverFirstName
                                .getText().toString(),
                        view.fillDesc.txtNAMockFillDescDriverLastName
                                .getText().toString(), "", true,
                        view.fillDesc.txtNAMockFillDescDriverTel
                                .getText().toString(),
                        (Relation) ((MyApp) getApplication()).getListRelation()
                                .get(view.fillDesc.spinnerNAMockFillDescRelation.getSelectedItemPosition())),
                currentPolicy,
                sendToDBDate + " "
                        + view.fillDesc.txtNAMockFillDescTime
                        .getText().toString());

        addDummyNARequest = new AddDummyNARequest(
                new Device(this), ((MyApp) getApplication())
                .getCurrentUser().getAuth(), claim);

        // The progress dialog opened here stays up through every damage upload until submit
        // success or a retry dialog.
        dialogSubmit.setMessage("ส่งรายละเอียดความเสียหาย");
        dialogSubmit.show();

        final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        final WebServiceRequestBlueprint requestBlueprint = new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.ADD_NA_DUMMY, gson.toJson(addDummyNARequest), WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                onDummyRequestResponse(result);
            }
        };

       requestBlueprint.execute();
    }

    private void onDummyRequestResponse(String result){
       try {
            // Set before parsing, so even a failed response marks the claim as partly sent for the
            // lost-connection log.
            isAlreadySend = true;
            final Gson gson = new Gson();

            ReceiveNAResponse receiveNAResponse = gson.fromJson(result, ReceiveNAResponse.class);
            if (receiveNAResponse.getResult().getSuccess().equals("true")) {
                // On success the server's claim is kept, all photos are flattened into
                // listResultDamage, and uploads start at index 0.
                currentClaim = receiveNAResponse.getClaim();
                combineDamage();
                currentDamage = 0;
                sendDamageRequest(currentDamage);
            } else {
                view.header.btnHeaderNext.setEnabled(true);
                dialogSubmit.dismiss();
                ToastManager.showToast(this,
                        "ไม่สามารถเพิ่มรายการเคลมได้");


                showRetryDialog();
                LogManager.showErrorLog("ADD DUMMY", receiveNAResponse.getResult().getMessage() + receiveNAResponse.getResult().getCause());
            }
        }catch(Exception ex){
            view.header.btnHeaderNext.setEnabled(true);
            ex.printStackTrace();
            showRetryDialog();
        }
    }

    /**
     * Starts the upload of listResultDamage[index] and returns true. It returns false, with no
     * request, once index reaches the list's size, which tells onSendDamageResponse to submit.
     * Example: 2 licence, 1 front and 3 damage photos make indexes 0 to 5, and index 6 returns
     * false.
     */
    private boolean sendDamageRequest(int index){
        boolean status = false;
        DateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm:ss");
        Date date;
        if (index < listResultDamage.size()) {
            date = Calendar.getInstance().getTime();
            LogManager.showErrorLog("Damage", "start generate req " + dateFormat.format(date));

            AddDamageNARequest addDamageNARequest = new AddDamageNARequest(new Device(
                    this), ((MyApp) getApplication())
                    .getCurrentUser().getAuth(), currentClaim, listResultDamage
                    .get(index).getDamage(), listResultDamage.get(index).getImage());

            date = Calendar.getInstance().getTime();
            LogManager.showErrorLog("Damage", "finish generate req "  + dateFormat.format(date));

            dialogSubmit.setTitle("กำลังส่งข้อมูล");
            // Progress text is the damage description without newlines plus the category position,
            // such as "2/3" for the second of three damage photos.
            dialogSubmit.setMessage(listResultDamage.get(index).getDamage().getDesc().replace("\n", "") + " " + String.valueOf(countList.get(index).getIndex())  + "/" + countList.get(index).getCount());


            final WebServiceRequestBlueprint requestBlueprint = new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.ADD_NA_DAMAGE, new Gson().toJson(addDamageNARequest), WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String result) {
                    // Every response, success or failure, goes to onSendDamageResponse.
                    onSendDamageResponse(result);
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    LogManager.showErrorLog("Damage Progress", " " + values[0]);

                }
            };

            requestBlueprint.execute();
            status = true;
        }
        return status;
    }

    /**
     * Uploads run one after another: each success moves to the next index, and the last one
     * triggers the submit. A failure stops the chain; a new tap on Next starts again with a new
     * policy lookup and claim shell.
     */
    private void onSendDamageResponse(String result){
       try {
            ReceiveNAResponse receiveNAResponse = new Gson().fromJson(result, ReceiveNAResponse.class);
            if (receiveNAResponse.getResult().getSuccess().equals("true")) {
                currentDamage++;
                if (!sendDamageRequest(currentDamage)) {
                    sendSubmitRequest(currentClaim);
                }
            }else{
                view.header.btnHeaderNext.setEnabled(true);
                dialogSubmit.dismiss();
                showRetryDialog();
                LogManager.showDebugLog("DAMAGE", "cannot add damage");
            }
       }catch(Exception ex){
           view.header.btnHeaderNext.setEnabled(true);
           ex.printStackTrace();
           showRetryDialog();
       }
    }

    /**
     * Flattens the three lists, in licence, car front, damage order, into damage and image pairs,
     * each stamped with MyApp's stored location.
     */
    private void combineDamage(){
        // With 2 licence and 1 front photo, the names are basic01, basic02 and basic03, and
        // fileOrder runs 1 to 3. Damage names then start again at damage01 while fileOrder goes on
        // at 4. From 10 up there is no padding, so basic10.
        int photoNumber = 1;
        int fileOrder = 1;
        listResultDamage.clear();
        countList.clear();
        for (int i = 0; i < listDrivingLicense.size(); i++) {

            Damage damage = new Damage(getResources().getString(R.string.NAListPhotoOverviewDrivingLicenseItem),new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(""+((MyApp)getApplication()).getLocationManager()[0],""+((MyApp)getApplication()).getLocationManager()[1]),"basic"+(photoNumber < 10 ? "0"+photoNumber++ : ""+photoNumber++),fileOrder++);

            Image image = new Image(listDrivingLicense.get(i).getImagePath());
            listResultDamage.add(new DamageAndImageMatching(damage,image));
            // Each entry records the photo's 1-based position within its own category and that
            // category's size, here the licence list's size.
            countList.add(new Count((i+1), String.valueOf(listDrivingLicense.size())));
        }

        for (int i = 0; i < listCarFront.size(); i++) {
            Damage damage = new Damage(getResources().getString(R.string.NAListPhotoOverviewCarFrontItem),new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(""+((MyApp)getApplication()).getLocationManager()[0],""+((MyApp)getApplication()).getLocationManager()[1]),"basic"+(photoNumber < 10 ? "0"+photoNumber++ : ""+photoNumber++),fileOrder++);

            Image image = new Image(listCarFront.get(i).getImagePath());
            listResultDamage.add(new DamageAndImageMatching(damage,image));
            countList.add(new Count((i+1), String.valueOf(listCarFront.size())));
        }

        // damage pictures restart their own numbering; the file order keeps counting
        photoNumber = 1;
        for (int i = 0; i < listDamagePart.size(); i++) {

            Damage damage = new Damage(getResources().getString(R.string.NAListPhotoOverviewDamageItem),new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(""+((MyApp)getApplication()).getLocationManager()[0],""+((MyApp)getApplication()).getLocationManager()[1]),"damage"+(photoNumber < 10 ? "0"+photoNumber++ : ""+photoNumber++),fileOrder++);

            Image image = new Image(listDamagePart.get(i).getImagePath());
            listResultDamage.add(new DamageAndImageMatching(damage,image));
            countList.add(new Count((i+1), String.valueOf(listDamagePart.size())));
        }
    }

    /**
     * Holds one photo's position within its category and the category's size as text, read only
     * for the progress message.
     */
    private class Count {
        private int index;
        private String count;

        public Count(int index, String count){
            this.index = index;
            this.count = count;
        }

        public int getIndex() {
            return index;
        }

        public String getCount(){
            return count;
        }
    }

    private void sendSubmitRequest(final Claim claim){
        Bitmap bmpSignature;

        // Uses the signature bytes in MyApp, or a blank 800 by 600 RGB_565 bitmap when none were
        // saved.
        bmpSignature = ((MyApp)getApplication()).getPhoto() == null ? Bitmap.createBitmap(800,
                600, Bitmap.Config.RGB_565) : BitmapFactory.decodeByteArray(((MyApp)getApplication()).getPhoto(),0,((MyApp)getApplication()).getPhoto().length);

        // The submit date uses actualDate's d/MM/yyyy display form, unlike the yyyy-MM-dd date in
        // the claim shell.
        SubmitNAClaimRequest submitNAClaimRequest = new SubmitNAClaimRequest(
                new Device(this), ((MyApp) getApplication())
                .getCurrentUser().getAuth(), claim, new Image(bmpSignature),
                actualDate
                        + " "
                        + view.fillDesc.txtNAMockFillDescTime
                        .getText().toString());

        dialogSubmit.setTitle("กำลังส่งข้อมูล");
        dialogSubmit.setMessage("รอสักครู่");

        final WebServiceRequestBlueprint requestBlueprint = new WebServiceRequestBlueprint(this,
                "application/json; charset=utf-8",
                Constants.ADD_NA_SUBMIT
                ,
                new Gson().toJson(submitNAClaimRequest),
                WebServiceRequestBlueprint.LONG_TIMEOUT) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    ReceiveNAResponse receiveNAResponse = new Gson().fromJson(result, ReceiveNAResponse.class);

                    // On success, deletes the captured image folder, clears the sent flag and
                    // province, and shows the completion dialog that leaves this activity.
                    if (receiveNAResponse.getResult().getSuccess().equals("true")){
                        ImageProcess.deleteOutputMediaFile(ImageProcess
                                .getRootOutputMediaFile());
                        isAlreadySend = false;
                        mProvince = null;
                        dialogSubmit.dismiss();
                        showSendClaimDialog();

                    } else {
                        view.header.btnHeaderNext.setEnabled(true);
                        ToastManager.showToast(getBaseContext(),
                                "ไม่สามารถเพิ่มรายการเคลมได้");
                        showRetryDialog();
                    }
                } catch (Exception ex) {
                    view.header.btnHeaderNext.setEnabled(true);
                    ex.printStackTrace();
                    showRetryDialog();
                }

            }
        };
        requestBlueprint.execute();
    }

    /**
     * Closes the progress dialog if it is showing, then offers a retry. Either button closes the
     * alert, and the positive one also enables Next again.
     */
    private void showRetryDialog(){
        if(dialogSubmit.isShowing()){
            dialogSubmit.dismiss();
        }


        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getResources().getString(R.string.dialogRetryTitle)); // Title
        alert.setMessage(getResources().getString(R.string.dialogCannotDoClaimMessage)); // Message

        alert.setNegativeButton(getResources().getString(R.string.dialogBackNegative),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });

        alert.setPositiveButton(getResources().getString(R.string.dialogBackPositive),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        view.header.btnHeaderNext.setEnabled(true);
                        dialog.dismiss();
                    }
                });

        alert.show();
    }

    // Results from the camera and the signature screen
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results: any OK result except the signature is treated as a capture of tempFile,
        // and the request code picks the category list. Signature results are handled separately
        // by code 1 or 0.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogManager.showDebugLog("RESULT CODE", resultCode+"");

            Bitmap bitmap;
            String path = "";
            if (resultCode == Activity.RESULT_OK && requestCode != SIGNATURE){
                try {
                    path = tempFile.getPath();
                    if (path != null) {
                        // Rewrites the file at 1024 by 768 with its orientation corrected and
                        // geotags it with MyApp's stored location. Then a 220 by 140 thumbnail is
                        // decoded for the list rows, while the full file path is kept for upload.
                        int mOrientation = ImageProcess.imageOreintationValidator(path);
                        ImageProcess.resaveSampleBitmapFromFile(path, mOrientation,
                                1024, 768);
                        // Geotag images
                        ImageProcess.geoTagImage(path,((MyApp)getApplication()).getLocationManager()[0], ((MyApp)getApplication()).getLocationManager()[1]);
                        bitmap = ImageProcess.getSampleBitmapFromFile(path, 220,
                                140);

                        switch (requestCode) {
                            case DRIVING_LICENSE:
                                listDrivingLicense.add(new PartItem(bitmap, "", "", path));
                                // Rebuilding the category screen after appending makes the new
                                // photo appear and hides the "no photo" label.
                                setDrivingLicenseList();

                                LogManager.showDebugLog("TAKEAPHOTO", "Driving License");
                                break;
                            case CAR_FRONT:
                                listCarFront.add(new PartItem(bitmap, "", "" ,path ));
                                setCarFrontList();
                                LogManager.showDebugLog("TAKEAPHOTO", "Car Front");
                                break;
                            case DAMAGE_PART:
                                listDamagePart.add(new PartItem(bitmap, "", "" ,path ));
                                setDamageList();
                                LogManager.showDebugLog("TAKEAPHOTO", "Damage part");
                                break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastManager.showDebugToast(this,
                            "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");
                }
            }

            if(requestCode == SIGNATURE && resultCode == 1) {
                try {
                    // Code 1 means MyApp holds the signature bytes; they are decoded, resized and
                    // shown, and the guide text is hidden. If decoding fails, the stored bytes are
                    // reset.
                    bitmap = BitmapFactory.decodeByteArray(((MyApp)getApplication()).getPhoto(),0,((MyApp)getApplication()).getPhoto().length);

                    view.summary.imageNASummarySignature.setImageBitmap(ImageProcess.resizeImage(bitmap));
                    view.summary.lblNASignatureTextGuide.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastManager.showDebugToast(this,
                            "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");

                    ((MyApp)getApplication()).resetPhoto();
                }
            }

            // Code 0 means the signature was cleared. A blank bitmap the size of the image view
            // replaces it, the stored bytes are reset and the guide text shows again.
            if(requestCode == SIGNATURE && resultCode == 0) {

                view.summary.imageNASummarySignature.setImageBitmap(Bitmap.createBitmap(view.summary.imageNASummarySignature.getWidth(),
                        view.summary.imageNASummarySignature.getHeight(), Bitmap.Config.RGB_565));

                   ((MyApp)getApplication()).resetPhoto();
                view.summary.lblNASignatureTextGuide.setVisibility(View.VISIBLE);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns whether the GPS provider is enabled, and asks the user to turn it on when it is not.
     */
    private boolean checkGPSIsTurnedOn(){
        boolean status;
        final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ){

            showGPSDisabledAlertToUser();
            status = false;
        }else{
            status = true;
        }

        return status;
    }

    private void showGPSDisabledAlertToUser(){
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed with Back. Its positive button opens the location
        // settings screen with request code GPS_SETTING.
        alertDialogBuilder.setMessage("GPS ไม่ได้เปิดใช้งานอยู่ ต้องการเปิดหรือไม่?")
                .setCancelable(false)
                .setPositiveButton("เปิดการใช้งาน GPS",
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id){
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(callGPSSettingIntent, GPS_SETTING);
                            }
                        });
        alertDialogBuilder.setNegativeButton("ยกเลิก",
                new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id){
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Stores the location in MyApp, from which combineDamage and the geotagging step read latitude
     * as index 0 and longitude as index 1.
     */
    private void setLocation(Location location){
        ((MyApp)getApplication()).setLocationManager(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Forwards each map location update to setLocation.
     */
    private GoogleMap.OnMyLocationChangeListener myLocationChangeListener
            = new GoogleMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
            setLocation(location);
        }
    };

    private void getLocation() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v;
        boolean ret;
        v = getCurrentFocus();

        // The event is passed on before the check, so touches behave normally and the hiding
        // happens afterwards.
        ret = super.dispatchTouchEvent(ev);

       if (v instanceof EditText || v instanceof AutoCompleteTextView) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            try {
                w.getLocationOnScreen(scrcoords);
                // Converts the screen touch into the field's parent coordinates. With the field at
                // screen x 100 and left 20, a raw x of 50 gives 50 + 20 - 100 = -30, which is left
                // of 20 and so outside. If focus is lost during dispatch, w is null and the catch
                // takes it.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                // hide the keyboard when a touch ends outside the focused field
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
                        .getBottom())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        return ret;
    }

    @Override
    public void onBackPressed() {
        // The system Back key does whatever the current screen bound to the header's Back button:
        // prev(), the back-to-overview handler or the confirmation dialog.
        view.header.btnHeaderBack.performClick();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to the permission helper, whose callbacks are registered in
        // initialize.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Removes this listener from the shared monitor so the monitor stops calling into a
        // destroyed activity.
        NetworkConnectivity.sharedNetworkConnectivity().removeNetworkMonitorListener(networkMonitorListener);
        super.onDestroy();
    }
}
