/*
 * Runs a multi-step non-accident claim wizard inside one activity: pick causes, enter time, place
 * and driver, photograph four groups of items, sign a summary, then upload. The counter
 * currentStep drives next() and prev(), which flip NAMainView's two ViewFlippers and rebind the
 * shared header's back and next buttons for the page now shown. Step 7 starts a chain of web
 * calls, each one launched from the previous call's onPostExecute: a policy lookup, creation of a
 * claim from the form, one damage upload per photo, and a final submit that carries the signature.
 * Causes, address lists, location and the signature bytes live in MyApp, and these steps read and
 * write them there.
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
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.NAMainView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form values stay in the view widgets until step 2 copies them to MyApp. The submission still
 * reads most of them back from the widgets, so the step-1 fields must keep their contents through
 * every later step.
 */
public class NAMain extends Activity {

    /**
     * These are ids for showDialog, and onCreateDialog switches on them to build the date or time
     * picker. The managed-dialog API builds each id once and then reuses it, so the picker's
     * starting values come from the first time it opens.
     */
    private static final int DATE_DIALOG_ID = 0;
    private static final int TIME_DIALOG_ID = 1;

    private NAMainView view;

    private ArrayList<Integer> listMainView;
    private ArrayList<Integer> listSubView;

    /**
     * getDateTimeNow fills these with the current date and time each time step 1 is entered. The
     * month is the 0-based Calendar value. The pickers use these values as upper bounds, so the
     * claim cannot be dated in the future.
     */
    private int currentClaimYear;
    private int currentClaimMonth;
    private int currentClaimDay;

    private int currentClaimHour;
    private int currentClaimMinute;

    /**
     * These hold the output target of the pending camera capture. onActivityResult reads the path
     * of mCurrentPhotoFile after the camera returns, so only one capture can be pending at a time,
     * and starting another one replaces it.
     */
    private Uri mImageCaptureUri;
    private File mCurrentPhotoFile;
    private File tempFile;

    protected static final int CAPTURE_REQUEST = 0;

    // for Take a Photo mode
    private ArrayList<PartItem> listDrivingLicense;
    /**
     * The four photo-group codes have three uses: they are the startActivityForResult request
     * codes that route a new photo to its list, they index strDialogMessage, and their order 0..3
     * is the order of the guide dialog.
     */
    protected static final byte DRIVING_LICENSE = 0;

    private ArrayList<PartItem> listCarBook;
    protected static final byte CAR_BOOK = 1;

    private ArrayList<PartItem> listCarFront;
    protected static final byte CAR_FRONT = 2;

    private ArrayList<PartItem> listDamagePart;
    protected static final byte DAMAGE_PART = 3;

    /**
     * getTitleResource loads these from resource arrays. setNATitle indexes strTitle and
     * strNextTitle by currentStep 0..6, and combineDamage also uses strTitle[2..5] to label the
     * uploaded photo groups.
     */
    private String[] strTitle;
    private String[] strNextTitle;

    private String[] strDialogMessage;

    /**
     * Request code used to open the location settings screen. onActivityResult has no case for it,
     * so it falls through to the default branches there.
     */
    private final byte GPS_SETTING = 9;

    /**
     * getPassedData copies these from the intent extras. carId falls back to 0 when the key is
     * absent.
     */
    private int carId;
    private String owner;

    private Province mProvince;
    private Province mProvinceForAmphur;
    private Amphur mAmphur;

    /**
     * onDateSet sets both of these from the picked date. actualDate is in day/MM/year form, for
     * display and for the final submit. sendToDBDate is in year-MM-day form, for the created claim
     * and for the same-day check in onTimeSet.
     */
    private String sendToDBDate;
    private String actualDate;

    private String strEtcCause;

    private String policy;

    /**
     * Photo-and-metadata pairs that combineDamage builds once the claim exists. currentDamage is
     * the index of the pair whose upload is in flight, and it is -1 before the first upload.
     */
    private ArrayList<DamageAndImageMatching> listResultDamage;
    /**
     * Wizard position: -1 before start, 0 causes, 1 details, 2 to 5 the photo groups, 6 summary, 7
     * submission started.
     */
    private int currentStep;
    private NetworkMonitorListener networkMonitorListener;
    private int currentDamage = -1;
    /**
     * The claim as returned by the server from the create call. Every damage upload and the final
     * submit send this object, not the claim built locally in sendDummyRequest.
     */
    private Claim currentClaim;
    /**
     * One progress dialog is reused across the whole upload chain. Its title and message change at
     * each stage, and showRetryDialog dismisses it on any failure.
     */
    private ProgressDialog dialogSubmit;

    private final byte SIGNATURE = 7;
    /**
     * Set when the claim-create response arrives and cleared only after a successful final submit.
     * While it is set, the network listener logs lost connections.
     */
    private boolean isAlreadySend = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();

    }

    private void initialize(){
        setContentView(R.layout.layout_na_main);
        view = new NAMainView(this);

        // Touches outside the progress dialog do not close it, so a tap cannot dismiss it while a
        // request chain runs.
        dialogSubmit = new ProgressDialog(this);
        dialogSubmit.setCanceledOnTouchOutside(false);
        dialogSubmit.setTitle("กรุณารอสักครู่");
        policy = "";
        mProvince = null;
        // policy was reset to an empty string just above, so when the launch intent carries no
        // bundle, step 7 sees an empty policy and refuses to send.
        getPassedData();

        setNAView();

        // The title arrays must be loaded before the next() call below, because its setNATitle
        // indexes them.
        getTitleResource();

        initializeTakeAPhoto();
        // Hides the soft keyboard whenever focus moves onto or off the main flipper, so a field's
        // keyboard does not stay open across a page change.
        view.viewFlipperNA.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        });

        // Starting from -1 lets next() run the step-0 setup the same way it runs every later step.
        currentStep = -1;
        next();

		/*
         * GPS handling
		 */
        if (checkGPSIsTurnedOn()) {
            // This runs only when the GPS provider is already enabled. Otherwise
            // checkGPSIsTurnedOn has already shown the dialog that offers the location settings.
            getLocation();
        }

        // The network monitor is a shared singleton. It is configured with this activity and
        // started here, and the listener added below is removed again in onDestroy.
        NetworkConnectivity.sharedNetworkConnectivity().configure(this);
        NetworkConnectivity.sharedNetworkConnectivity().startNetworkMonitor();
        networkMonitorListener = new NetworkMonitorListener() {

            @Override
            public void connectionLost() {
                // A lost connection is logged only between the claim-create response and a
                // successful submit. At other times the event is ignored.
                if (isAlreadySend) {
                    LogManager.showErrorLog("Connection", "Lost!!");
                }
            }

            @Override
            public void connectionEstablished() {

            }

            @Override
            public void connectionCheckInProgress() {

            }
        };
        NetworkConnectivity.sharedNetworkConnectivity().addNetworkMonitorListener(networkMonitorListener);

    }

    /**
     * Reads policy, carId and owner from the launching intent. When there is no bundle, all three
     * keep the values they already had.
     */
    private void getPassedData() {
        Bundle extras = this.getIntent().getExtras();

        if (extras != null) {
            policy = extras.getString("policy");
            carId = extras.getInt("carId", 0);
            owner = extras.getString("owner");
        }
    }

    /**
     * Builds the cause page. The list adapter is bound to MyApp's shared cause list, and the extra
     * row with its checkbox and free-text field is set up as the "other" option.
     */
    private void setNAView() {
        listMainView = new ArrayList<Integer>();
        listSubView = new ArrayList<Integer>();
        listResultDamage = new ArrayList<DamageAndImageMatching>();

        listMainView.add(0);
        listMainView.add(1);
        listMainView.add(6);

        listSubView.add(2);
        listSubView.add(3);
        listSubView.add(4);
        listSubView.add(5);

        // The adapter shows the same list object that setCauseList toggles and that fillData and
        // sendDummyRequest later scan for active causes. Because the list lives in MyApp, its
        // active flags outlast this activity.
        ArrayList<Cause> listCause = ((MyApp) getApplication()).getListNAType();
        CauseListAdapter adapter = new CauseListAdapter(this, listCause);

        view.selectCause.listCause.setItemsCanFocus(true);
        view.selectCause.listCause.setAdapter(adapter);

        view.selectCause.lblNASelectCauseItem.setText("อื่น ๆ");
        view.selectCause.txtNaSelectCauseItem.setVisibility(View.GONE);
        view.selectCause.cbNaSelectCauseItem.setClickable(true);
        // Checking the box shows the free-text field. Unchecking it hides the field and empties
        // it, so an unchecked box always leaves txtNaSelectCauseItem blank for the summary and for
        // the claim.
        view.selectCause.cbNaSelectCauseItem.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean check) {
                if (check) {
                    NAMain.this.view.selectCause.txtNaSelectCauseItem.setVisibility(View.VISIBLE);
                } else {
                    NAMain.this.view.selectCause.txtNaSelectCauseItem.setVisibility(View.GONE);
                    NAMain.this.view.selectCause.txtNaSelectCauseItem.setText("");
                }
            }
        });
    }

    /**
     * Wires step 0: tapping a row toggles a cause, and the header buttons validate the page or
     * leave it. It runs on every entry to step 0, because later steps replace the shared header
     * listeners.
     */
    private void setCauseList() {
        view.selectCause.listCause.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips both the row's checkbox and the matching Cause's active flag, then
                // stores the list back in MyApp. This relies on the row position equalling the
                // index in MyApp's list.
                CheckBox c = (CheckBox) view.findViewById(R.id.cbNaSelectCauseItem);
                boolean check = c.isChecked();
                c.setChecked(!check);
                ArrayList<Cause> listCause = ((MyApp) getApplication()).getListNAType();
                Cause cause = listCause.get(position);
                cause.setActive(!check);
                listCause.set(position, cause);

                ((MyApp) getApplication()).setListNAType(listCause);
            }
        });

        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At least one cause or the "other" box must be checked. With "other" checked, its
                // text decides the outcome: non-empty text moves on and empty text shows a toast.
                // With "other" unchecked, the page moves on.
                if (isLeast1Checked()) {
                    if (view.selectCause.txtNaSelectCauseItem.getText().toString().length() > 0
                            && view.selectCause.cbNaSelectCauseItem.isChecked()) {
                        next();
                    } else if (view.selectCause.txtNaSelectCauseItem.getText().toString().length() == 0
                            && view.selectCause.cbNaSelectCauseItem.isChecked()) {
                        ToastManager.showToast(getBaseContext(),
                                "โปรดกรอกลักษณะเกิดเหตุของท่าน");
                    } else {
                        next();
                    }

                } else {
                    ToastManager.showToast(getBaseContext(),
                            "โปรดเลือกลักษณะเกิดเหตุอย่างน้อย 1 ตัวเลือก");
                }
            }
        });

        // Going back from step 0 takes currentStep to -1, and at -1 prev() finishes the activity.
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                prev();
            }
        });
    }

    /**
     * Reads exactly the first four entries of the cause list plus the "other" checkbox. The list
     * must therefore hold at least four causes, and entries after the fourth do not count toward
     * this check.
     */
    private boolean isLeast1Checked() {

        return ((Cause) ((MyApp) getApplication()).getListNAType().get(0)).isActive()
                || ((Cause) ((MyApp) getApplication()).getListNAType().get(1)).isActive()
                || ((Cause) ((MyApp) getApplication()).getListNAType().get(2)).isActive()
                || ((Cause) ((MyApp) getApplication()).getListNAType().get(3)).isActive()
                || view.selectCause.cbNaSelectCauseItem.isChecked();
    }

    /**
     * Sets up step 1. getDateTimeNow runs first, so the date and time pickers are bounded by the
     * moment the page is entered.
     */
    private void initializeFillDesc() {
        getDateTimeNow();

        setClickToShowDateTimeDialog();

        setProvinceList();

        // add relationship
        setRelation();

        setValidation();

        // setClickToShowDateTimeDialog has just disabled the time field. The field is re-enabled
        // only when it already holds a full HH:mm time such as "09:05" (five characters), which is
        // the case on returning to this step.
        if (view.fillDesc.txtNAMockFillDescTime.getText().toString().length() > 4) {
            view.fillDesc.txtNAMockFillDescTime.setEnabled(true);
        } else {
            view.fillDesc.txtNAMockFillDescTime.setEnabled(false);
        }

        // When the date text is replaced with nothing (count 0), the time is cleared and locked,
        // because a time only applies together with a date. Any inserted text unlocks the time
        // field again.
        view.fillDesc.txtNAMockFillDescDate.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 0) {
                    view.fillDesc.txtNAMockFillDescTime.setText("");
                    view.fillDesc.txtNAMockFillDescTime.setEnabled(false);
                } else {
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

        view.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerNext));
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every required field must be non-empty, and then the province text must exactly
                // match a name in MyApp's province list. The match is kept in mProvince, which
                // sendDummyRequest later places in the driver's address.
                if (checkFillInput()) {
                    mProvince = searchProvinceByName(
                            NAMain.this.view.fillDesc.txtNAMockFillDescProvince.getText().toString());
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

    /**
     * The required fields are date, time, address, tambol, driver first name, driver last name and
     * telephone. The province is checked separately by name in the next-button handler, and the
     * amphur is not checked here.
     */
    private boolean checkFillInput() {
        return view.fillDesc.txtNAMockFillDescDate.getText().toString().length() > 0
                && view.fillDesc.txtNAMockFillDescTime.getText().toString().length() > 0
                && view.fillDesc.txtNAMockFillDescAccidentAddress.getText().toString().length() > 0
                && view.fillDesc.txtNAMockFillDescTambol.getText().toString().length() > 0
                && view.fillDesc.txtNAMockFillDescDriverFirstName.getText().toString().length() > 0
                && view.fillDesc.txtNAMockFillDescDriverLastName.getText().toString().length() > 0
                && view.fillDesc.txtNAMockFillDescDriverTel.getText().toString().length() > 0;
    }

    /**
     * Touching a field opens its picker instead of taking typed input. onTouch returns false, so
     * the normal touch handling still runs after the dialog is requested.
     */
    private void setClickToShowDateTimeDialog() {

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

        // The time field stays disabled until a date is chosen, and onDateSet is what enables it.
        view.fillDesc.txtNAMockFillDescTime.setEnabled(false);
    }

    private void showDateDialog(int dialogID) {

        showDialog(dialogID);
    }

    private void showTimeDialog() {

        showDialog(TIME_DIALOG_ID);
    }

    /**
     * Formats the picked date twice. For example, with year Y, month index 2 and day 5,
     * monthOfYear becomes 3 and is padded to "03", giving actualDate "5/03/Y" and sendToDBDate
     * "Y-03-5". The day is left unpadded in both strings.
     */
    private DatePickerDialog.OnDateSetListener claimDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // a date after today falls back to today
            if (year > currentClaimYear
                    || (year == currentClaimYear && monthOfYear > currentClaimMonth)
                    || (year == currentClaimYear && monthOfYear == currentClaimMonth
                    && dayOfMonth > currentClaimDay)) {
                year = currentClaimYear;
                monthOfYear = currentClaimMonth;
                dayOfMonth = currentClaimDay;
            }

            // DatePicker months are 0-based, so adding one gives the calendar month used in both
            // strings below.
            monthOfYear++;

            String month = "" + (monthOfYear <= 9 ? "0" + monthOfYear : monthOfYear);
            String day = "" + (dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth);

            actualDate = dayOfMonth + "/" + month + "/" + year;
            sendToDBDate = year + "-" + month + "-" + dayOfMonth;

            NAMain.this.view.fillDesc.txtNAMockFillDescDate.setText(actualDate);
            NAMain.this.view.fillDesc.txtNAMockFillDescTime.setEnabled(true);
        }
    };

    private TimePickerDialog.OnTimeSetListener timeDate = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay,
                              int minute) {
            // The time is clamped only when the chosen date is today. getCurrentDate builds the
            // same year-MM-day shape as sendToDBDate, so the strings match exactly. For example,
            // with the time now 14:30, choosing 15:10 today becomes 14:30, while 15:10 on an
            // earlier day is kept.
            if (NAMain.this.getCurrentDate().equals(sendToDBDate)) {
                if (hourOfDay > currentClaimHour
                        || (hourOfDay == currentClaimHour && minute > currentClaimMinute)) {
                    hourOfDay = currentClaimHour;
                    minute = currentClaimMinute;
                }
            }

            // Hour and minute are each padded to two digits, giving HH:mm such as "09:05". That
            // length of five is what initializeFillDesc tests for.
            String time = (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + "";
            String min = (minute < 10 ? "0" + minute : minute) + "";

            time = time + ":" + min;

            NAMain.this.view.fillDesc.txtNAMockFillDescTime.setText(time);
        }
    };

    /**
     * Builds the picker for the given id. The managed-dialog API calls this once per id and reuses
     * the result on later showDialog calls.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog mDialog = null;
        Calendar calendar = Calendar.getInstance();

        switch (id) {

            case DATE_DIALOG_ID:
                DatePickerDialog mDateDialog = new
                        DatePickerDialog(this, claimDate, currentClaimYear, currentClaimMonth + 1,
                        currentClaimDay + 1);
                // The calendar cannot move past the present moment. onDateSet still clamps any
                // later date as a second guard.
                mDateDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDialog = mDateDialog;
                break;

            case TIME_DIALOG_ID:
                TimePickerDialog mTimeDialog = new TimePickerDialog(
                        this, timeDate, currentClaimHour, currentClaimMinute, true) {

                    // While the wheels move, an hour after currentClaimHour, or the same hour with
                    // a later minute, snaps back to the current hour and minute. This check does
                    // not look at the chosen date.
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay,
                                              int minute) {
                        if (hourOfDay > currentClaimHour) {
                            view.setCurrentHour(currentClaimHour);
                            view.setCurrentMinute(currentClaimMinute);
                        }

                        if (hourOfDay == currentClaimHour) {
                            if (minute > currentClaimMinute) {
                                view.setCurrentHour(currentClaimHour);
                                view.setCurrentMinute(currentClaimMinute);
                            }
                        }
                    }

                };

                mDialog = mTimeDialog;
                break;
        }

        return mDialog;

    }

    /**
     * Today in year-MM-day form, with the month zero-padded and the day not. This matches the
     * sendToDBDate built in onDateSet, so onTimeSet can compare the two with equals.
     */
    private String getCurrentDate() {
        return "" + currentClaimYear + "-" + (currentClaimMonth + 1 < 10 ? "0" + (currentClaimMonth + 1) : currentClaimMonth + 1)
                + "-" + currentClaimDay;
    }

    /**
     * Captures the current moment into the currentClaim* fields. The month stays 0-based, as
     * Calendar returns it.
     */
    private void getDateTimeNow() {
        Calendar calendar = Calendar.getInstance();

        currentClaimYear = calendar.get(Calendar.YEAR);
        currentClaimMonth = calendar.get(Calendar.MONTH);
        currentClaimDay = calendar.get(Calendar.DAY_OF_MONTH);

        currentClaimHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentClaimMinute = calendar.get(Calendar.MINUTE);
    }

    private void setRelation() {
        // The relation choices come from MyApp's adapter. sendDummyRequest maps the selected
        // position into MyApp's relation list, so the adapter and that list must share the same
        // order.
        view.fillDesc.spinnerNAMockFillDescRelation.setAdapter(((MyApp) getApplication()).getAdapterRelation());
    }

    /**
     * Binds the province autocomplete. Picking a province, or tapping the amphur field, resolves
     * the typed name. On a match it calls MyApp.setAmphur and then rebuilds the amphur suggestions
     * from mProvince.
     */
    private void setProvinceList() {
        view.fillDesc.txtNAMockFillDescProvince.setAdapter(((MyApp) getApplication()).getAdapterProvince());
        view.fillDesc.txtNAMockFillDescProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProvince = searchProvinceByName(
                        NAMain.this.view.fillDesc.txtNAMockFillDescProvince.getText().toString());

                if (mProvince != null) {
                    mProvinceForAmphur = ((MyApp) getApplication()).setAmphur(mProvince);
                    setAmphurList();
                }
            }
        });

        view.fillDesc.txtNAMockFillDescAmphur.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mProvince = searchProvinceByName(
                        NAMain.this.view.fillDesc.txtNAMockFillDescProvince.getText().toString());

                if (mProvince != null) {
                    mProvinceForAmphur = ((MyApp) getApplication()).setAmphur(mProvince);
                    setAmphurList();
                }
            }
        });
    }

    /**
     * Scans the list in order for the first province whose name equals the text exactly, and
     * returns null when none matches. The step-1 next button turns that null into a toast.
     */
    private Province searchProvinceByName(String name) {
        ArrayList<Province> listProvince = ((MyApp) getApplication()).getListProvince();

        for (int i = 0; i < listProvince.size(); i++) {
            if (listProvince.get(i).getName().equals(name)) {
                return listProvince.get(i);
            }
        }

        return null;
    }

    /**
     * The same exact-name, first-match lookup over the given amphur list. It returns null when the
     * name is absent.
     */
    private Amphur searchAmphurByName(ArrayList<Amphur> listAmphur, String name) {
        for (int i = 0; i < listAmphur.size(); i++) {
            if (listAmphur.get(i).getName().equals(name)) {
                return listAmphur.get(i);
            }
        }

        return null;
    }

    /**
     * Exact-name, first-match lookup over the given tambol list. It returns null when the name is
     * absent.
     */
    private Tambol searchTambolByName(ArrayList<Tambol> listTambol, String name) {
        for (int i = 0; i < listTambol.size(); i++) {
            if (listTambol.get(i).getName().equals(name)) {
                return listTambol.get(i);
            }
        }

        return null;
    }

    /**
     * Fills the amphur autocomplete with mProvince's amphur names, in list order. On a pick, the
     * name is matched back to an Amphur, the result of MyApp.setTambol replaces mAmphur, and the
     * tambol list is rebuilt from it.
     */
    private void setAmphurList() {
        String[] strAmphur = new String[mProvince.getAmphurs().size()];
        for (int i = 0; i < strAmphur.length; i++) {
            strAmphur[i] = mProvince.getAmphurs().get(i).getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.layout_custom_left_spinner_item, android.R.id.text1,
                strAmphur);
        view.fillDesc.txtNAMockFillDescAmphur.setAdapter(adapter);

        view.fillDesc.txtNAMockFillDescAmphur.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAmphur = searchAmphurByName(mProvince.getAmphurs(),
                        NAMain.this.view.fillDesc.txtNAMockFillDescAmphur.getText().toString());

                if (mAmphur != null) {
                    mAmphur = ((MyApp) getApplication()).setTambol(mAmphur);
                    setTambolList();
                }
            }
        });
    }

    /**
     * Fills the tambol autocomplete from mAmphur's tambols. The chosen tambol is later read as
     * plain text from the field, not taken from this listener.
     */
    private void setTambolList() {
        String[] strTambol = new String[mAmphur.getTambols().size()];
        for (int i = 0; i < strTambol.length; i++) {
            strTambol[i] = ((Tambol) mAmphur.getTambols().get(i)).getName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.layout_custom_left_spinner_item, android.R.id.text1,
                strTambol);
        view.fillDesc.txtNAMockFillDescTambol.setAdapter(adapter);

        view.fillDesc.txtNAMockFillDescTambol.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Builds the amphur suggestions from the district names of the index-th entry in MyApp's
     * province-and-district pairs, instead of from a Province object.
     */
    private void setDistrictList(int index) {
        String[] strAmphur = new String[((MyApp) getApplication()).getListPairProvinceAndDistrict()[index]
                .getDistrict().length];
        for (int i = 0; i < strAmphur.length; i++) {
            strAmphur[i] = ((MyApp) getApplication()).getListPairProvinceAndDistrict()[index].getDistrict()[i];
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.layout_custom_left_spinner_item, android.R.id.text1,
                strAmphur);
        view.fillDesc.txtNAMockFillDescAmphur.setAdapter(adapter);
    }

    /**
     * Copies the step-1 fields into MyApp when step 2 is entered. The relation spinner must have a
     * selected item, because toString() is called on it.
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
        ((MyApp) getApplication())
                .setDriverRelation(view.fillDesc.spinnerNAMockFillDescRelation.getSelectedItem().toString());
    }

    /**
     * Creates the four empty photo lists once per activity. onActivityResult appends to them, and
     * the list adapters can swap them for their own lists.
     */
    private void initializeTakeAPhoto() {
        listDrivingLicense = new ArrayList<PartItem>();
        listCarBook = new ArrayList<PartItem>();
        listCarFront = new ArrayList<PartItem>();
        listDamagePart = new ArrayList<PartItem>();
    }

    /**
     * Shows the driving-license page. All four photo-page setters follow the same pattern: toggle
     * the no-data label, bind an adapter over the group's list, point the single capture button at
     * this group, and allow next only when the group has at least one photo.
     */
    private void setDrivingLicenseList() {
        LogManager.showDebugLog("SHOW", "DRIVING");
        view.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerNext));

        if (listDrivingLicense.size() > 0) {
            view.takeAPhoto.lblNADrivingLicenseNoDataTitle.setVisibility(View.GONE);
        } else {
            view.takeAPhoto.lblNADrivingLicenseNoDataTitle.setVisibility(View.VISIBLE);
        }

        // On every notifyDataSetChanged, whatever list the adapter now holds in listDamage becomes
        // listDrivingLicense. That keeps the next-button check and combineDamage working on the
        // adapter's contents, and keeps the no-data label in step.
        view.takeAPhoto.listNADrivingLicense.setAdapter(new DamageListAdapter(this, listDrivingLicense) {

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listDrivingLicense = listDamage;

                if (listDrivingLicense.size() > 0) {
                    NAMain.this.view.takeAPhoto.lblNADrivingLicenseNoDataTitle.setVisibility(View.GONE);
                } else {
                    NAMain.this.view.takeAPhoto.lblNADrivingLicenseNoDataTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // Returning false leaves every touch to the list's own handling.
        view.takeAPhoto.listNADrivingLicense.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // One capture button serves all four photo pages, so each page setter rebinds it to its
        // own photo type.
        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "DRIVING");
                callTakeAPhotoDialog(DRIVING_LICENSE);
            }
        });

        // Next works only when this group has a photo. Otherwise the group's instruction from
        // strDialogMessage is shown.
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listDrivingLicense.size() > 0) {
                    next();
                } else {
                    showNoTakeAPhotoDialog(DRIVING_LICENSE);
                }

            }
        });

        // Back asks for confirmation first, and only the confirming button calls prev().
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBackConfirmedDialog();
            }
        });
    }

    /**
     * The car-book page. It follows the same pattern as setDrivingLicenseList, using listCarBook
     * and the code CAR_BOOK.
     */
    private void setCarBookList() {
        LogManager.showDebugLog("SHOW", "CARBOOK");

        view.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerNext));

        if (listCarBook.size() > 0) {
            view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.GONE);
        } else {
            view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.VISIBLE);
        }

        // Keeps listCarBook pointing at the adapter's list after each change, and updates the
        // no-data label to match.
        view.takeAPhoto.listNACarBook.setAdapter(new DamageListAdapter(this, listCarBook) {

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listCarBook = listDamage;

                if (listCarBook.size() > 0) {
                    NAMain.this.view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.GONE);
                } else {
                    NAMain.this.view.takeAPhoto.lblNACarBookNoDataTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "CAR BOOK");
                callTakeAPhotoDialog(CAR_BOOK);
            }
        });

        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listCarBook.size() > 0) {
                    next();
                } else {
                    showNoTakeAPhotoDialog(CAR_BOOK);
                }
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBackConfirmedDialog();
            }
        });
    }

    /**
     * The car-front page. It follows the same pattern, using listCarFront and the code CAR_FRONT.
     */
    private void setCarFrontList() {
        LogManager.showDebugLog("SHOW", "CARFRONT");

        view.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerNext));

        if (listCarFront.size() > 0) {
            view.takeAPhoto.lblNACarFrontNoDataTitle.setVisibility(View.GONE);
        } else {
            view.takeAPhoto.lblNACarFrontNoDataTitle.setVisibility(View.VISIBLE);
        }

        // Keeps listCarFront pointing at the adapter's list after each change, and updates the
        // no-data label to match.
        view.takeAPhoto.listNACarFront.setAdapter(new DamageListAdapter(this, listCarFront) {

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listCarFront = listDamage;

                if (listCarFront.size() > 0) {
                    NAMain.this.view.takeAPhoto.lblNACarFrontNoDataTitle.setVisibility(View.GONE);
                } else {
                    NAMain.this.view.takeAPhoto.lblNACarFrontNoDataTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "CAR FRONT");
                callTakeAPhotoDialog(CAR_FRONT);
            }
        });

        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listCarFront.size() > 0) {
                    next();
                } else {
                    showNoTakeAPhotoDialog(CAR_FRONT);
                }
            }
        });

        // set Back button

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBackConfirmedDialog();
            }
        });
    }

    /**
     * The damage-part page, which is the last photo group before the summary. It follows the same
     * pattern, using listDamagePart and the code DAMAGE_PART.
     */
    private void setDamageList() {
        LogManager.showDebugLog("SHOW", "DAMAGE");
        view.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerNext));

        if (listDamagePart.size() > 0) {
            view.takeAPhoto.lblNADamagePartNoDataTitle.setVisibility(View.GONE);
        } else {
            view.takeAPhoto.lblNADamagePartNoDataTitle.setVisibility(View.VISIBLE);
        }

        // Keeps listDamagePart pointing at the adapter's list after each change, and updates the
        // no-data label to match.
        view.takeAPhoto.listNADamagePart.setAdapter(new DamageListAdapter(this, listDamagePart) {

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                listDamagePart = listDamage;

                if (listDamagePart.size() > 0) {
                    NAMain.this.view.takeAPhoto.lblNADamagePartNoDataTitle.setVisibility(View.GONE);
                } else {
                    NAMain.this.view.takeAPhoto.lblNADamagePartNoDataTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        view.takeAPhoto.btnMockNATakeAPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogManager.showDebugLog("TAKE", "DAMAGE");
                callTakeAPhotoDialog(DAMAGE_PART);
            }
        });

        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listDamagePart.size() > 0) {
                    next();
                } else {
                    showNoTakeAPhotoDialog(DAMAGE_PART);
                }
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBackConfirmedDialog();
            }
        });
    }

    /**
     * Creates a new output file through ImageProcess and exposes it through the app's FileProvider
     * authority so the camera app can write to it. It then launches the capture with photoType as
     * the request code. The file is kept in mCurrentPhotoFile for onActivityResult.
     */
    private void callTakeAPhotoDialog(byte photoType) {
        mCurrentPhotoFile = ImageProcess.getOutputMediaFile(this);
        mImageCaptureUri = FileProvider.getUriForFile(this, Constants.FILE_PROVIDER_AUTHORITY, mCurrentPhotoFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri), photoType);
    }

    /**
     * indexOfDialog selects the message from strDialogMessage, so the photo-type codes 0..3 must
     * follow that array's order.
     */
    private void showNoTakeAPhotoDialog(byte indexOfDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("กรุณาถ่ายรูป");
        builder.setMessage(strDialogMessage[indexOfDialog]);

        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shows the first four strDialogMessage entries as a numbered guide. It appears each time
     * next() enters step 2.
     */
    private void showGuideDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.NADialogTitle));
        builder.setMessage("\t\t1. " + strDialogMessage[0] + "\n" + "\t\t2. " + strDialogMessage[1] + "\n"
                + "\t\t3. " + strDialogMessage[2] + "\n" + "\t\t4. " + strDialogMessage[3]);
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Step 6. Next works only while MyApp reports that a location can be detected, because every
     * photo is stamped with the stored location when the upload list is built.
     */
    private void initializeSummary() {
        fillData();

        setOnSignatureClick();
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (((MyApp) getApplication()).isCanDetectLocation()) {
                    next();
                } else {
                    ToastManager.showToast(getBaseContext(),
                            "ไม่สามารถส่งรายการตรวจสภาพ เนื่องจากไม่สามารถเรียกพิกัดปัจจุบันได้ กรุณารอสักครู่แล้วส่งใหม่");
                }
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
     * SIGNATURE is the request code. onActivityResult reads the signature bytes from MyApp, not
     * from the result intent.
     */
    private void callSignatureView() {
        startActivityForResult(new Intent(this, CustomSignature.class), SIGNATURE);
    }

    /**
     * Shown after a successful submit. Its button opens CarList with TO_NA_CLAIM as MODE and
     * finishes this activity, so back does not return to the completed wizard.
     */
    private void showSendClaimDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("ส่งเคลม");
        builder.setMessage("ดำเนินการเรียบร้อยแล้ว");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(NAMain.this, CarList.class);
                intent.putExtra("MODE", CarList.TO_NA_CLAIM);
                startActivity(intent);
                finish();

            }
        });

        builder.show();
    }

    /**
     * Renders the summary. Active causes are numbered in list order, and the "other" text, when
     * present, takes the next number, with its later lines indented. For example, causes A and C
     * active plus "other" text of two lines x and y produce 1. A, 2. C, 3. x, with y on an
     * indented line below.
     */
    private void fillData() {
        String tempText = "", strCause = "";
        ArrayList<Cause> listType;
        int count = 1;

        // cause
        listType = ((MyApp) getApplication()).getListNAType();

        for (int i = 0; i < listType.size(); i++) {
            if (listType.get(i).isActive()) {
                tempText += "\t\t" + count + ". " + listType.get(i).getName() + "\n";
                count++;
            }
        }

        strCause = tempText + (view.selectCause.txtNaSelectCauseItem.getText().toString().isEmpty()
                ? "" : "\t\t" + count + ". "
                + view.selectCause.txtNaSelectCauseItem.getText().toString().replace("\n", "\n\t\t    "));

        view.summary.lblNASummaryCause.setText(strCause);

        // date
        view.summary.lblNASummaryDate.setText(((MyApp) getApplication()).getDate() == null ? ""
                : ((MyApp) getApplication()).getDate());
        view.summary.lblNASummaryTime.setText(((MyApp) getApplication()).getTime() == null ? ""
                : ((MyApp) getApplication()).getTime());

        // owner
        view.summary.lblNASummaryOwnerName.setText(owner);
        view.summary.lblNASummaryOwnerCarPolicy.setText(policy);
        // Shows "-" when the car under inspection has no license number.
        view.summary.lblNASummaryOwnerCarLicenseNo.setText(""
                + (((MyApp) getApplication()).getCurrentCarForInspection().getLicenseNo() == null ? "-"
                : ((MyApp) getApplication()).getCurrentCarForInspection().getLicenseNo()));

        // driver
        view.summary.lblNASummaryDriverName.setText(""
                + (view.fillDesc.txtNAMockFillDescDriverFirstName.getText().toString() == null ? ""
                : view.fillDesc.txtNAMockFillDescDriverFirstName.getText().toString()) + " "
                + (view.fillDesc.txtNAMockFillDescDriverLastName.getText().toString() == null ? ""
                : view.fillDesc.txtNAMockFillDescDriverLastName.getText().toString()));
        // The address is shown as address, tambol, amphur and province, separated by spaces.
        // sendDummyRequest uses the same order but leaves the province out of the text and passes
        // mProvince instead.
        view.summary.lblNASummaryDriverAddress.setText(""
                + (view.fillDesc.txtNAMockFillDescAccidentAddress.getText().toString() == null ? ""
                : view.fillDesc.txtNAMockFillDescAccidentAddress.getText().toString()) + " "
                + (view.fillDesc.txtNAMockFillDescTambol.getText().toString() == null ? ""
                : view.fillDesc.txtNAMockFillDescTambol.getText().toString()) + " "
                + (view.fillDesc.txtNAMockFillDescAmphur.getText().toString() == null ? ""
                : view.fillDesc.txtNAMockFillDescAmphur.getText().toString()) + " "
                + view.fillDesc.txtNAMockFillDescProvince.getText().toString());
    }

    /**
     * strTitle and strNextTitle need at least seven entries, for steps 0..6, and strDialogMessage
     * needs at least four, one per photo group.
     */
    private void getTitleResource() {

        strTitle = getResources().getStringArray(R.array.titleNonAccident);
        strNextTitle = getResources().getStringArray(R.array.nextNonAccident);
        strDialogMessage = getResources().getStringArray(R.array.NADialogMessage);
    }

    /**
     * Advances currentStep and sets up the new page. Every call first sets right-to-left
     * animations on both flippers, so whichever page change the case makes slides forward.
     */
    private void next() {
        currentStep++;

        view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
        view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());

        view.takeAPhoto.viewTakeAPhotoMode.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
        view.takeAPhoto.viewTakeAPhotoMode.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());

        switch (currentStep) {
            case 0:
                // The main flipper starts on child 0, so step 0 only needs its listeners set.
                setCauseList();

                break;

            case 1:
                initializeFillDesc();

                view.viewFlipperNA.setDisplayedChild(1);

                break;

            case 2:
                // The step-1 fields are copied to MyApp before the photo pages open.
                saveData();

                showGuideDialog();

                setDrivingLicenseList();

                // Entering the photo section moves the main flipper to child 2 and the inner
                // flipper to the first photo group. Steps 3 to 5 only move the inner flipper.
                view.viewFlipperNA.setDisplayedChild(2);
                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(0);
                break;

            case 3:
                setCarBookList();

                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(1);
                break;

            case 4:
                setCarFrontList();

                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(2);
                break;

            case 5:
                setDamageList();

                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(3);
                break;

            case 6:
                initializeSummary();

                view.viewFlipperNA.setDisplayedChild(3);

                break;

            case 7:
                // Step 7 starts the upload chain. With no policy number, a toast is shown and
                // nothing is sent, although currentStep stays at 7.
                if (!policy.isEmpty()) {
                    sendGetPolicyRequest(policy);
                } else {
                    ToastManager.showToast(this, "ไม่พบเลขกรมธรรม์ ไม่สามารถทำการเคลมได้");
                }

                break;

            default:
                break;
        }

        // Titles exist only for steps 0..6, so step 7 keeps the summary's title.
        if (currentStep >= 0 && currentStep < 7) {
            setNATitle();
        }
    }

    /**
     * Moves one step back. A step past the summary is first clamped to 6, so backing out from step
     * 7 lands on step 5, the damage photos.
     */
    private void prev() {
        if (currentStep > 6) {
            currentStep = 6;
        }
        currentStep--;
        view.viewFlipperNA.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
        view.viewFlipperNA.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());

        view.takeAPhoto.viewTakeAPhotoMode.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
        view.takeAPhoto.viewTakeAPhotoMode.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());

        switch (currentStep) {
            case -1:
                // Going back from the cause page ends the activity.
                finish();
                break;

            case 0:
                setCauseList();

                view.viewFlipperNA.setDisplayedChild(0);
                break;

            case 1:
                // Re-running the step-1 setup restores its header listeners and refreshes the
                // current-moment bounds for the pickers.
                initializeFillDesc();

                view.viewFlipperNA.setDisplayedChild(1);

                break;

            case 2:
                setDrivingLicenseList();

                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(0);
                break;

            case 3:
                setCarBookList();

                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(1);
                break;

            case 4:
                setCarFrontList();

                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(2);
                break;

            case 5:
                setDamageList();

                view.takeAPhoto.viewTakeAPhotoMode.setDisplayedChild(3);
                // Coming back from the summary also has to return the main flipper to the photo
                // section.
                view.viewFlipperNA.setDisplayedChild(2);

                break;

            default:
                break;
        }

        // After the clamp, only steps 0..5 can be reached here, and each of them has a title.
        if (currentStep > -1 && currentStep <= 5) {
            setNATitle();
        }
    }

    private void showBackConfirmedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.dialogBackTitle));
        builder.setMessage(getResources().getString(R.string.dialogBackMessage));
        builder.setNegativeButton(getResources().getString(R.string.dialogBackNegative),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(getResources().getString(R.string.dialogBackPositive),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        dialog.dismiss();
                        prev();
                    }
                });

        builder.show();
    }

    /**
     * Both labels come from arrays indexed by currentStep, and the callers keep it within 0..6.
     */
    private void setNATitle() {
        view.header.lblHeaderBackTitle.setText(strTitle[currentStep]);
        view.header.lblHeaderBackNext.setText(strNextTitle[currentStep]);
    }

    /**
     * Restarts the upload from the policy lookup after any failure. Resetting currentDamage makes
     * the photo uploads start again from the first photo.
     */
    private void retry() {
        currentDamage = -1;

        if (!policy.isEmpty()) {
            sendGetPolicyRequest(policy);
        } else {
            ToastManager.showToast(this, "ไม่พบเลขกรมธรรม์ ไม่สามารถทำการเคลมได้");
        }
    }

    /**
     * First call of the chain. It builds a request from this device, the signed-in user's auth and
     * the policy number stamped with the current time. It posts the request as JSON to
     * POLICY_GET_URL under a progress title and passes the raw response to getPolicyResponse.
     */
    private void sendGetPolicyRequest(String number) {
        GetPolicyRequestModel getPolicyRequest = new GetPolicyRequestModel(
                new Device(this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(),
                new MTIPolicy(number, Utilities.getDateTimeNow(), "1")
        );

        LogManager.showDebugLog("getpolicyreq", number);

        new WebServiceRequestBlueprint(this,
                "application/json; charset=utf-8",
                Constants.POLICY_GET_URL,
                new Gson().toJson(getPolicyRequest),
                getResources().getString(R.string.progressGetPolicyDialogTitle),
                "",
                WebServiceRequestBlueprint.LONG_TIMEOUT) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                getPolicyResponse(result);
            }
        }.execute();
    }

    /**
     * Reads the response with a Gson that includes only exposed fields. Success means the string
     * "true"; any other value shows a toast and stops the chain. A null result or a parse failure
     * throws, is caught here and leads to the retry dialog.
     */
    private void getPolicyResponse(String result) {
        try {
            LogManager.showErrorLog("getpolicy", result);
            GetPolicyResponseModel getPolicyResponse = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(result, GetPolicyResponseModel.class);

            if (getPolicyResponse.getResult().getSuccess().equals("true")) {
                sendDummyRequest(getPolicyResponse);
            } else {
                ToastManager.showToast(this, "ไม่พบเลขกรมธรรม์ของท่าน ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showRetryDialog();
        }
    }

    /**
     * Creates the claim on the server. It gathers the active causes, takes the policy returned by
     * the lookup, attaches this car and an insurance entry from MyApp's list, and builds the
     * Driver and Address from the step-1 fields.
     */
    private void sendDummyRequest(GetPolicyResponseModel getPolicyResponse) {
        new Cause();
        Cause[] tempCause;
        Claim claim;
        AddDummyNARequest addDummyNARequest;

        ArrayList<Cause> tempList = new ArrayList<Cause>();
        for (int i = 0; i < ((MyApp) getApplication()).getListNAType().size(); i++) {
            if (((Cause) ((MyApp) getApplication()).getListNAType().get(i)).isActive()) {
                tempList.add(((MyApp) getApplication()).getListNAType().get(i));
            }
        }
        if (view.selectCause.cbNaSelectCauseItem.isChecked()
                && view.selectCause.txtNaSelectCauseItem.getText().toString().length() > 0) {

            tempCause = new Cause[tempList.size()];
            for (int i = 0; i < tempCause.length; i++) {
                tempCause[i] = tempList.get(i);
            }

        } else {
            tempCause = new Cause[tempList.size()];
            for (int i = 0; i < tempCause.length; i++) {
                tempCause[i] = tempList.get(i);
            }
        }

        // mProvince holds the province matched when step 1 passed validation, and it goes into the
        // Address below. It is set back to null only after a successful submit.
        mProvince.clearAmphur();
        Policy currentPolicy;

        currentPolicy = getPolicyResponse.getPolicy();
        currentPolicy.setCar(new Car(carId));
        currentPolicy.setInsurance((Insurance) ((MyApp) getApplication()).getListInsurance().get(44));
        // The claim date is sendToDBDate followed by the HH:mm time, for example "Y-03-5 09:05".
        claim = new Claim(
                tempCause,
                view.selectCause.txtNaSelectCauseItem.getText().toString(),
                new Driver(
                        new Address(
                                ""
                                        + (view.fillDesc.txtNAMockFillDescAccidentAddress.getText().toString() == null
                                        ? ""
                                        : view.fillDesc.txtNAMockFillDescAccidentAddress.getText().toString()) + " "
                                        + (view.fillDesc.txtNAMockFillDescTambol.getText().toString() == null ? ""
                                        : view.fillDesc.txtNAMockFillDescTambol.getText().toString()) + " "
                                        + (view.fillDesc.txtNAMockFillDescAmphur.getText().toString() == null ? ""
                                        : view.fillDesc.txtNAMockFillDescAmphur.getText().toString()) + " ",
                                "",
                                mProvince),
                        "",
                        view.fillDesc.txtNAMockFillDescDriverFirstName.getText().toString(),
                        view.fillDesc.txtNAMockFillDescDriverLastName.getText().toString(),
                        "",
                        true,
                        view.fillDesc.txtNAMockFillDescDriverTel.getText().toString(),
                        (Relation) ((MyApp) getApplication()).getListRelation().get(view.fillDesc.spinnerNAMockFillDescRelation.getSelectedItemPosition())
                ),
                currentPolicy,
                sendToDBDate + " " + view.fillDesc.txtNAMockFillDescTime.getText().toString()
        );

        addDummyNARequest = new AddDummyNARequest(
                new Device(this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(),
                claim
        );

        // The shared progress dialog opens here. It stays up through every damage upload until the
        // submit succeeds or a failure dismisses it.
        dialogSubmit.setMessage("ส่งรายละเอียดความเสียหาย");
        dialogSubmit.show();

        // The request is serialized with a Gson that includes only exposed fields. The logged copy
        // of the claim uses a plain Gson instead.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        LogManager.showErrorLog("ADD DUMMY", new Gson().toJson(claim));
        new WebServiceRequestBlueprint(this,
                "application/json; charset=utf-8",
                Constants.ADD_NA_DUMMY,
                gson.toJson(addDummyNARequest),
                WebServiceRequestBlueprint.LONG_TIMEOUT
        ) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                addDummyNAResponse(result);
            }

            // A timeout dismisses the progress dialog and offers the retry dialog.
            @Override
            public void onTimeOut() {
                super.onTimeOut();
                showRetryDialog();
            }
        }.execute();
    }

    /**
     * Handles the create response. On success, the server's claim becomes currentClaim, the photo
     * list is rebuilt from scratch, and the first upload starts at index 0.
     */
    private void addDummyNAResponse(String result) {
        try {
        	// Set before parsing, so it is set even when the create call reports failure.
        	isAlreadySend = true;
            ReceiveNAResponse receiveNAResponse = new Gson().fromJson(result, ReceiveNAResponse.class);

            if (receiveNAResponse.getResult().getSuccess().equals("true")) {
                currentClaim = receiveNAResponse.getClaim();

                // Clearing first keeps a retry from appending the same photos a second time.
                listResultDamage.clear();
                currentDamage = -1;
                combineDamage();

                sendDamageRequest(++currentDamage);
            } else {
            	dialogSubmit.dismiss();
                ToastManager.showToast(this, "ไม่สามารถเพิ่มรายการเคลมได้");
                showRetryDialog();
                LogManager.showErrorLog("ADD DUMMY", receiveNAResponse.getResult().getMessage() + receiveNAResponse.getResult().getCause());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showRetryDialog();
        }
    }

    /**
     * Starts the upload of pair index and returns true. It returns false when index is past the
     * end, which addDamageNAResonse takes as the signal that every photo has been sent. Only one
     * upload is in flight at a time, because each one starts from the previous one's response.
     */
    private boolean sendDamageRequest(int index) {
        boolean canSend = false;

        if (index < listResultDamage.size()) {
            AddDamageNARequest addDamageNARequest = new AddDamageNARequest(
                    new Device(this),
                    ((MyApp) getApplication()).getCurrentUser().getAuth(),
                    currentClaim,
                    listResultDamage.get(index).getDamage(),
                    listResultDamage.get(index).getImage()
            );

            dialogSubmit.setTitle("กำลังส่งข้อมูล");
            // For example, the third of six photos shows "3/6" after the fixed prefix.
            dialogSubmit.setMessage("รูปที่ " + (index + 1) + "/" + listResultDamage.size());

            new WebServiceRequestBlueprint(this,
                    "application/json; charset=utf-8",
                    Constants.ADD_NA_DAMAGE,
                    new Gson().toJson(addDamageNARequest),
                    WebServiceRequestBlueprint.LONG_TIMEOUT) {

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    addDamageNAResonse(result);
                }

                @Override
                public void onTimeOut() {
                    super.onTimeOut();
                    showRetryDialog();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            canSend = true;

        } else {
            canSend = false;
        }

        return canSend;
    }

    /**
     * Each success advances currentDamage and starts the next upload, and once none remain the
     * final submit runs. A failed result dismisses the progress dialog and offers retry.
     */
    private void addDamageNAResonse(String result) {
        try {
            ReceiveNAResponse receiveNAResponse = new Gson().fromJson(result, ReceiveNAResponse.class);

            if (receiveNAResponse.getResult().getSuccess().equals("true")) {
                if (!sendDamageRequest(++currentDamage)) {
                    sendSubmitRequest(currentClaim);
                }
            } else {
                dialogSubmit.dismiss();
                showRetryDialog();
                LogManager.showDebugLog("DAMAGE", "cannot add damage");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showRetryDialog();
        }
    }

    /**
     * Flattens the four photo groups into listResultDamage in upload order: driving license, car
     * book, car front, then damage. index numbers every photo from 1 across all groups. The first
     * three groups share the basicNN counter, and damage photos use their own damageNN counter.
     * For example, with 1, 2, 1 and 2 photos, basic01 to basic04 take index 1 to 4, then damage01
     * and damage02 take 5 and 6.
     */
    private void combineDamage() {

        Damage damage;
        Image image;
        int index;
        int number = 1;

        index = 1;

        // add driving license to damage list
        for (int i = 0; i < listDrivingLicense.size(); i++) {

            // Each photo is titled with its page title and stamped with the two values that
            // MyApp's location store holds when this method runs, not the values at the time the
            // photo was taken.
            damage = new Damage(
                    strTitle[2],
                    new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(
                            "" + ((MyApp) getApplication()).getLocationManager()[0],
                            "" + ((MyApp) getApplication()).getLocationManager()[1]
                    ),
                    "basic" + (number < 10 ? "0" + number : number),
                    index++
            );

            // The Image is built from the saved file path, not from the thumbnail shown in the
            // list.
            image = new Image(listDrivingLicense.get(i).getImagePath());

            listResultDamage.add(new DamageAndImageMatching(damage, image));

            number++;
        }

        // add car book to damage list
        for (int i = 0; i < listCarBook.size(); i++) {
            damage = new Damage(
                    strTitle[3],
                    new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(
                            "" + ((MyApp) getApplication()).getLocationManager()[0],
                            "" + ((MyApp) getApplication()).getLocationManager()[1]
                    ),
                    "basic" + (number < 10 ? "0" + number : number),
                    index++
            );

            image = new Image(listCarBook.get(i).getImagePath());

            listResultDamage.add(new DamageAndImageMatching(damage, image));

            number++;
        }

        for (int i = 0; i < listCarFront.size(); i++) {
            damage = new Damage(
                    strTitle[4],
                    new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(
                            "" + ((MyApp) getApplication()).getLocationManager()[0],
                            "" + ((MyApp) getApplication()).getLocationManager()[1]
                    ),
                    "basic" + (number < 10 ? "0" + number : number),
                    index++
            );

            image = new Image(listCarFront.get(i).getImagePath());

            listResultDamage.add(new DamageAndImageMatching(damage, image));

            number++;
        }

        // damage photos are numbered on their own
        for (int i = 0, num = 1; i < listDamagePart.size(); i++, num++) {
            damage = new Damage(
                    strTitle[5],
                    new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(
                            "" + ((MyApp) getApplication()).getLocationManager()[0],
                            "" + ((MyApp) getApplication()).getLocationManager()[1]
                    ),
                    "damage" + (num < 10 ? "0" + num : num),
                    index++
            );

            image = new Image(listDamagePart.get(i).getImagePath());

            listResultDamage.add(new DamageAndImageMatching(damage, image));
        }

    }

    /**
     * Final call of the chain. The signature comes from MyApp's stored bytes, and when there are
     * none a blank 800 by 600 RGB_565 bitmap is sent instead. Unlike the create call, the date
     * here is actualDate plus the time, for example "5/03/Y 09:05".
     */
    private void sendSubmitRequest(Claim currentClaim) {
        Claim claim;
        Bitmap photo;

        photo = ((MyApp) getApplication()).getPhoto() == null ? Bitmap.createBitmap(800, 600, Bitmap.Config.RGB_565)
                : BitmapFactory
                .decodeByteArray(((MyApp) getApplication()).getPhoto(), 0,
                        ((MyApp) getApplication()).getPhoto().length);

        claim = currentClaim;

        SubmitNAClaimRequest submitNAClaimRequest = new SubmitNAClaimRequest(
                new Device(this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(),
                claim,
                new Image(photo),
                actualDate + " " + view.fillDesc.txtNAMockFillDescTime.getText().toString()
        );

        dialogSubmit.setTitle("กำลังส่งข้อมูล");
        dialogSubmit.setMessage("รอสักครู่");

        new WebServiceRequestBlueprint(this,
                "application/json; charset=utf-8",
                Constants.ADD_NA_SUBMIT,
                new Gson().toJson(submitNAClaimRequest),
                WebServiceRequestBlueprint.LONG_TIMEOUT) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    ReceiveNAResponse receiveNAResponse = new Gson().fromJson(result, ReceiveNAResponse.class);

                    // Only a successful submit resets the flow: isAlreadySend is cleared and
                    // mProvince dropped. The completion dialog then leads to CarList.
                    if (receiveNAResponse.getResult().getSuccess().equals("true")) {
                    	isAlreadySend = false;
                    	NAMain.this.mProvince = null;
                        dialogSubmit.dismiss();
                        showSendClaimDialog();

                    } else {
                        ToastManager.showToast(getBaseContext(), "ไม่สามารถเพิ่มรายการเคลมได้");
                        showRetryDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showRetryDialog();
                }
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                showRetryDialog();
            }
        }.execute();
    }

    /**
     * Closes the progress dialog first, so the prompt is not hidden behind it. The negative button
     * only closes the prompt and leaves the user on the summary.
     */
    private void showRetryDialog() {
        if (dialogSubmit.isShowing()) {
            dialogSubmit.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.dialogRetryTitle));
        builder.setMessage(getResources().getString(R.string.dialogCannotDoNAMessage));
        builder.setNegativeButton(getResources().getString(R.string.dialogBackNegative),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(getResources().getString(R.string.dialogBackPositive),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This button re-enables the header next button and resends the claim,
                        // starting again from the policy lookup.
                        NAMain.this.view.header.btnHeaderNext.setEnabled(true);
                        dialog.dismiss();
                        retry();
                    }
                });

        builder.show();
    }

    /**
     * Handles both camera and signature results. A photo with RESULT_OK is geotagged with the
     * stored location, shrunk to a thumbnail and appended to the list that requestCode selects.
     * That page is then rebound to show it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            LogManager.showDebugLog("RESULT CODE", "" + resultCode);

            if (resultCode == RESULT_OK) {

                // Relies on the mCurrentPhotoFile set by callTakeAPhotoDialog before the camera
                // opened. The camera writes into that file instead of returning the image data.
                String filePath = mCurrentPhotoFile.getAbsolutePath();
                ImageProcess.geoTagImage(filePath,
                        ((MyApp) getApplication()).getLocationManager()[0],
                        ((MyApp) getApplication()).getLocationManager()[1]
                );

                Bitmap thumbnailImage = ImageProcess.toThumbnailImage(BitmapFactory.decodeFile(filePath));

                switch (requestCode) {

                    case DRIVING_LICENSE:
                        listDrivingLicense.add(new PartItem(thumbnailImage, "", "", filePath));

                        setDrivingLicenseList();

                        LogManager.showDebugLog("TAKEAPHOTO", "Driving License");

                        break;

                    case CAR_BOOK:
                        listCarBook.add(new PartItem(thumbnailImage, "", "", filePath));

                        setCarBookList();

                        LogManager.showDebugLog("TAKEAPHOTO", "Car Book");

                        break;

                    case CAR_FRONT:
                        listCarFront.add(new PartItem(thumbnailImage, "", "", filePath));

                        setCarFrontList();

                        LogManager.showDebugLog("TAKEAPHOTO", "Car Front");

                        break;

                    case DAMAGE_PART:
                        listDamagePart.add(new PartItem(thumbnailImage, "", "", filePath));

                        setDamageList();

                        LogManager.showDebugLog("TAKEAPHOTO", "Damage part");

                        break;

                    default:
                        break;
                }
            }

            // The signature screen reports a saved signature with RESULT_FIRST_USER and leaves the
            // bytes in MyApp. Here they are decoded, resized and shown on the summary.
            if (requestCode == SIGNATURE && resultCode == RESULT_FIRST_USER) {
                view.summary.imageNASummarySignature.setImageBitmap(ImageProcess.resizeImage(BitmapFactory
                        .decodeByteArray(((MyApp) getApplication()).getPhoto(), 0,
                                ((MyApp) getApplication()).getPhoto().length)));
            }

            // A cancelled signature shows a white 800 by 600 placeholder on the summary and resets
            // MyApp's stored photo.
            if (requestCode == SIGNATURE && resultCode == RESULT_CANCELED) {
                view.summary.imageNASummarySignature.setImageBitmap(ImageProcess.createWhiteBitmap(800, 600));
                ((MyApp) getApplication()).resetPhoto();
            }
        } catch (Exception e) {
            // Any failure in this handling, such as a missing or undecodable file, ends in a debug
            // toast, and no photo is added.
            e.printStackTrace();
            ToastManager.showDebugToast(this, "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");
        }

    }

    /**
     * Returns true when the GPS provider is enabled. Otherwise it shows the prompt and returns
     * false.
     */
    private boolean checkGPSIsTurnedOn() {
        boolean isTurnedOn = false;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
        } else {
            isTurnedOn = true;
        }

        return isTurnedOn;
    }

    /**
     * The prompt cannot be cancelled by back. Its positive button opens the system location
     * settings with GPS_SETTING as the request code, and its negative button closes it.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("GPS ไม่ได้เปิดใช้งานอยู่ ต้องการเปิดหรือไม่?")
                .setCancelable(false)
                .setPositiveButton("เปิดการใช้งาน GPS",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(callGPSSettingIntent, GPS_SETTING);
                            }
                        });
        alertDialogBuilder.setNegativeButton("ยกเลิก",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void getLocation() {
    }

    /**
     * Forwards each reported location to setLocation, which stores it in MyApp for the photo
     * geotags and the upload metadata.
     */
    private GoogleMap.OnMyLocationChangeListener myLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {

        @Override
        public void onMyLocationChange(Location location) {
            setLocation(location);
        }
    };

    /**
     * Stores the position as a LatLng in MyApp. geoTagImage and combineDamage read it back through
     * getLocationManager.
     */
    private void setLocation(Location location) {
        ((MyApp) getApplication()).setLocationManager(new LatLng(location.getLatitude(), location.getLongitude()));

    }

    /**
     * Offers two ways out after a connection problem. One returns to SignIn with a cleared task
     * and push mode set to 0; the other reloads by finishing this activity and restarting it with
     * its original intent.
     */
    private void showConnectionTimeOutDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);

        builder.setTitle("ขออภัย");
        builder.setMessage("เนื่องจากการเชื่อมต่อมีปัญหา\nท่านต้องการโหลดข้อมูลใหม่\nหรือต้องการกลับหน้าหลัก");
        builder.setNegativeButton("กลับหน้าหลัก", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((MyApp) getApplication()).setPushMode(0);
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        builder.setPositiveButton("โหลดใหม่อีกครั้ง", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                finish();

                startActivity(getIntent());
            }
        });
        builder.show();
    }

    /**
     * The touch reaches the views first. Afterwards, the keyboard is hidden when a touch ends
     * outside the text field that had focus before the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        if (view instanceof EditText || view instanceof AutoCompleteTextView) {
            try {
                View currentFocus = getCurrentFocus();

                int scrcoords[] = new int[2];
                currentFocus.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the field's parent coordinates. For example,
                // a field with left 20 that sits at screen x 100, touched at raw x 50, gives x =
                // 50 + 20 - 100 = -30, which is left of 20 and so counts as outside.
                float x = event.getRawX() + currentFocus.getLeft() - scrcoords[0];
                float y = event.getRawY() + currentFocus.getTop() - scrcoords[1];

                // hide the keyboard when a touch ends outside the focused field
                if (event.getAction() == MotionEvent.ACTION_UP
                        && (x < currentFocus.getLeft() || x >= currentFocus
                        .getRight()
                        || y < currentFocus.getTop() || y > currentFocus
                        .getBottom())) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                }
            } catch (Exception e) {
                // Errors while measuring, such as focus having been cleared by the dispatched
                // touch, are printed, and the touch result is still returned.
                e.printStackTrace();
            }
        }
        return ret;
    }

    private void setValidation() {
    }

    /**
     * Removes the listener from the shared monitor so that the singleton no longer calls back into
     * this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        NetworkConnectivity.sharedNetworkConnectivity().removeNetworkMonitorListener(networkMonitorListener);
        super.onDestroy();
    }
}
