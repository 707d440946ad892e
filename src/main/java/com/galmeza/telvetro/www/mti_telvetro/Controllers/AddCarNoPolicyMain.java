/*
 * Drives a multi-step screen that registers a car with no policy: owner and plate details, then
 * brand, then model, then a summary that is posted to the car-add web service. A single
 * currentStep counter, moved only by next() and prev(), picks both the ViewFlipper child and the
 * header title, and each step's init method rewires the shared header Next and Back buttons.
 * Leaving step 0 first pages through the user's existing cars from the car-list service and stops
 * on a plate-and-province duplicate. Selections are kept as list positions and are resolved back
 * into brand and model objects when the summary and the request are built.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CarBrandManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarBrandAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarModelAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarTypeAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation.InputValidation;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ViewFlipperAnimation;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.AddCarNoPolicy.Request.AddNewCarNoPolicyRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.AddCarNoPolicy.Response.ReceiveAddNewCarNoPolicyResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Request.GetCarListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Response.ReceiveCarListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarBrand;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarModel;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.InitialData;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Models;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Owner;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.ByNoPolicy.AddCarNoPolicyMainView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AddCarNoPolicyMain extends Activity{

    /**
     * Index of the visible step, which is also the index into strTitle and the flipper child; it
     * stays -1 until initialize() calls next() for the first time, so that step 0 comes up.
     */
    private int currentStep;

    private ProgressDialog dialogFinish;


    /**
     * Read from the intent extras only; no other code here reads it.
     */
    private byte mode;
    /**
     * Launch origin from the "comefrom" extra; when it is 4, the step-0 Back button opens another
     * screen instead of simply finishing.
     */
    private byte comeFrom;
    /**
     * Chooses between CarList and SignIn as the Back target when comeFrom is 4.
     */
    private boolean isHaveCar;
    /**
     * Kept current by the text watchers on both plate fields; the step-0 Next button checks it
     * first.
     */
    private boolean isValidLicenseNo;
    private boolean isCanBack;
    /**
     * Owner values saved when step 0 passes validation, so that going back to step 0 refills what
     * was entered rather than the profile values; empty until then.
     */
    private String strFirstName;
    private String strLastName;
    private String strMobile;
    private String strCarBrandID;
    /**
     * Position in carBrandManager's list, not a brand ID; the summary and the request both index
     * the list with it.
     */
    private int intSelectedCarBrand;
    /**
     * Position in listModel, which is rebuilt each time step 3 is entered, so it stays valid only
     * for the list built last.
     */
    private int intSelectedCarModel;
    private int intCarTypeID;
    /**
     * Province matched by exact name at step 0; sendAddCarRequest needs it to be non-null.
     */
    private Province mProvince;
    private int intSelectedCarType;

    private String[] strTitle;
    private AddCarNoPolicyMainView view;
    private CarBrandManager carBrandManager;
    /**
     * Models of the chosen brand, sorted by name, shown at step 3.
     */
    private  ArrayList<CarModel> listModel;

    /**
     * Collects every page of the car-list response for the duplicate check; initializeFillDesc
     * replaces it, so each attempt to leave step 0 starts from an empty list.
     */
    private ArrayList<Car> listCar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * The step fields must be ready before next() runs: initializeFillDesc reads the
     * strFirstName/strLastName/strMobile values set just above, and setCurrentTitle indexes
     * strTitle.
     */
    private void initialize(){
        setContentView(R.layout.layout_add_car_nopolicy_main);
        view = new AddCarNoPolicyMainView(this);
        dialogFinish = new ProgressDialog(this);
        dialogFinish.setCanceledOnTouchOutside(false);

        getPassedData();
        strFirstName = "";
        strLastName = "";
        strMobile = "";
        isValidLicenseNo = false;
        initializeViewTitle();
        // Starts one below the first step so that the next() call that follows lands on step 0.
        currentStep = -1;
        next();
    }



    // Hides the soft keyboard when touching outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // The event is passed on first so the touch is still handled; v holds the focus from
        // before dispatch, and w the focus from after it.
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText || v instanceof AutoCompleteTextView) {
            try {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts raw screen coordinates into the focused view's parent space so they can
                // be compared with getLeft/getRight. Example: a view at screen x 100 with left 20,
                // touched at raw x 50, gives 50 + 20 - 100 = -30, which is less than 20, so the
                // touch is outside.
                float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                float y = ev.getRawY() + w.getTop() - scrcoords[1];

                // Only the release of a touch outside the field's bounds hides the keyboard;
                // touches inside keep it open.
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && (x < w.getLeft() || x >= w.getRight()
                        || y < w.getTop() || y > w.getBottom()) ) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
        // The first step has no previous step; act like the header back button
        if (currentStep <= 0) {
            view.header.btnHeaderBack.performClick();
            return;
        }
        prev();
    }

    /**
     * Each missing extra takes the same default as the no-extras branch: 0 or false.
     */
    private void getPassedData(){
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            mode = extras.getByte("mode", (byte) 0);
            isHaveCar = extras.getBoolean("isHaveCar", false);
            comeFrom = extras.getByte("comefrom", (byte) 0);
            isCanBack = extras.getBoolean("canBack", false);
        }else{
            mode = 0;
            isHaveCar = false;
            comeFrom = 0;
            isCanBack = false;
        }
    }

    private void initializeViewTitle(){
        // The array needs an entry at every index from 0 to 4, including the never-shown step 1,
        // because setCurrentTitle indexes it by currentStep.
        strTitle = getResources().getStringArray(R.array.addCarNoPolicyTitle);
    }

    //region Step 0
    private void initializeFillDesc(){
        // Runs again each time the flow returns to step 0, so the adapter, the watchers, the
        // listCar list and both header listeners are all set up again.
        setProvinceAdapter();


        setLicenseNoValidation();
         listCar = new ArrayList<Car>();
        String strTempFirstName;
        String strTempLastName;
        String strTempMobile;
        strTempFirstName = ((MyApp) getApplication()).getCurrentUser().getFirstName();
        strTempLastName = ((MyApp) getApplication()).getCurrentUser().getLastName();
        strTempMobile = ((MyApp) getApplication()).getCurrentUser().getMobile();
        // Prefer the values entered earlier in this flow over the profile's
        if(!strFirstName.equals("") && !strLastName.equals("") && !strMobile.equals("") &&
                (!strTempFirstName.equals(strFirstName) || !strTempLastName.equals(strLastName) || !strTempMobile.equals(strMobile))){
            strTempFirstName = strFirstName;
            strTempLastName = strLastName;
            strTempMobile = strMobile;
        }
        // A null profile value becomes an empty field rather than being passed to setText.
        view.fillDesc.txtAddCarNoPolicyOwnerFirstName.setText(strTempFirstName == null ? "" : strTempFirstName);
        view.fillDesc.txtAddCarNoPolicyOwnerLastName.setText(strTempLastName == null ? "" : strTempLastName);
        view.fillDesc.txtAddCarNoPolicyOwnerTel.setText(strTempMobile == null ? "" : strTempMobile);

        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.lblHeaderBackNext.setText("ถัดไป");
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The province is looked up by the exact typed text, so a partial or misspelled
                // name gives null and stops the flow at the province toast.
                mProvince = searchProvinceByName(AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicyProvince.getText().toString());
                // The checks run in a fixed order: plate validity, then the required fields, then
                // the province, and the first failure picks the toast.
                if(isValidLicenseNo){
                    if(isCanNextToCarType()){
                        if(mProvince != null) {
                            // The owner values are saved before the network call so that they
                            // survive a later return to step 0.
                            strFirstName = AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicyOwnerFirstName.getText().toString();
                            strLastName = AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicyOwnerLastName.getText().toString();
                            strMobile = AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicyOwnerTel.getText().toString();

                            // An empty criterion asks for the first page; onGetCarListResponse
                            // moves on to step 2 only after the last page has been read and no
                            // duplicate was found.
                            getCarList("");
                        }
                        else
                            ToastManager.showToast(getBaseContext(), "จังหวัดที่กรอกไม่ถูกต้อง");
                    }
                    else
                        ToastManager.showToast(getBaseContext(), "คุณกรอกข้อมูลไม่ครบ");
                }else{
                    ToastManager.showToast(getBaseContext(), "คุณกรอกเลขทะเบียนไม่ถูกต้อง");

                }
            }
        });

        // This listener is also what onBackPressed triggers at step 0.
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(comeFrom == 4)
                {
                    Intent intent;
                    if(isHaveCar)
                        intent = new Intent(getApplicationContext(), CarList.class);
                    else
                        intent = new Intent(getApplicationContext(), SignIn.class);

                    // REORDER_TO_FRONT brings an existing instance of the target forward instead
                    // of stacking a new one; comeFrom goes along under "MODE".
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("MODE", comeFrom);
                    startActivity(intent);
                    finish();
                }
                else
                    finish();

            }
        });
    }
    /**
     * Example: year "2015", names "Ann" and "Lee", and phone "0812345678" pass; a 9-character
     * phone or a 3-character year fails. Only lengths are checked, not content.
     */
    private boolean isCanNextToCarType(){
        boolean isCanMoreNext = false;
        if(view.fillDesc.txtAddCarNoPolicyRegistYear.getText().toString().length() >= 4){
            if(view.fillDesc.txtAddCarNoPolicyOwnerFirstName.getText().toString().length() > 0){
                if(view.fillDesc.txtAddCarNoPolicyOwnerLastName.getText().toString().length() > 0){
                    if(view.fillDesc.txtAddCarNoPolicyOwnerTel.getText().toString().length() >= 10){
                            isCanMoreNext = true;
                    }
                }
            }
        }
        return isCanMoreNext;
    }



    /**
     * Either plate field recomputes validity from both fields. beforeTextChanged still sees the
     * old text, but onTextChanged runs after the edit, so the flag ends up matching the current
     * text.
     */
    private void setLicenseNoValidation(){
        view.fillDesc.txtAddCarNoPolicy2ndLicense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isValidLicenseNo = InputValidation.checkValidLicenseNumber(AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy1stLicense.getText().toString(), AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy2ndLicense.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isValidLicenseNo = InputValidation.checkValidLicenseNumber(AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy1stLicense.getText().toString(), AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy2ndLicense.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        view.fillDesc.txtAddCarNoPolicy1stLicense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isValidLicenseNo = InputValidation.checkValidLicenseNumber(AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy1stLicense.getText().toString(), AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy2ndLicense.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isValidLicenseNo = InputValidation.checkValidLicenseNumber(AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy1stLicense.getText().toString(), AddCarNoPolicyMain.this.view.fillDesc.txtAddCarNoPolicy2ndLicense.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    //endregion


    //region Step 1
    private void initializeCarType(){
        // No call to next() in this file ever reaches step 1, so this setup does not run.
        setCarTypeAdapter();

        // List steps hide Next, because tapping a row advances the flow.
        view.header.btnHeaderNext.setVisibility(View.GONE);

        // Back at steps 1 to 3 steps back within the flow instead of leaving the screen.
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prev();
            }
        });
    }
    //endregion

    //region Step 2
    private void initializeCarBrand(){
        // Builds a new CarBrandManager on every entry; later lookups through intSelectedCarBrand
        // depend on that list keeping the same order.
        setCarBrandAdapter();

        view.header.btnHeaderNext.setVisibility(View.GONE);

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prev();
            }
        });
    }
    //endregion

    //region Step 3
    private void initializeCarModel(String strBrandID){
        // Reloads and filters the models for the brand chosen at step 2 every time the step is
        // entered, including on return from step 4.
        setCarModelAdapter(strBrandID);

        view.header.btnHeaderNext.setVisibility(View.GONE);

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prev();
            }
        });
    }
    //endregion

    //region Step 4
    private void initializeResult(){
        // Fills the summary from the step-0 fields and the stored selection positions.
        setResultAdapter();
        // Replaces the dialog made in initialize(); sendAddCarRequest later sets the title and
        // message it shows.
        dialogFinish = new ProgressDialog(this);
        dialogFinish.setTitle("รอสักครู่");

        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.lblHeaderBackNext.setText("เสร็จสิ้น");
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogFinish.show();
                sendAddCarRequest();
                // The Finish button stays hidden while the request runs;
                // onReceiveAddCarDummyResponse shows it again on failure, so the user can retry.
                AddCarNoPolicyMain.this.view.header.btnHeaderNext.setVisibility(View.GONE);

            }
        });
    }
    //endregion

    private void setProvinceAdapter(){
        view.fillDesc.txtAddCarNoPolicyProvince.setAdapter(((MyApp) getApplication()).getAdapterProvince());
    }

    /**
     * Linear search with a case-sensitive exact match over the app's province list; returns null
     * when nothing matches, including for an empty string.
     */
    private Province searchProvinceByName(String provinceName){
        ArrayList<Province> parentList = ((MyApp) getApplication()).getListProvince();
        for (int i = 0; i < parentList.size(); i++) {
            if (parentList.get(i).getName().equals(provinceName))
            {
                return parentList.get(i);
            }
        }
        return null;
    }

    private void setCarTypeAdapter(){
        CarTypeAdapter carTypeAdapter = new CarTypeAdapter(this);
        view.listAddCarNoPolicyCarType.setAdapter(carTypeAdapter);
        view.listAddCarNoPolicyCarType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the row position to a car type through the app's list; this assumes the
                // adapter lists types in the same order.
                intCarTypeID = ((MyApp) getApplication()).getListCarType().get(i).getId();
                intSelectedCarType = i;
                next();
            }
        });
    }

    private void setCarBrandAdapter(){
        carBrandManager = new CarBrandManager(this);
        CarBrandAdapter carBrandAdapter = new CarBrandAdapter(this, carBrandManager.getCarBrandList());
        view.listAddCarNoPolicyCarBrand.setAdapter(carBrandAdapter);
        view.listAddCarNoPolicyCarBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps both the brand ID, which filters models at step 3, and the row position,
                // which is used for the summary and the request.
                strCarBrandID = carBrandManager.getCarBrandList().get(i).getId();
                intSelectedCarBrand = i;
                next();
            }
        });
    }

    private void setCarModelAdapter(String strBrandID){
        listModel = new ArrayList<CarModel>();
        try{
            // The models come from a bundled JSON asset, not from the server; every entry whose
            // brand ID matches case-insensitively is kept.
            InputStream in = getAssets().open("initial_data.json");
            String jsonContent = Utilities.convertStreamToString(in);
            ArrayList<Models> listInsuranceCompanies = new Gson().fromJson(jsonContent, InitialData.class).getModels();
            int size = listInsuranceCompanies.size();
            for (int i=0; i<size; i++){
                if(listInsuranceCompanies.get(i).getBrandID().equalsIgnoreCase(strBrandID))
                    listModel.add(new CarModel(listInsuranceCompanies.get(i).getId(), listInsuranceCompanies.get(i).getName()));
            }
            // String.compareTo orders by character code and is case-sensitive. Example: "City"
            // sorts before "Civic" because 't' comes before 'v', and every uppercase initial sorts
            // before any lowercase one.
            Collections.sort(listModel, new Comparator<CarModel>() {
                @Override
                public int compare(CarModel carBrand, CarModel t1) {
                    return carBrand.getName().compareTo(t1.getName());
                }
            }) ;
        }catch (IOException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        CarModelAdapter carBrandAdapter = new CarModelAdapter(this, listModel);
        view.listAddCarNoPolocyCarModel.setAdapter(carBrandAdapter);
        view.listAddCarNoPolocyCarModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the position is stored; it is turned back into a model through listModel at
                // steps 4 and on send.
                intSelectedCarModel = i;
                next();
            }
        });
    }

    private void setResultAdapter(){
        view.summary.lblAddCarNoPolicySummaryCarBrand.setText(carBrandManager.getCarBrandList().get(intSelectedCarBrand).getName());
        view.summary.lblAddCarNoPolicySummaryCarModel.setText(listModel.get(intSelectedCarModel).getName());
        view.summary.lblAddCarNoPolicySummaryOwnerTel.setText(view.fillDesc.txtAddCarNoPolicyOwnerTel.getText().toString());
        // The plate is shown as the two fields joined by one space, the same form used in the
        // request and the duplicate check.
        view.summary.lblAddCarNoPolicySummaryLicenseNo.setText(view.fillDesc.txtAddCarNoPolicy1stLicense.getText().toString() + " " + view.fillDesc.txtAddCarNoPolicy2ndLicense.getText().toString());
        view.summary.lblAddCarNoPolicySummaryLicenseProvince.setText(view.fillDesc.txtAddCarNoPolicyProvince.getText().toString());
        view.summary.lblAddCarNoPolicySummaryOwnerName.setText(view.fillDesc.txtAddCarNoPolicyOwnerFirstName.getText().toString() + " " + view.fillDesc.txtAddCarNoPolicyOwnerLastName.getText().toString());
        view.summary.lblAddCarNoPolicySummaryRegistYear.setText(view.fillDesc.txtAddCarNoPolicyRegistYear.getText().toString());
    }

    /**
     * The animations are set before the child changes so the new step slides in from the right;
     * the title and keyboard updates after the switch run once the final step is set.
     */
    private void next(){
        currentStep++;
        // Moving forward always slides in from the right and out to the left; prev() uses the
        // mirror pair.
        view.viewFlipperAddCarNoPolicy.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
        view.viewFlipperAddCarNoPolicy.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());
        switch (currentStep){
            // No setDisplayedChild here, so step 0 relies on the flipper already showing child 0
            // when the screen opens.
            case 0:
                initializeFillDesc();
                break;
            case 1:
                // The car type step is skipped
                next();
                break;
            case 2:
                initializeCarBrand();
                view.viewFlipperAddCarNoPolicy.setDisplayedChild(2);
                break;
            case 3:
                initializeCarModel(strCarBrandID);
                view.viewFlipperAddCarNoPolicy.setDisplayedChild(3);
                break;
            case 4:
                initializeResult();
                view.viewFlipperAddCarNoPolicy.setDisplayedChild(4);
                break;
        }
        setCurrentTitle();
        closeInput(getCurrentFocus());
    }

    /**
     * No case handles step 4, because step 4 is only ever left forward; going back from it lands
     * on case 3.
     */
    private void prev(){
        currentStep--;
        view.viewFlipperAddCarNoPolicy.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
        view.viewFlipperAddCarNoPolicy.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
        switch (currentStep){
            case 0:
                initializeFillDesc();
                view.viewFlipperAddCarNoPolicy.setDisplayedChild(0);
                break;
            case 1:
                // The car type step is skipped
                prev();
                break;
            case 2:
                initializeCarBrand();
                view.viewFlipperAddCarNoPolicy.setDisplayedChild(2);
                break;
            case 3:
                initializeCarModel(strCarBrandID);
                view.viewFlipperAddCarNoPolicy.setDisplayedChild(3);
                break;
        }
        setCurrentTitle();
        closeInput(getCurrentFocus());
    }

    private void setCurrentTitle(){
        // An index outside strTitle throws here.
        view.header.lblHeaderBackTitle.setText(strTitle[currentStep]);
    }

    private void sendAddCarRequest(){
        if(mProvince != null) {
            // The brand is rebuilt from the stored position rather than from strCarBrandID.
            CarBrand carBrand = new CarBrand(carBrandManager.getCarBrandList().get(intSelectedCarBrand).getId(),
                    carBrandManager.getCarBrandList().get(intSelectedCarBrand).getName() );

            // Combines the form fields with the app's insurance entry at index 44 and the first
            // entry of the car type list, since no step lets the user choose a type.
            AddNewCarNoPolicyRequest r = new AddNewCarNoPolicyRequest(
                    new Device(this),
                    ((MyApp) getApplication()).getCurrentUser().getAuth(),
                    new Car(
                            carBrand,
                            view.fillDesc.txtAddCarNoPolicyChassisNo.getText().toString(),
                            view.fillDesc.txtAddCarNoPolicyEngineNo.getText().toString(),
                            ((MyApp) getApplication()).getListInsurance().get(44),
                            view.fillDesc.txtAddCarNoPolicy1stLicense.getText().toString() + " " + view.fillDesc.txtAddCarNoPolicy2ndLicense.getText().toString(),
                            "",
                            listModel.get(intSelectedCarModel),
                            new Owner(
                                    view.fillDesc.txtAddCarNoPolicyOwnerFirstName.getText().toString(),
                                    view.fillDesc.txtAddCarNoPolicyOwnerLastName.getText().toString(),
                                    view.fillDesc.txtAddCarNoPolicyOwnerTel.getText().toString()),
                            "",
                            mProvince,
                            ((MyApp) getApplication()).getListCarType().get(0),
                            view.fillDesc.txtAddCarNoPolicyRegistYear.getText().toString()
                    )
            );
            dialogFinish.setTitle("กำลังลงทะเบียนรถ");
            dialogFinish.setMessage("กรุณารอสักครู่");
            dialogFinish.show();

            addCarNoPolicy(r);
        }
        else
            ToastManager.showToast(this, "กรอกจังหวัดไม่ถูกต้อง");
    }

    private void addCarNoPolicy(AddNewCarNoPolicyRequest request){
        // The request is serialized to JSON and sent asynchronously; the onPostExecute override
        // passes the raw response to the handler.
        String strRequest = new Gson().toJson(request);
        try{
            new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.CAR_ADD_URL, strRequest, WebServiceRequestBlueprint.LONG_TIMEOUT){
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    onReceiveAddCarDummyResponse(s);
                }
            }.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onReceiveAddCarDummyResponse(String response){
        try{
            LogManager.showErrorLog("ADDCARNOPOL_RESP", response);
            ReceiveAddNewCarNoPolicyResponse res = new Gson().fromJson(response, ReceiveAddNewCarNoPolicyResponse.class);
            // Success is the literal string "true"; a null result, a malformed body or a missing
            // field throws and lands in the catch below.
            if(res.getResult().getSuccess().equals("true")){
                ToastManager.showToast(this, "ลงทะเบียนรถยนต์เสร็จเรียบร้อยแล้ว");
                ((MyApp) getApplication()).setCurrentCarForInspection(res.getCar());
                Intent intent = new Intent(this, CarInspectionMain.class);

                // Clears the shared brand list once it is no longer needed; this runs before the
                // activity finishes.
                carBrandManager.clearCarBrandList();
                startActivity(intent);
                finish();

            }
            else{
                ToastManager.showToast(this, "ไม่สามารถลงทะเบียนรถยนต์ได้\n" + res.getResult().getMessage());
                view.header.btnHeaderNext.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastManager.showToast(this, "ไม่สามารถลงทะเบียนรถยนต์ได้");
            view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        }
        // Runs on the success, failure and exception paths alike.
        dialogFinish.dismiss();
    }

    /**
     * Static, so it needs only the view; a null caller, as when nothing has focus, does nothing.
     */
    public static void closeInput(final View caller) {

        if (caller != null) {
            // The 100 ms delay lets the step change settle before the keyboard is hidden.
            caller.postDelayed(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) caller
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(caller.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }, 100);
        }

    }

    /**
     * The criterion works as a paging cursor: an empty string asks for the first page, and each
     * later call passes the value returned by the previous response.
     */
    private void getCarList(String strCriteria){
        GetCarListRequest r = new GetCarListRequest(
                new Device(this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(),
                strCriteria
        );
        String request = new Gson().toJson(r);
        // Unlike the add request, this constructor is also given a dialog title resource.
        new WebServiceRequestBlueprint(AddCarNoPolicyMain.this, "application/json; charset=utf-8", Constants.CAR_LIST_URL, request,
                getResources().getString(R.string.dialogTitleCarList), "", WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onGetCarListResponse(s);
            }
        }.execute();
    }

    private void onGetCarListResponse(String response){
        try{
            LogManager.showDebugLog("CAR_LIST", response);
            ReceiveCarListResponse jCar = new Gson().fromJson(response, ReceiveCarListResponse.class);
            if (jCar.getResult().getSuccess().equals("true")) {
                // A null cars array adds nothing but still allows the more-pages check to run.
                Car[] temp = jCar.getCars();

                if (temp != null) {
                    for (int i = 0; i < jCar.getCars().length; i++) {
                        listCar.add(jCar.getCars()[i]);
                    }
                }
                // The duplicate check runs only after the last page, so it covers every car
                // collected into listCar.
                if (!jCar.isHaveMore()) {
                    // Refuse a car whose license number and province are already registered
                    int check = 0;
                    for(int i=0; i<listCar.size(); i++){
                        // Server plates have '-' replaced by a space before the comparison.
                        // Example: "AB-1234" becomes "AB 1234", which matches fields "AB" and
                        // "1234"; the province IDs must match too.
                        if(listCar.get(i).getLicenseNo().replace('-', ' ').equals(view.fillDesc.txtAddCarNoPolicy1stLicense.getText().toString() + " " + view.fillDesc.txtAddCarNoPolicy2ndLicense.getText().toString())
                                && listCar.get(i).getProvince().getId().equals(searchProvinceByName(view.fillDesc.txtAddCarNoPolicyProvince.getText().toString()).getId())){
                                check = 1;
                                break;
                        }
                    }
                    if(check == 0)
                        next();
                    else
                    {
                        showCarExistDialog();
                    }

                } else {
                    // Fetches the next page; this recursion ends when the server reports no more
                    // pages.
                    getCarList(jCar.getCriteria());
                }

            } else {
                // On a reported failure the user stays on step 0 with no toast, and can tap Next
                // again.
                LogManager.showDebugLog("CAR_LIST", "get car list error");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Dismissing the dialog only closes it; the flow stays on step 0 so the plate or province can
     * be changed.
     */
    private void showCarExistDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(AddCarNoPolicyMain.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถลงทะเบียนรถคันนี้ได้ เนื่องจากรถซ้ำกับในระบบ");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


}
