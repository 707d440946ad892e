/*
 * Drives a multi-step screen that registers a car from an insurance policy. The user picks a
 * method from a menu. Scanning a QR code and typing the policy number both lead to getCarList,
 * which pages through the user's existing cars into listCar and then searches the policy. The
 * answer is checked against listCar for duplicates and against its expiry date, then a
 * confirmation dialog appears whose OK button posts the add-car request and, on success, moves to
 * another screen. A third menu entry hands off to an external integration manager instead, and
 * currentStep indexes both the header titles and the body's displayed child, with moving below
 * zero leaving the screen.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.MenuListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.DatabaseManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.DateFormatter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.AddCarWithPolicy.Request.AddNewCarRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.AddCarWithPolicy.Response.ReceiveAddNewCarResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Request.GetPolicyRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response.GetPolicyResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Request.GetCarListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Response.ReceiveCarListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarType;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MTIPolicy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MenuItem;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Owner;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.AddCarMainView;
import com.galmeza.knockv2.manager.IntegrationManager;
import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.galmeza.knockv2.v2library.graph.GraphIntegration;
import com.telvetro.graph.GraphProvince;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

public class AddCarMain extends Activity
{
    /**
     * Compared with COME_FROM in onResponse: when they are equal, a successful add goes to SignIn
     * instead of CarList.
     */
    public static byte COME_FROM_MAIN = 9;

    /**
     * Read from the "mode" extra and passed back under the same key to CarList after a successful
     * add.
     */
    private byte mode = 0;
    private Gson gson;
    String strTitle[];
    private final String TAG = "ADD_NEW_CAR_NEW";
    private AddCarMainView viewMain;
    private Dialog dialogResult;
    /**
     * Chooses where setStep sends the user when stepping below zero: CarList when true, SignIn
     * otherwise.
     */
    private boolean isHaveCar;
    private ArrayList<MenuItem> listMenu;
    /**
     * Set from the "comefrom" extra. A value of 5 adds the third menu entry, and the value is
     * forwarded under "MODE" whenever this screen opens CarList or, on stepping back, SignIn.
     */
    private byte COME_FROM;
    /**
     * Created once in initialize and only ever appended to, page by page, in onGetCarListResponse.
     * onSearchPolicyResponse reads it for the duplicate check.
     */
    private ArrayList<Car> listCar;
    private boolean isCanBack;
    /**
     * Index into both strTitle and the body's children. setStep treats a negative value as leaving
     * the screen.
     */
    private byte currentStep = (byte)0;
    private Permissions permissions;
    /**
     * Attached as the insurance of every car built in sendRequest.
     */
    private Insurance selectedInsurance;


    /********************** FILL BY ****************************/
    private static final byte BY_QR_SCAN = 0x01;
    private static final byte BY_FILL = 0x02;

    /**
     * Written by the manual Next button or by a scan, and read when the last car-list page arrives
     * to start the policy search.
     */
    private String policyNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize()
    {
        setContentView(R.layout.layout_add_car_main);
        // Extras are read before the menu is built because initializeSelectHowtoFill checks
        // COME_FROM to decide whether to add the third entry.
        getPassedData();
        permissions = new Permissions(this);
        // The helper reports permission outcomes through this callback, fed by
        // onRequestPermissionsResult. A grant for key 22 retries the scan, and a denial does
        // nothing.
        permissions.addCallbackPermission(new CallbackPermission() {
            @Override
            public void onPermissionGranted(int key) {
                // camera permission request
                if(key == 22){
                    callBarcodeScanner();
                }
            }

            @Override
            public void onPermissionDenied(int key) {

            }
        });
        // The result dialog is created once and reused for every policy found. showResultDialog
        // only refills its fields and listeners.
        dialogResult = new Dialog(this,R.style.NoTileDialog);
        dialogResult.setContentView(R.layout.layout_add_car_new__result_dialog);
        viewMain = new AddCarMainView(this,dialogResult);
        // Only fields marked with Gson's Expose annotation are written or read through this
        // instance. It serializes the add-car request and parses the policy and add-car responses,
        // while the car-list path and the search request use a plain Gson.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        /**
         Header Title
         **/
        strTitle = getResources().getStringArray(R.array.titleCarAdd);
        /****************** INITIALIZE CAR LIST **********************/
        listCar = new ArrayList<>();
        selectedInsurance = ((MyApp)getApplication()).getListInsurance().get(44);
        /**
         INITIALIZE HOW TO FILL
         **/
        initializeSelectHowtoFill();
        /**
         SET STEP
         **/
        currentStep = 0;
        // Step 0 shows the method menu and hides the Next button.
        setStep(currentStep);

    }


    private void getPassedData()
    {
        Bundle b = getIntent().getExtras();
        // Without extras every flag falls back to zero or false, the same values the getByte and
        // getBoolean defaults give for a missing key.
        if(b!=null)
        {
            mode = b.getByte("mode", (byte) 0);
            isHaveCar = b.getBoolean("isHaveCar",false);
            isCanBack = b.getBoolean("canBack",false);
            COME_FROM = b.getByte("comefrom", (byte)0);
        }
        else
        {
            mode = (byte)0;
            isHaveCar = false;
            isCanBack = false;
            COME_FROM = (byte) 0;

        }
    }

    /**
     * Linear search over the application's province list. It returns the first province whose name
     * equals name exactly, or null when none matches or the list is empty.
     */
    private Province searchProvinceByName(String name)
    {
        ArrayList<Province> provineList = ((MyApp)getApplication()).getListProvince();
        Province p = null;
        for(int i = 0 ; i < provineList.size() ; i++){
            String x = "กรุงเทพมหานคร";
            if(provineList.get(i).getName().equals(x)){

            }

            if(provineList.get(i).getName().equals(name)){
                p = provineList.get(i);
                break;
            }
        }
        return p;
    }



    private void callBarcodeScanner(){

        // Scanning starts only when the camera check passes. Otherwise this returns without
        // launching anything, and the permission callback calls it again once key 22 is granted.
        if(permissions.checkPermissionsCamera()){
            // The zxing integrator starts the scanner activity with custom layouts and all barcode
            // formats. The scan comes back through onActivityResult.
            IntentIntegrator intentIntegrator = new IntentIntegrator(this);
            intentIntegrator.setCaptureLayout(R.layout.layout_custom_capture);
            intentIntegrator.setLegacyCaptureLayout(R.layout.layout_custom_legacy_capture);
            intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            intentIntegrator.setPrompt("กรุณาสแกน QR Code บนหน้ากรมธรรม์ของท่าน");
            intentIntegrator.autoWide();
            intentIntegrator.initiateScan();
        }
    }
    private void initializeSelectHowtoFill()
    {
        // Order matters: the click handler maps position 0 to scanning, 1 to manual entry and 2 to
        // the integration hand-off.
        listMenu = new ArrayList<>();
        listMenu.add(new MenuItem(R.drawable.icon_car_regist_qrcode,getResources().getString(R.string.addNewCarByQR)));
        listMenu.add(new MenuItem(R.drawable.icon_car_regist_manual,getResources().getString(R.string.addNewCarByFillManual)));
        // The third entry exists only when COME_FROM is 5, so position 2 can be clicked only then.
        if(COME_FROM == 5){
            listMenu.add(new MenuItem(R.drawable.icon_car_reg,getResources().getString(R.string.addNewCarByKnock4Knock)));
        }

        MenuListAdapter menuListAdapter = new MenuListAdapter(this,listMenu);
        viewMain.selectHowtoFilll.listSelectHowToFill.setAdapter(menuListAdapter);
        viewMain.selectHowtoFilll.listSelectHowToFill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position){
                    case 0:
                        callBarcodeScanner();
                        break;
                    case 1:
                        // The fill step's header is configured before advancing, so step 1 opens
                        // with a visible, enabled Next button.
                        initializeFillPolicy();
                        setStep(++currentStep);
                        break;
                    case 2:
                        knock4KnockAddCar();
                        break;
                }

            }
        });

        viewMain.header.btnHeaderNext.setVisibility(View.GONE);
        viewMain.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At step 0 this decrements to -1, which makes setStep leave the screen.
                setStep(--currentStep);
            }
        });
    }

    private void initializeFillPolicy()
    {
        // Next must be shown here because setStep(0) hides it. Returning to the menu hides it
        // again, and choosing manual entry once more shows it again.
        viewMain.header.btnHeaderNext.setVisibility(View.VISIBLE);
        viewMain.header.btnHeaderNext.setEnabled(true);
        viewMain.header.lblHeaderBackNext.setText(getResources().getString(R.string.headerNextOnFillPolicy));
        viewMain.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStep(--currentStep);
            }
        });
        viewMain.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                policyNo = viewMain.fillByManual.txtFillPolicy.getText().toString();
                // An empty number shows a toast and sends nothing. Any non-empty text starts the
                // chain at the first car-list page, and the policy search follows later.
                if(policyNo.length() > 0){
                    // An empty criteria requests the first page. Later pages pass the criteria
                    // returned with each response.
                    getCarList("");
                }else{
                    Toast.makeText(getApplicationContext(),"คุณยังไม่ได้กรอกเลขกรมธรรม์",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void callAddCarNoPolicy()
    {
        // Opens AddCarNoPolicyMain without extras and leaves this screen open beneath it.
        Intent intent = new Intent(this,AddCarNoPolicyMain.class);
        startActivity(intent);
    }

    private void knock4KnockAddCar(){
        User user = Utilities.readUser(this);
        DatabaseManager dm = new DatabaseManager(this);

        // Provinces from the local database are copied field by field into the integration
        // library's own GraphProvince type, which shares its simple name with the imported one, so
        // the full name is written out.
        List<GraphProvince> provinceList = dm.getProvinces("");

        List<com.galmeza.knockv2.v2library.graph.GraphProvince> knockProvinceList = new ArrayList<>();
        for (GraphProvince p :
                provinceList) {
            com.galmeza.knockv2.v2library.graph.GraphProvince knockProvince = new com.galmeza.knockv2.v2library.graph.GraphProvince();
            knockProvince.setId(p.getId());
            knockProvince.setName(p.getName());
            knockProvince.setIsActive(p.isActive);

            knockProvinceList.add(knockProvince);
        }


        // The manager is a shared instance that receives the province list, user id and graph
        // integration, along with a success callback. On success the user goes to MainNew and this
        // screen finishes.
        IntegrationManager knocker = IntegrationManager.getInstance();
        knocker.setProvinces(knockProvinceList);
        knocker.setUserId(user.getId());
        knocker.toKnock(this,user.getId());
        knocker.setGraphIntegration(toGraphIntegration());


        knocker.addCallbackKnockSuccess(new IntegrationManager.KnockCallback() {
            @Override
            public void onSuccess() {

                Intent i = new Intent(AddCarMain.this, MainNew.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Copies the current user's mobile number and names into the object handed to the integration
     * manager.
     */
    private GraphIntegration toGraphIntegration(){
        GraphIntegration integration = new GraphIntegration();
        integration.setMobile(((MyApp)getApplication()).getCurrentUser().getMobile());
        integration.setLastName(((MyApp)getApplication()).getCurrentUser().getLastName());
        integration.setFirstName(((MyApp)getApplication()).getCurrentUser().getFirstName());

        return integration;
    }

    private void showResultDialog(final GetPolicyResponseModel policyModel)
    {
        // The dialog shows the policy number, license number and province name taken from the
        // search response.
        viewMain.dialogResult.txtDialogPolicyNo.setText(policyModel.getCar().getPolicyNo());
        viewMain.dialogResult.txtDialogPolicyLicense.setText(policyModel.getCar().getLicenseNo());
        viewMain.dialogResult.txtDialogPolicyProvince.setText(policyModel.getCar().getProvince().getName());

        viewMain.dialogResult.btnPolicyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogResult.cancel();
            }
        });

        // OK closes the dialog and then posts the add-car request built from the same response.
        // Cancel only closes it, leaving the user on the current step.
        viewMain.dialogResult.btnPolicyOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               dialogResult.cancel();
               sendRequest(policyModel);
            }
        });

        dialogResult.show();
    }

    private void showNotFoundDialog()
    {
        // Shown when the policy search reports no success.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notFoundDialogTitle);
        builder.setMessage("ไม่สามารถทำรายการได้\nเนื่องจากไม่พบกรมธรรม์ของท่าน \nกรุณาติดต่อ Call Center 1484");
        builder.setPositiveButton(R.string.notFoundPositiveDialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns an integer from the lower bound up to, but not including, the upper one, in either
     * argument order. For (5, 10) or (10, 5) the range is 5 and the result lies in 5..9. Equal
     * bounds give a range of 0, which returns that bound.
     */
    private int randomWithRange(int min, int max)
    {
        int range = Math.abs(max - min);
        return (int)(Math.random() * range) + (min > max ? max : min);
    }

    private void setStep(int step){
        // A negative step leaves the screen: to CarList when the user already has a car, to SignIn
        // otherwise, with COME_FROM passed as "MODE".
        if(step < 0){
            Intent intent = null;
            if(isHaveCar)
                intent = new Intent(getApplicationContext(),CarList.class);
            else
                intent = new Intent(getApplicationContext(),SignIn.class);

            // Reorder-to-front brings an existing instance of the target activity forward instead
            // of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("MODE",COME_FROM);
            startActivity(intent);
            finish();
        }

        // Steps past the last title are ignored, so the header and body stay as they were,
        // although the caller has already changed currentStep.
        if(step >= 0 && step < strTitle.length){
            if(step == 0){
                viewMain.header.btnHeaderNext.setVisibility(View.GONE);
            }
            viewMain.setHeaderTitle(strTitle[step]);
            // The header title and the body's displayed child always move together on the same
            // index.
            viewMain.viewAddCarMainBodyNew.setDisplayedChild(step);
        }
    }

    private void sendRequest(GetPolicyResponseModel policyModel){

        // The car is built from the policy response's brand, chassis, license, model, policy
        // number, province and year. It also gets selectedInsurance, the first car type in the
        // application's list and an owner made from the current user. Two fields are empty strings
        // and the last is null.
        AddNewCarRequest addNewCarRequest = new AddNewCarRequest(new
                Device(this),
                ((MyApp)getApplication()).getCurrentUser().getAuth(),
                new Car(policyModel.getCar().getBrand(),policyModel.getCar().getChassisNo(),
                        "",
                        selectedInsurance,
                        policyModel.getCar().getLicenseNo(),
                        "",
                        policyModel.getCar().getModel(),
                        new Owner(((MyApp) getApplication()).getCurrentUser().getFirstName(), ((MyApp)getApplication()).getCurrentUser().getLastName(), ((MyApp)getApplication()).getCurrentUser().getMobile()),
                        policyModel.getCar().getPolicyNo(),
                        policyModel.getCar().getProvince(),
                        ((MyApp)getApplication()).getListCarType().get(0),
                        policyModel.getCar().getYear(),
                        null));
        LogManager.showDebugLog(TAG,gson.toJson(addNewCarRequest));
        // The request runs with the long timeout and a progress title. The overridden
        // onPostExecute hands the raw body to onResponse.
        new WebServiceRequestBlueprint(this,"application/json; charset=utf-8", Constants.CAR_ADD_URL,gson.toJson(addNewCarRequest),getResources().getString(R.string.progressAddCarDialogTitle)
                ,"",WebServiceRequestBlueprint.LONG_TIMEOUT){
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onResponse(s);
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        // System back goes one step back, and from step 0 it leaves the screen through
        // setStep(-1).
        setStep(--currentStep);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult gives null for results that did not come from the scanner, and a
        // cancelled scan has null contents, so both are ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null&&scanResult.getContents() != null) {
            String policy = scanResult.getContents();
            try {

                // Only the part before the first dash is kept: "P123-ABC-9" gives the policy
                // number "P123". A scan made only of dashes splits into an empty array, so arr[0]
                // throws and the catch shows the invalid-QR toast.
                String[] arr = policy.split("-");

                policyNo = arr[0];

                // From here a scan follows the same path as manual entry.
                getCarList("");
            } catch (Exception e) {
                e.printStackTrace();
                ToastManager.showToast(this,"QR code ไม่ถูกต้อง");
            }
        }
    }

    private void onResponse(String response){
         LogManager.showDebugLog(TAG,response);
        try{
            ReceiveAddNewCarResponse receiveAddNewCarResponse = gson.fromJson(response,ReceiveAddNewCarResponse.class);
            // Success is the string "true". A missing result or malformed JSON throws into the
            // catch, which logs it and shows the same failure message.
            if(receiveAddNewCarResponse.getResult().getSuccess().equals("true")){
                Intent intent = null;
                 // From the main screen (COME_FROM 9) a successful add goes to SignIn with no
                 // flags or extras. Otherwise it goes to CarList, reordered to front, with
                 // COME_FROM under "MODE" and mode under "mode".
                 if(COME_FROM == COME_FROM_MAIN){
                    intent = new Intent(this,SignIn.class);
                }else{
                    intent = new Intent(this,CarList.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    intent.putExtra("MODE",COME_FROM);
                    intent.putExtra("mode",mode);
                }
                startActivity(intent);
                finish();
            }else{
                Toast.makeText(this,"ไม่สามารถเพิ่มรถได้",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"ไม่สามารถเพิ่มรถได้",Toast.LENGTH_SHORT).show();
        }
    }


    private void sendSearchPolicyRequest(String policyNo){
        // The search carries the policy number, the current date-time and a constant "1".
        GetPolicyRequestModel getPolicyRequestModel = new GetPolicyRequestModel(new Device(this), ((MyApp)getApplication()).getCurrentUser().getAuth(),
                new MTIPolicy(policyNo,Utilities.getDateTimeNow(),"1"));
        LogManager.showDebugLog("getpolicyreq",new Gson().toJson(getPolicyRequestModel));
        new WebServiceRequestBlueprint(this,"application/json; charset=utf-8", Constants.POLICY_GET_URL,new Gson().toJson(getPolicyRequestModel)
                ,getResources().getString(R.string.progressGetPolicyDialogTitle)
                ,"",WebServiceRequestBlueprint.LONG_TIMEOUT){
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onSearchPolicyResponse(s);
            }
        }.execute();
    }

    private void onSearchPolicyResponse(String response){
        try {
            LogManager.showErrorLog("getpolicy", response);
            GetPolicyResponseModel model = gson.fromJson(response, GetPolicyResponseModel.class);
            if (model.getResult().getSuccess().equals("true")) {

                boolean isHave = false;

                // A found car counts as already registered when some car in listCar has the same
                // license number, with dashes treated as spaces, and the same province id. For
                // example, "AB-1234" and "AB 1234" both become "AB 1234" and match. An empty list
                // skips the loop.
                if(listCar != null && listCar.size() > 0){
                    for (int i = 0; i < listCar.size() ; i++) {
                        if (listCar.get(i).getLicenseNo().replace('-',' ').
                                equals(model.getCar().getLicenseNo().replace('-',' '))) {
                            if (model.getCar().getProvince().getId().equals(listCar.get(i).getProvince().getId())) {
                                isHave = true;
                                break;
                            }
                        }
                    }
                }else{
                    isHave = false;
                }
                if (!isHave) {
                    /* ***** CHECK POLICY EXPIRE ******** */
                    String policyExpireDate = model.getPolicy().getVoluntaryExpiration();
                    if (policyExpireDate == null) {
                        policyExpireDate = model.getPolicy().getCompulsoryExpiration();
                    }

                    if (policyExpireDate == null) {
                        showCarNoExpireDialog();
                    } else if (DateFormatter.checkPolicyNotExpired(policyExpireDate)) {
                        showResultDialog(model);
                    } else {
                        showCarPolicyExpiredDialog();
                    }
                } else {
                    showCarExistDialog();
                }

            } else {
                showNotFoundDialog();
            }
        }catch (Exception e){e.printStackTrace();}
        // The raw response is logged after handling, whether or not it parsed.
        LogManager.showDebugLog(TAG,response);
    }

    // CAR LIST
    private void getCarList(String criteria)
    {

        GetCarListRequest carlistRequest = new GetCarListRequest(new Device(this),
                ((MyApp)getApplication()).getCurrentUser().getAuth(),criteria);
        WebServiceRequestBlueprint webService = new WebServiceRequestBlueprint(
                this, "application/json; charset=utf-8", Constants.CAR_LIST_URL,new Gson().toJson(carlistRequest),
                getResources().getString(R.string.dialogTitleCarList),"", WebServiceRequestBlueprint.LONG_TIMEOUT){
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onGetCarListResponse(s);
            }
        };
        webService.execute();
    }

    private void onGetCarListResponse(String responseCarList)
    {
        try {
            LogManager.showDebugLog("CAR_LIST", responseCarList);
            ReceiveCarListResponse carListResponse = new Gson().fromJson(responseCarList, ReceiveCarListResponse.class);
            // Each successful page is appended to listCar. While the server reports more, the next
            // page is fetched with the criteria it returned. Only after the last page is the
            // policy search sent for policyNo.
            if (carListResponse.getResult().getSuccess().equals("true")) {

                if(carListResponse.getCars() != null){
                    for (int i = 0; i < carListResponse.getCars().length; i++){

                        listCar.add(carListResponse.getCars()[i]);
                    }
                }

                if (carListResponse.isHaveMore()) {
                    getCarList(carListResponse.getCriteria());
                }else{
                    sendSearchPolicyRequest(policyNo);
                }

            }else{
                // On failure the chain stops here: no policy search is made and the user sees no
                // message.
                LogManager.showDebugLog("CAR_LIST","get car list error");
            }
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Shown when the found car matches one already in listCar.
     */
    private void showCarExistDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถลงทะเบียนรถคันนี้ได้ เนื่องจากรถซ้ำกับในระบบ");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Shown when the policy has neither a voluntary nor a compulsory expiry date.
     */
    private void showCarNoExpireDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถลงทะเบียนรถคันนี้ได้ ไม่มีวันหมดอายุ");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shown when DateFormatter reports that the policy's expiry date has passed.
     */
    private void showCarPolicyExpiredDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถทำรายการได้\nเนื่องจากกรมธรรม์ของท่าน สิ้นสุดระยะเวลาคุ้มครองแล้ว\nกรุณาติดต่อ Call Center 1484");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The focused view is captured before dispatch, so the check applies to the field that had
        // focus when the touch arrived. The offsets are then measured on whatever holds focus
        // afterwards.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(event);

        // hide the soft keyboard when touching outside the focused text field
        if (v instanceof EditText || v instanceof AutoCompleteTextView) {
            try {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                w.getLocationOnScreen(scrcoords);
                // Converts the raw screen touch into the view's parent coordinates. With the view
                // at screen x 100 and left 20, a raw x of 50 gives 50 + 20 - 100 = -30, which is
                // left of 20, so on ACTION_UP the keyboard is hidden.
                float x = event.getRawX() + w.getLeft() - scrcoords[0];
                float y = event.getRawY() + w.getTop() - scrcoords[1];

                if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w
                        .getBottom())) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // If focus has gone by now, getCurrentFocus returns null and the catch absorbs
                    // the resulting exception.
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                            .getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards system results to the Permissions helper so the callback registered in
        // initialize can react to them.
        this.permissions.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
