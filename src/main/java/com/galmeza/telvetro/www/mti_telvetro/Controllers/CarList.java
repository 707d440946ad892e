/*
 * Shows the signed-in user's cars as the entry point for four flows: inspection, "Lert",
 * non-accident claims and Knock for Knock. The "MODE" intent extra picks the flow. Loading is a
 * chain of paged web requests. The car list is fetched first, then the policy list, and in claim
 * mode also the claim list. Each response handler appends its page to a shared list and asks for
 * the next page with the reply's criteria until no more pages remain. Only then does it move to
 * the next step. Each list builder pairs cars with the policies or claims that have the same car
 * id, filters the rows and binds an adapter whose click, icon and delete callbacks index back into
 * that list. On empty results it routes to an add-car screen; on failed or unparsable replies it
 * offers a reload or a return to sign-in.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CheckModeAuthen;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CreateDialog;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface.ClaimAdapterInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface.InspectionAdapterInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarClaimListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarInspectionListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.DatabaseManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.DateFormatter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.FlowController;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Interfaces.DeleteCarListener;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.PDFTools;
import com.galmeza.telvetro.www.mti_telvetro.Commons.PushNotification.GcmIntentService;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Request.GetPolicyRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response.GetPolicyResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.GetCarPolicy.Request.GetPolicyListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.GetCarPolicy.Response.ReceivePolicyListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.ESlip.Request.GetESlipRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.ESlip.Response.ReceiveESlipResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetNonAccidentClaimList.Request.GetClaimListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetNonAccidentClaimList.Response.ReceiveClaimListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Request.GetCarListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Response.ReceiveCarListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.DeleteCar.DeleteCarRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.DeleteCar.DeleteCarResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Cause;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.ClaimItem;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MTIPolicy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.CarListView;
import com.galmeza.knockv2.manager.IntegrationManager;
import com.galmeza.knockv2.v2library.graph.GraphIntegration;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphCarBrand;
import com.telvetro.graph.GraphCarModel;
import com.telvetro.graph.GraphCarOwner;
import com.telvetro.graph.GraphCarType;
import com.telvetro.graph.GraphInsuranceCompany;
import com.telvetro.graph.GraphProvince;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as delegate for both list adapters, which call doInspectionByClickOnIcon or
 * doClaimByClickOnIcon with the tapped row's position.
 */
public class CarList extends FragmentActivity implements
        InspectionAdapterInterface, ClaimAdapterInterface {
    /**
     * Values of the "MODE" extra. setCarList and the response switches branch on 1, 2, 4 and 5;
     * any other value falls to the claim branch in setCarList.
     */
    public final static byte TO_NA_CLAIM = 1;
    public final static byte TO_LERT = 2;
    /**
     * Used only as the type argument of goToAddCar; although they share numbers with the public
     * mode constants, they are never compared with MODE.
     */
    private final byte TO_ADD_CAR_NORMAL = 1;
    private final byte TO_ADD_CAR_NO_POLICY = 2;
    public final static byte TO_CAR_INSPECTION = 4;
    public final static byte TO_CAR_K4K = 5;
    public final static byte FROM_NA_FINISH = 3;

    /**
     * The view must exist before setOnBackClickEvent and the list builders, which reach its header
     * and list widgets.
     */
    private CarListView view;
    /**
     * Holds server policies while pages load, then is replaced by the paired and filtered rows
     * that the inspection, Lert and K4K adapters show; click and delete listeners index it by row
     * position.
     */
    private ArrayList<Policy> listPolicy;
    /**
     * Filled page by page in onResponse and handed to MyApp once all pages are in.
     */
    private ArrayList<Car> listCar;
    /**
     * Per-car claim rows built by setClaimList; the claim adapter and doClaimByClickOnIcon index
     * it by position.
     */
    private ArrayList<Claim> listCarClaim;
    /**
     * Raw claims from the claim-list pages, before pairing with cars.
     */
    private ArrayList<Claim> listClaim;
    /**
     * Set in doClaimByClickOnIcon and read back in onSearchPolicyResponse as the "carId" extra for
     * the claim screen, so it carries state across the policy search request.
     */
    private int currentCarId;
    /**
     * Flow selector read from the "MODE" extra; zero when no extras are present.
     */
    private byte MODE;
    /**
     * Read from the lowercase "mode" extra and passed on unchanged to add-car screens and to
     * CheckModeAuthen.editProfile.
     */
    private byte signInMode;
    /**
     * Receives the GraphCar built for the chosen row in Knock for Knock mode.
     */
    FlowController flowController;
    /**
     * Created and shown once in setUpDialog; later steps only change its message, dismiss it or
     * show it again.
     */
    private ProgressDialog dialogProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the image output location before any flow starts from this screen.
        ImageProcess.deleteOutputMediaFile(ImageProcess.getRootOutputMediaFile());
        initialize();
    }

    private void initialize() {
        // Also called again after a successful delete, so all four lists are recreated empty and
        // the car list is reloaded from the first page; without the fresh lists the paged appends
        // would repeat cars.
        setContentView(R.layout.layout_car_list);
        view = new CarListView(CarList.this);
        listCar = new ArrayList<Car>();
        listPolicy = new ArrayList<Policy>();
        listClaim = new ArrayList<Claim>();
        listCarClaim = new ArrayList<Claim>();
        flowController = FlowController.getInstance(this);
        // MODE must be read before the first request, because every response handler branches on
        // it.
        getMode();
        setOnBackClickEvent();
        // The progress dialog has to exist before getCarList, which sets its message right away.
        setUpDialog();
        getCarList("");
    }

    private void setUpDialog() {
        try {
            // If the dialog cannot be created or shown, the activity finishes and restarts itself
            // with the same intent, so the mode extras are kept.
            dialogProgress = new ProgressDialog(CarList.this);
            dialogProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialogProgress.setTitle("รอสักครู่");
            dialogProgress.setMessage("กำลังประมวลผล");
            dialogProgress.show();
        } catch (Exception e) {
            finish();
            startActivity(getIntent());
        }
    }

    private void setOnBackClickEvent() {
        // The back button clears the push mode and goes to SignIn instead of popping the back
        // stack.
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApp) getApplication()).setPushMode(0);
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void getMode() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // The two keys differ only in case and are read as separate values; a missing key
            // gives 0.
            MODE = extra.getByte("MODE", (byte) 0);
            signInMode = extra.getByte("mode", (byte) 0);
        } else {
            MODE = 0;
            signInMode = 0;
        }
    }

    private void setCarList() {
        ((MyApp) getApplication()).setListCar(listCar);
        if (MODE == TO_LERT) {
            init4CarLert();
        } else if (MODE == TO_CAR_INSPECTION) {
            init4CarInspection();
        } else if (MODE == TO_CAR_K4K) {
            initK4K();
        } else {
            init4NA();
        }
    }

    private void goToAddCar(int type) {
        // Tells the add-car screen whether the user already has a usable car in this flow.
        // Inspection and Lert need at least one policy, claim mode needs a claim row, other modes
        // except K4K need any car, and K4K always sends false.
        boolean isHaveCar = false;
        try {
            boolean hasCars = listCar.size() > 0;
            if (MODE == TO_CAR_INSPECTION || MODE == TO_LERT) {
                if (!listPolicy.isEmpty()) isHaveCar = hasCars;
            } else if (MODE == TO_NA_CLAIM) {
                if (!listCarClaim.isEmpty()) isHaveCar = hasCars;
            } else if (MODE != TO_CAR_K4K) {
                isHaveCar = hasCars;
            }
        } catch (NullPointerException e) {
        }
        // Both branches start the target screen with the same extras and finish this one; any
        // other type value does nothing.
        if (type == TO_ADD_CAR_NORMAL) {
            Intent intent = new Intent(this, AddCarMain.class);
            intent.putExtra("mode", signInMode);
            intent.putExtra("isHaveCar", isHaveCar);
            intent.putExtra("canBack", true);
            intent.putExtra("comefrom", MODE);
            startActivity(intent);
            finish();
        } else if (type == TO_ADD_CAR_NO_POLICY) {
            Intent intent = new Intent(this, AddCarNoPolicyMain.class);
            intent.putExtra("mode", signInMode);
            intent.putExtra("isHaveCar", isHaveCar);
            intent.putExtra("canBack", true);
            intent.putExtra("comefrom", MODE);
            startActivity(intent);
            finish();
        }
    }

    private GraphCar setDataGraphCarToK4K(Car car) {
        // Owner details come from the car when it has an owner, and otherwise from the signed-in
        // user.
        GraphCarOwner owner = new GraphCarOwner();
        if (car.getOwner() != null) {
            owner.setMobile(car.getOwner().getMobile());
            owner.setLastName(car.getOwner().getLastName());
            owner.setFirstName(car.getOwner().getFirstName());
        } else {
            owner.setMobile(((MyApp) getApplication()).getCurrentUser().getMobile());
            owner.setLastName(((MyApp) getApplication()).getCurrentUser().getLastName());
            owner.setFirstName(((MyApp) getApplication()).getCurrentUser().getFirstName());
        }
        GraphProvince province = new GraphProvince();
        // Province, brand and type are read without null checks, so the car must carry all three.
        province.setId(car.getProvince().getId());
        province.setName(car.getProvince().getName());
        GraphCarBrand brand = new GraphCarBrand();
        brand.setName(car.getBrand().getName());
        brand.setId(car.getBrand().getId());
        GraphInsuranceCompany company = new GraphInsuranceCompany();
        // The insurance company id is a fixed literal, not taken from the car.
        company.setId("45");
        GraphCarType type = new GraphCarType();
        type.setId(String.valueOf(car.getType().getId()));
        type.setName(car.getType().getName());
        GraphCarModel model = new GraphCarModel();
        // Without a model on the car, an empty GraphCarModel is still attached.
        if (car.getModel() != null) {
            model.setId(String.valueOf(car.getModel().getId()));
            model.setName(car.getModel().getName());
        }

        GraphCar graphCar = new GraphCar();
        graphCar.setEngineNo(car.getEngineNo());
        graphCar.setChassisNo(car.getChassisNo());
        graphCar.setPolicyNo(car.getPolicyNo());
        graphCar.setLicenseNo(car.getLicenseNo());
        graphCar.setId(car.getId());
        graphCar.setMile(car.getMile());
        graphCar.setOwner(owner);
        graphCar.setProvince(province);
        graphCar.setBrand(brand);
        graphCar.setInsurance(company);
        graphCar.setType(type);
        graphCar.setModel(model);
        graphCar.setYear(car.getYear());

        return graphCar;
    }

    private void init4CarLert() {
        // With no cars loaded the user is sent to add a car; otherwise the policy pages are
        // fetched and the Lert list is built afterwards.
        if (listCar.isEmpty()) {
            ToastManager.showToast(CarList.this, getResources().getString(R.string.noCarAlertMessage));
            goToAddCar(TO_ADD_CAR_NORMAL);
        } else {
            getCarPolicy("");
        }
    }

    private void initK4K() {
        // Same gate as the other flows; the K4K list is built in setK4KList once the policies have
        // loaded.
        if (listCar.isEmpty()) {
            ToastManager.showToast(CarList.this, getResources().getString(R.string.noCarAlertMessage));
            goToAddCar(TO_ADD_CAR_NORMAL);
        } else {
            getCarPolicy("");
        }
    }

    private void init4NA() {
        // Claim mode and every unrecognised MODE land here; only TO_NA_CLAIM goes on past the
        // policy load, into getClaimList.
        if (listCar.isEmpty()) {
            ToastManager.showToast(CarList.this, getResources().getString(R.string.noCarAlertMessage));
            goToAddCar(TO_ADD_CAR_NORMAL);
        } else {
            getCarPolicy("");
        }
    }

    private void init4CarInspection() {
        // Inspection mode with no cars goes to the no-policy add-car screen, with no toast.
        if (listCar == null || listCar.size() <= 0) {
            goToAddCar(TO_ADD_CAR_NO_POLICY);
        } else {
            getCarPolicy("");
        }
    }

    /**
     * Opens the edit screen for this policy id and finishes the list.
     */
    private void goToEditInspection(int policyId) {
        Intent intent = new Intent(this, CarInspectionEdit.class);
        intent.putExtra("policyId", policyId);
        startActivity(intent);
        finish();
    }

    private void setPolicyList() {
        // Only cars whose own policy number is null get a row in the inspection list. When the
        // server returned no policies, each row wraps its car alone.
        if (listPolicy.isEmpty() || listPolicy == null) {
            listPolicy = new ArrayList<Policy>();
            for (int i = 0; i < listCar.size(); i++) {
                if (listCar.get(i).getPolicyNo() == null)
                    listPolicy.add(new Policy(listCar.get(i)));
            }
        } else {
            // Builds one row per car without a policy number, then swaps in the server policy that
            // has the same car id. Example: cars 7 (no number) and 9 (numbered) with a policy for
            // car 7 give one row, the server policy for car 7.
            ArrayList<Policy> pairList = new ArrayList<Policy>();
            for (int i = 0; i < listCar.size(); i++) {
                if (listCar.get(i).getPolicyNo() == null)
                    pairList.add(new Policy(listCar.get(i)));
            }
            // If several policies match one car, the last one in listPolicy wins.
            for (int i = 0; i < pairList.size(); i++) {
                for (int j = 0; j < listPolicy.size(); j++) {
                    if (pairList.get(i).getCar().getId() == listPolicy.get(j).getCar().getId()) {
                        pairList.set(i, listPolicy.get(j));
                    }
                }
            }
            listPolicy = pairList;
        }
        // The progress dialog is dismissed here, before the list is bound or the user is
        // redirected.
        dialogProgress.dismiss();

        // If no car lacks a policy number, the user is sent to the no-policy add-car screen.
        if (listPolicy.isEmpty()) {
            goToAddCar(TO_ADD_CAR_NO_POLICY);
        } else {
            // Style 1 selects the inspection layout in the adapter; setting the delegate routes
            // icon taps to doInspectionByClickOnIcon.
            CarInspectionListAdapter adapter = new CarInspectionListAdapter(
                    CarList.this, listPolicy, 1);
            adapter.delegate = this;
            view.listCar.setAdapter(adapter);
            view.listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows without a status ignore plain clicks; they are handled through the icon
                    // callback instead.
                    if (listPolicy.get(position).getStatus() != null) {
                        Car car = listPolicy.get(position).getCar();
                        ((MyApp) getApplication()).setCurrentCarForInspection(car);
                        if (Utilities.checkConnection(getApplicationContext())) {
                            // Each status id leads to its own screen: "1006" to details, "1003" to
                            // edit, and "1001", "1002" or "1004" to the waiting screen. Any other
                            // id does nothing.
                            if (listPolicy.get(position).getStatus().getId().equals("1006")) {
                                goToInspectionDetail(listPolicy.get(position));
                            }

                            if (listPolicy.get(position).getStatus().getId().equals("1003")) {
                                goToEditInspection(listPolicy.get(position).getId());
                            }

                            if (listPolicy.get(position).getStatus().getId().equals("1001") ||
                                    listPolicy.get(position).getStatus().getId().equals("1002") ||
                                    listPolicy.get(position).getStatus().getId().equals("1004")) {
                                goToInspectionWaitView(listPolicy.get(position));
                            }
                        } else {
                            ToastManager.showToast(getBaseContext(),
                                    "ไม่สามารถดำเนินการได้ เนื่องจากไม่มีการเชื่อมต่ออินเตอร์เน็ต");
                        }
                    }
                }
            });
            // Delete asks for confirmation and then calls deleteCar with the row's car id.
            adapter.setOnDeleteListener(new DeleteCarListener() {
                @Override
                public void onDeleteClicked(int position) {
                    deleteCarDialogConfirm(listPolicy.get(position).getCar().getId());
                }
            });
        }

        // The header's next button is set up even when the list is empty and a redirect has
        // already started.
        view.header.lblHeaderBackNext.setText("แจ้งเพิ่มคัน");
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a car from here needs both a mobile number and an email on the current
                // user; otherwise the profile editor opens.
                if (((MyApp) getApplication()).getCurrentUser().getMobile() != null
                        && ((MyApp) getApplication()).getCurrentUser().getEmail() != null) {
                    goToAddCar(TO_ADD_CAR_NO_POLICY);
                } else {
                    CheckModeAuthen.editProfile(signInMode, true, CarList.this);
                }
            }
        });
    }

    private void setK4KList() {
        // K4K pairs every car with its policy, not only unnumbered cars, then keeps rows that have
        // any policy number.
        dialogProgress.dismiss();
        // setPairCarAndPolicy returns one row per car, so this list is empty only when there are
        // no cars.
        listPolicy = setPairCarAndPolicy(listCar, listPolicy);
        if (!listPolicy.isEmpty()) {
            listPolicy = filterLertList(listPolicy);

            if (listPolicy.isEmpty()) {
                ToastManager.showToast(CarList.this, getResources().getString(R.string.noCarAlertMessage));
                goToAddCar(TO_ADD_CAR_NORMAL);
            } else {
                // Style 3 selects the K4K layout; no delegate is set, so only row clicks and
                // deletes are wired.
                CarInspectionListAdapter adapter = new CarInspectionListAdapter(
                        CarList.this, listPolicy, 3);
                view.listCar.setAdapter(adapter);
                view.listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The GraphCar goes to the FlowController before the Knock library is
                        // started with the same car.
                        flowController.setCar(setDataGraphCarToK4K(listPolicy.get(position).getCar()));
                        knock4KnockAddCar(listPolicy.get(position).getCar());
                    }
                });
                adapter.setOnDeleteListener(new DeleteCarListener() {
                    @Override
                    public void onDeleteClicked(int position) {
                        deleteCarDialogConfirm(listPolicy.get(position).getCar().getId());
                    }
                });
            }
        } else {
            // With no paired rows the list is left unbound and the user only sees a toast.
            ToastManager.showToast(CarList.this, "ไม่มีรายการรถที่สามารถทำการ Knock for Knock ได้");
        }

        view.header.lblHeaderBackNext.setText("แจ้งเพิ่มคัน");
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAddCar(TO_ADD_CAR_NORMAL);
            }
        });
    }

    @Override
    public void doInspectionByClickOnIcon(int id) {

        // The id argument is a row position in listPolicy, not a car or policy id.
        LogManager.showErrorLog("selected item", id + "");

        // A row without a status can start a new inspection. The one exception is an unnumbered
        // car whose row already carries both voluntary and compulsory numbers, which returns with
        // no action.
        if (listPolicy.get(id).getStatus() == null) {
            if (listPolicy.get(id).getCar().getPolicyNo()==null){
                if (listPolicy.get(id).getVoluntaryNo()!=null&&listPolicy.get(id).getCompulsoryNo()!=null){
                   return;
                }
            }
            Car car = listPolicy.get(id).getCar();
            ((MyApp) getApplication()).setCurrentCarForInspection(car);
            Intent intent = new Intent(CarList.this, CarInspectionMain.class);
            startActivity(intent);
            finish();
        } else {
            // A row with status "1006" or "1005" can start a new inspection; every other status
            // gets the waiting-for-approval dialog.
            if (listPolicy.get(id).getStatus().getId().equals("1006")
                    || listPolicy.get(id).getStatus().getId().equals("1005")) {
                Car car = listPolicy.get(id).getCar();
                ((MyApp) getApplication()).setCurrentCarForInspection(car);
                Intent intent = new Intent(CarList.this, CarInspectionMain.class);
                startActivity(intent);
                finish();
            } else {
                showCannotDoInspectionDialog();
            }
        }
    }

    /**
     * A single-button alert that only dismisses itself.
     */
    private void showCannotDoInspectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("อยู่ในระหว่างรออนุมัติกรมธรรม์");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * This list stays open under the waiting screen, unlike the edit path.
     */
    private void goToInspectionWaitView(Policy policy) {
        Intent intent = new Intent(CarList.this, CarInspectionWait.class);
        intent.putExtra("policyId", policy.getId());
        startActivity(intent);
    }

    /**
     * Passes the policy's voluntary and compulsory numbers, start and expiry dates, voluntary type
     * and note as separate string extras.
     */
    private void goToInspectionDetail(Policy policy) {
        Intent intent = new Intent(CarList.this, CarInspectionDetail.class);
        intent.putExtra("voluntaryNo", policy.getVoluntaryNo());
        intent.putExtra("voluntaryStart", policy.getVoluntaryStart());
        intent.putExtra("voluntaryExpiration", policy.getVoluntaryExpiration());
        intent.putExtra("compulsoryNo", policy.getCompulsoryNo());
        intent.putExtra("compulsoryStart", policy.getCompulsoryStart());
        intent.putExtra("compulsoryExpiration", policy.getCompulsoryExpiration());
        intent.putExtra("insuredType", policy.getVoluntaryType());
        intent.putExtra("insuredNote", policy.getPolicyNote());
        startActivity(intent);
    }

    private void getCarList(String criteria) {
        // An empty criteria requests the first page; later pages pass the criteria returned by the
        // previous reply.
        GetCarListRequest request = new GetCarListRequest(new Device(CarList.this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(), criteria);
        dialogProgress.setMessage("ระบบกำลังตรวจสอบข้อมูล");
        LogManager.showErrorLog("CAR LIST REQ", new Gson().toJson(request));
        // The reply arrives in onPostExecute and goes to onResponse; a timeout shows the reload
        // dialog.
        new WebServiceRequestBlueprint(CarList.this, "application/json; charset=utf-8", Constants.CAR_LIST_URL,
                new Gson().toJson(request), WebServiceRequestBlueprint.MEDIUM_TIMEOUT) {
            @Override
            protected void onPostExecute(String serverReply) {
                super.onPostExecute(serverReply);
                CarList.this.onResponse(serverReply);
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                showConnectionTimeOutDialog();
            }
        }.execute();
    }

    /**
     * Appends this page's cars to listCar. While the reply says more pages exist, it requests the
     * next one; after the last page it starts the mode-specific flow.
     */
    private void onResponse(String s) {
        try {
            LogManager.showDebugLog("CAR_LIST", s);
            ReceiveCarListResponse response = new Gson().fromJson(s, ReceiveCarListResponse.class);
            // A reply whose success flag is anything other than "true", or that fails to parse,
            // ends the chain with the reload dialog.
            if (response.getResult().getSuccess().equals("true")) {
                if (response.getCars() != null) {
                    for (int i = 0; i < response.getCars().length; i++) {
                        listCar.add(response.getCars()[i]);
                    }
                }
                // setCarList waits for the last page, so every later step sees the full car list.
                if (response.isHaveMore()) {
                    getCarList(response.getCriteria());
                } else {
                    setCarList();
                }
            } else {
                LogManager.showDebugLog("CAR_LIST", "get car list error");
                showConnectionTimeOutDialog();
            }
        } catch (Exception e) {
            showConnectionTimeOutDialog();
            e.printStackTrace();
        }
    }

    private ArrayList<Policy> setPairCarAndPolicy(ArrayList<Car> listCar, ArrayList<Policy> listPolicy) {
        // Returns one row per car in listCar order, each first wrapping its car alone.
        ArrayList<Policy> pairList = new ArrayList<Policy>();
        try {
            for (int i = 0; i < listCar.size(); i++) {
                pairList.add(new Policy(listCar.get(i)));
            }
            for (int i = 0; i < pairList.size(); i++) {
                for (int j = 0; j < listPolicy.size(); j++) {
                    // Car ids are compared with ==. A matching server policy takes the row, and
                    // the full car object from listCar is copied into it, so the row keeps the car
                    // details while gaining the policy fields.
                    if (pairList.get(i).getCar().getId() == listPolicy.get(j).getCar().getId()) {
                        Car car = pairList.get(i).getCar();
                        Policy policy = listPolicy.get(j);
                        policy.setCar(car);
                        pairList.set(i, policy);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pairList;
    }

    private ArrayList<Policy> filterLertList(ArrayList<Policy> listPolicy) {
        // Drops rows with no voluntary number, no compulsory number and no car policy number. It
        // changes the given list in place and returns it; null rows are kept.
        for (int i = 0; i < listPolicy.size(); i++) {
            if (listPolicy.get(i) != null && listPolicy.get(i).getVoluntaryNo() == null &&
                    listPolicy.get(i).getCompulsoryNo() == null &&
                    listPolicy.get(i).getCar().getPolicyNo() == null) {
                listPolicy.remove(i);
                // After a removal, i is set to -1 so the loop restarts at index 0. Example: [A
                // with no numbers, B with a voluntary number] removes A, restarts and keeps B.
                i = -1;
            }
        }
        return listPolicy;
    }

    private void setLertCarList() {
        // Lert mode pairs all cars, keeps rows that have some policy number, and binds style 2 of
        // the inspection adapter.
        dialogProgress.dismiss();
        listPolicy = setPairCarAndPolicy(listCar, listPolicy);
        if (!listPolicy.isEmpty()) {
            listPolicy = filterLertList(listPolicy);

            if (listPolicy.isEmpty()) {
                ToastManager.showToast(CarList.this, getResources().getString(R.string.noCarAlertMessage));
                goToAddCar(TO_ADD_CAR_NORMAL);
            } else {
                CarInspectionListAdapter adapter = new CarInspectionListAdapter(
                        CarList.this, listPolicy, 2);
                view.listCar.setAdapter(adapter);
                view.listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The number searched for is the voluntary number, else the compulsory
                        // number. The car's own policy number is used only when both are null. The
                        // search reply is handled in onSearchPolicyResponse under TO_LERT.
                        String policyNo = listPolicy.get(position).getCar().getPolicyNo();
                        String vPolicy = listPolicy.get(position).getVoluntaryNo();
                        if (vPolicy == null) vPolicy = listPolicy.get(position).getCompulsoryNo();
                        if (vPolicy == null) vPolicy = listPolicy.get(position).getVoluntaryNo();

                        if (vPolicy != null) {
                            sendSearchPolicyRequest(vPolicy);
                        } else if (policyNo != null) {
                            sendSearchPolicyRequest(policyNo);
                        } else {
                            ToastManager.showToast(getBaseContext(),
                                    "ไม่สามารถทำการ Lert ได้ เนื่องจากรถของคุณไม่มีกรมธรรม์");
                        }
                    }
                });
                adapter.setOnDeleteListener(new DeleteCarListener() {
                    @Override
                    public void onDeleteClicked(int position) {
                        deleteCarDialogConfirm(listPolicy.get(position).getCar().getId());
                    }
                });
            }
        } else {
            ToastManager.showToast(CarList.this, "ไม่มีรายการรถที่สามารถทำการ Lert ได้");
        }

        view.header.lblHeaderBackNext.setText("แจ้งเพิ่มคัน");
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAddCar(TO_ADD_CAR_NORMAL);
            }
        });
    }

    /**
     * Builds one claim row per car, swaps in the server claim that has the same car id (with the
     * listCar car copied into it), then attaches the policy that matches the car id.
     */
    private ArrayList<Claim> setPairCarAndClaim(ArrayList<Claim> listClaim, ArrayList<Car> listCar, ArrayList<Policy> listPolicy) {
        ArrayList<Claim> pairList = new ArrayList<Claim>();
        try {
            for (int i = 0; i < listCar.size(); i++) {
                pairList.add(new Claim(listCar.get(i)));
            }

            // A null claim list or policy list skips that pass and leaves the rows as they are.
            if (listClaim != null) {
                for (int i = 0; i < pairList.size(); i++) {
                    for (int j = 0; j < listClaim.size(); j++) {
                        if (pairList.get(i).getCar().getId() == listClaim.get(j).getCar().getId()) {
                            Car car = pairList.get(i).getCar();
                            Claim claim = listClaim.get(j);
                            claim.setCar(car);
                            pairList.set(i, claim);
                        }
                    }
                }
            }

            // The policy is attached to whichever row holds the car, whether or not a server claim
            // replaced it; if several policies match, the last one stays.
            if (listPolicy != null) {
                for (int i = 0; i < pairList.size(); i++) {
                    for (int j = 0; j < listPolicy.size(); j++) {
                        if (pairList.get(i).getCar().getId() == listPolicy.get(j).getCar().getId()) {
                            Claim claim = pairList.get(i);
                            claim.setPolicy(listPolicy.get(j));
                            pairList.set(i, claim);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pairList;
    }

    private ArrayList<Claim> filterClaimList(ArrayList<Claim> listClaim) {
        // Removes rows that have neither a policy nor a car policy number, and rows whose policy
        // has neither a voluntary nor a compulsory number. Each kept row with no car policy number
        // therefore has a policy attached.
        for (int i = 0; i < listClaim.size(); ) {
            boolean remove = false;
            if (listClaim.get(i).getPolicy() == null && listClaim.get(i).getCar().getPolicyNo() == null) {
                listClaim.remove(i);
                remove = true;
            }
            if (!remove) {
                if (listClaim.get(i).getPolicy() != null && listClaim.get(i).getPolicy().getVoluntaryNo() == null &&
                        listClaim.get(i).getPolicy().getCompulsoryNo() == null) {
                    listClaim.remove(i);
                    remove = true;
                }
            }
            // A removal sets i to -1, and the increment brings the scan back to index 0.
            i = (remove) ? -1 : i;
            i++;
        }
        return listClaim;
    }

    private void setClaimList() {
        // Claim rows are rebuilt from the raw claims, listCar and the paired policies, then
        // filtered, before the dialog is dismissed.
        listCarClaim = setPairCarAndClaim(listClaim, listCar, listPolicy);
        listCarClaim = filterClaimList(listCarClaim);
        dialogProgress.dismiss();

        if (listCarClaim.isEmpty()) {
            ToastManager.showToast(CarList.this, getResources().getString(R.string.noCarAlertMessage));
            goToAddCar(TO_ADD_CAR_NORMAL);
        } else {
            CarClaimListAdapter adapter = new CarClaimListAdapter(this, listCarClaim);
            adapter.delegate = this;
            view.listCar.setAdapter(adapter);
            view.listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row whose id is 0 ignores plain clicks; those rows start a claim only
                    // through the icon callback.
                    if (listCarClaim.get(position).getId() != 0) {
                        if (Utilities.checkConnection(getApplicationContext())) {
                            // These statuses, including the garage codes from GcmIntentService,
                            // open the e-slip; "EDIT" opens the claim editor; any other status
                            // does nothing.
                            if (listCarClaim.get(position).getStatus().getId().equals("APPR")
                                    || listCarClaim.get(position).getStatus().getId().equals(GcmIntentService.StatusCodeGarage.waiting_for_part.getText())
                                    || listCarClaim.get(position).getStatus().getId().equals(GcmIntentService.StatusCodeGarage.appointed.getText())
                                    || listCarClaim.get(position).getStatus().getId().equals(GcmIntentService.StatusCodeGarage.repaired.getText())
                                    || listCarClaim.get(position).getStatus().getId().equals(GcmIntentService.StatusCodeGarage.repairing.getText())
                                    || listCarClaim.get(position).getStatus().getId().equals(GcmIntentService.StatusCodeGarage.car_received.getText())
                                    || listCarClaim.get(position).getStatus().getId().equals("REQR")
                                    || listCarClaim.get(position).getStatus().getId().equals("DATE")) {
                                goToESlip(listCarClaim.get(position));
                            } else if (listCarClaim.get(position).getStatus().getId().equals("EDIT")) {
                                goToEditClaim(listCarClaim.get(position));
                            }
                        } else {
                            ToastManager.showToast(getBaseContext(),
                                    "ไม่สามารถดำเนินการได้ เนื่องจากไม่มีการเชื่อมต่ออินเตอร์เน็ต");
                        }
                    }
                }
            });
            // The delete confirmation takes the car id from the row's car, so it deletes the car
            // and not the claim.
            adapter.setOnDeleteListener(new DeleteCarListener() {
                @Override
                public void onDeleteClicked(int position) {
                    deleteCarDialogConfirm(listCarClaim.get(position).getCar().getId());
                }
            });
        }

        view.header.lblHeaderBackNext.setText("แจ้งเพิ่มคัน");
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAddCar(TO_ADD_CAR_NORMAL);
            }
        });
    }

    @Override
    public void doClaimByClickOnIcon(int id) {
        // Every cause in the application's shared list is marked inactive before any branch runs,
        // so the reset happens even when the claim is then refused.
        ArrayList<Cause> listCause = ((MyApp) getApplication()).getListNAType();
        for (int i = 0; i < listCause.size(); i++) {
            Cause cause = listCause.get(i);
            cause.setActive(false);
            listCause.set(i, cause);
        }
        ((MyApp) getApplication()).setListNAType(listCause);

        // A row with id 0 starts a new claim right away. Its car becomes current and currentCarId
        // is stored for the policy search reply.
        if (listCarClaim.get(id).getId() == 0) {
            ((MyApp) getApplication()).setCurrentCarForInspection(listCarClaim.get(id).getCar());
            currentCarId = listCarClaim.get(id).getCar().getId();
            String policyNo = listCarClaim.get(id).getCar().getPolicyNo();
            String vPolicy = policyNo;
            // The car's own policy number comes first, then the policy's voluntary and compulsory
            // numbers. filterClaimList ensures a policy is attached whenever the car number is
            // null.
            if (vPolicy == null) vPolicy = listCarClaim.get(id).getPolicy().getVoluntaryNo();
            if (vPolicy == null) vPolicy = listCarClaim.get(id).getPolicy().getCompulsoryNo();
            checkInsured(vPolicy);
        } else {
            // An existing claim allows a new one only when the profile is complete and its status
            // is "APPR", "CANCEL" or "APPR_IMG"; other statuses get the waiting dialog.
            if (CheckModeAuthen.profileComplete(((MyApp) getApplication()).getCurrentUser())) {
                if (listCarClaim.get(id).getStatus().getId().equals("APPR") ||
                        listCarClaim.get(id).getStatus().getId().equals("CANCEL") ||
                        listCarClaim.get(id).getStatus().getId().equals("APPR_IMG")) {
                    ((MyApp) getApplication()).setCurrentCarForInspection(listCarClaim.get(id).getCar());
                    currentCarId = listCarClaim.get(id).getCar().getId();
                    String policyNo = listCarClaim.get(id).getCar().getPolicyNo();
                    String vPolicy = policyNo;
                    if (vPolicy == null) vPolicy = listCarClaim.get(id).getPolicy().getVoluntaryNo();
                    if (vPolicy == null) vPolicy = listCarClaim.get(id).getPolicy().getCompulsoryNo();
                    checkInsured(vPolicy);
                } else {
                    showCannotDoClaimDialog();
                }
            } else {
                CheckModeAuthen.editProfile(signInMode, true, CarList.this);
            }
        }
    }

    private void showCannotDoClaimDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถทำรายการได้เนื่องจากอยู่ระหว่างรออนุมัติ");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The result arrives in onSearchPolicyResponse, which checks the policy type and expiry for
     * claim mode.
     */
    private void checkInsured(String policyNo) {
        sendSearchPolicyRequest(policyNo);
    }

    private void goToEditClaim(Claim claim) {
        Intent intent = new Intent(this, NAEdit.class);
        intent.putExtra("claimId", claim.getId());
        startActivity(intent);
        finish();
    }

    private void goToESlip(Claim claim) {
        // The e-slip request carries the whole claim. Any running progress dialog is dismissed and
        // shown again with the new message.
        GetESlipRequest request = new GetESlipRequest(new Device(CarList.this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(), claim);
        if (dialogProgress.isShowing()) dialogProgress.dismiss();
        dialogProgress.setMessage("กำลังดำเนินการ");
        dialogProgress.show();
        new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.GET_E_SLIP,
                new Gson().toJson(request), 50 * 1000) {
            @Override
            protected void onPostExecute(String serverReply) {
                super.onPostExecute(serverReply);
                onRecieveESlipResponse(serverReply);
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                CarList.this.dialogProgress.dismiss();
                showConnectionTimeOutDialog();
            }
        }.execute();
    }

    /**
     * The progress dialog is dismissed first. A success reply with an e-slip URL opens it as a PDF
     * titled with the claim number; without a URL the slip is built on the device by callESlip. A
     * reply without success does nothing more.
     */
    private void onRecieveESlipResponse(String s) {
        try {
            Log.d("claim", s);
            dialogProgress.dismiss();
            ReceiveESlipResponseModel response = new Gson().fromJson(s, ReceiveESlipResponseModel.class);
            if (response.getResult().getSuccess().equals("true")) {
                String urlReceiveESlip = response.getClaim().getEslip();
                if (urlReceiveESlip != null && !urlReceiveESlip.isEmpty()) {
                    PDFTools.showPDFUrl(CarList.this, urlReceiveESlip, response.getClaim().getClaimNo());
                } else {
                    callESlip(response.getClaim());
                }
            }
        } catch (Exception e) {
            showConnectionTimeOutDialog();
            e.printStackTrace();
        }
    }

    private void callESlip(Claim claim) {
        // Counts claim items that have a part or a damage level and lists each as a numbered line.
        // Example: {Door, Minor}, {null, null}, {null, Major} give total 2 and "\t\t1. Door
        // Minor\n\t\t2. Major\n".
        int total_damage = 0;
        StringBuilder damageText = new StringBuilder();
        ClaimItem[] claimItem = claim.getClaimItem();
        String claimDamageList;
        // A null item array gives "-" as the list, while an empty array gives an empty list and a
        // total of 0.
        if (claimItem != null) {
            if (claim.getClaimItem().length > 0) {
                for (int i = 0; i < claim.getClaimItem().length; i++) {
                    if (claim.getClaimItem()[i].getPart() != null ||
                            claim.getClaimItem()[i].getLevelDamage() != null) {
                        total_damage++;
                        damageText.append("\t\t" + total_damage + ". ");
                        if (!stringNotNull(claim.getClaimItem()[i].getPart()).isEmpty()) {
                            damageText.append(stringNotNull(claim.getClaimItem()[i].getPart()) + " ");
                        }
                        damageText.append(stringNotNull(claim.getClaimItem()[i].getLevelDamage()) + "\n");
                    }
                }
            }
            claimDamageList = damageText.toString();
        } else {
            claimDamageList = "-";
        }
        // The slip shows the voluntary number, or the compulsory number when that is null; the
        // claim must carry a policy.
        String vPolicy = claim.getPolicy().getVoluntaryNo();
        if (vPolicy == null) vPolicy = claim.getPolicy().getCompulsoryNo();

        Intent intent = new Intent(CarList.this, NAClaimSlip.class);
        intent.putExtra("mode", (byte) 1);
        intent.putExtra("claimPolicyNo", vPolicy);
        intent.putExtra("claimNo", claim.getClaimNo() + "");
        intent.putExtra("claimCarLicenseNo", claim.getCar().getLicenseNo());
        intent.putExtra("claimCarLicenseProvince", claim.getCar().getProvince().getName());
        intent.putExtra("claimDate", claim.getLastedUpdate());
        intent.putExtra("claimTotalDamage", total_damage + "");
        intent.putExtra("claimDamageList", claimDamageList);
        intent.putExtra("claimExcess", claim.getInsuranceRemark());
        // The driver name comes from getDriverEslip, so the claim must carry one, as well as a car
        // with a province.
        intent.putExtra("claimDriver",
                claim.getDriverEslip().getFirstName() + " " + claim.getDriverEslip().getLastName());
        startActivity(intent);
    }

    public String stringNotNull(String s) {
        // Returns "" for null and for the literal text "null" in any letter case, even with
        // surrounding spaces such as " NULL "; any other string is returned unchanged.
        if (s == null || s.toLowerCase().toString().trim().equals("null")) {
            return "";
        } else {
            return s;
        }
    }

    private void getClaimList(String criteria) {
        // Claim pages work like the car pages: an empty criteria starts the chain, and each later
        // call passes the reply's criteria.
        GetClaimListRequest request = new GetClaimListRequest(new Device(CarList.this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(), criteria);
        dialogProgress.setMessage("กำลังเรียกข้อมูลการเคลม");
        new WebServiceRequestBlueprint(CarList.this, "application/json; charset=utf-8", Constants.GET_NA_CLAIM_LIST,
                new Gson().toJson(request), WebServiceRequestBlueprint.MEDIUM_TIMEOUT) {
            @Override
            protected void onPostExecute(String serverReply) {
                super.onPostExecute(serverReply);
                onReceiveClaimListResponse(serverReply);
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                showConnectionTimeOutDialog();
            }
        }.execute();
    }

    private void onReceiveClaimListResponse(String s) {
        try {
            LogManager.showDebugLog("RecvClaimRaw", s);
            ReceiveClaimListResponse response = new Gson().fromJson(s, ReceiveClaimListResponse.class);
            if (response.getResult().getSuccess().equals("true")) {
                // A reply with no claims adds nothing and does not ask for more pages.
                if (response.getClaims() == null) {
                    if (listClaim == null) listClaim = new ArrayList<Claim>();
                    boolean isHavePolicy = false;
                    // This redirect runs only when there are cars, no policies at all, and no car
                    // has a policy number. setClaimList does not run after it.
                    if (listCar.size() > 0 && listPolicy.size() == 0) {
                        for (int i = 0; i < listCar.size(); i++) {
                            if (listCar.get(i).getPolicyNo() != null) {
                                isHavePolicy = true;
                                break;
                            }
                        }
                        if (!isHavePolicy){
                            ToastManager.showToast(CarList.this,
                                    "คุณไม่มีรถอยู่ในระบบ กรุณาลงทะเบียนรถของท่านเพื่อใช้บริการ");
                            goToAddCar(TO_ADD_CAR_NORMAL);
                            return;
                        }
                    }
                } else {
                    for (int i = 0; i < response.getClaims().length; i++) {
                        listClaim.add(response.getClaims()[i]);
                    }
                    // When another page has just been requested, setClaimList waits for the last
                    // page.
                    if (response.isHaveMore()) {
                        getClaimList(response.getCriteria());
                        return;
                    }
                }
                // Reached on the last claim page, or when no claims came back and the redirect
                // above did not fire.
                setClaimList();
            } else {
                showConnectionTimeOutDialog();
            }
        } catch (Exception e) {
            showConnectionTimeOutDialog();
            e.printStackTrace();
        }
    }

    private void getCarPolicy(String criteria) {
        // Runs once the car pages are done; the reply goes to onGetCarPolicyResponse, and a
        // timeout shows the reload dialog.
        GetPolicyListRequest request = new GetPolicyListRequest(new Device(CarList.this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(), criteria);
        dialogProgress.setMessage("ระบบกำลังตรวจสอบข้อมูล");
        new WebServiceRequestBlueprint(CarList.this, "application/json; charset=utf-8", Constants.GET_POLICY_LIST,
                new Gson().toJson(request), WebServiceRequestBlueprint.MEDIUM_TIMEOUT) {
            @Override
            protected void onPostExecute(String serverReply) {
                super.onPostExecute(serverReply);
                onGetCarPolicyResponse(serverReply);
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                showConnectionTimeOutDialog();
            }
        }.execute();
    }

    private void onGetCarPolicyResponse(String s) {
        try {
            LogManager.showErrorLog("GetPolicy", s);
            ReceivePolicyListResponse response = new Gson().fromJson(s, ReceivePolicyListResponse.class);
            if (response.getResult().getSuccess().equals("true")) {
                // A reply with no policies keeps anything added from earlier pages.
                if (response.getPolicies() == null) {
                    if (listPolicy == null) listPolicy = new ArrayList<Policy>();
                } else {
                    for (int i = 0; i < response.getPolicies().length; i++) {
                        listPolicy.add(response.getPolicies()[i]);
                    }
                    // The mode switch below runs only after the last page, with all policies
                    // gathered.
                    if (response.isHaveMore()) {
                        getCarPolicy(response.getCriteria());
                        return;
                    }
                }
                // Claim mode goes on to fetch claims; Lert, inspection and K4K build their lists
                // now. Any other MODE leaves the screen as it is, with the progress dialog still
                // open.
                switch (MODE) {
                    case TO_NA_CLAIM:
                        getClaimList("");
                        break;
                    case TO_LERT:
                        setLertCarList();
                        break;
                    case TO_CAR_INSPECTION:
                        setPolicyList();
                        break;
                    case TO_CAR_K4K:
                        setK4KList();
                        break;
                }
            } else {
                showConnectionTimeOutDialog();
            }
        } catch (Exception e) {
            showConnectionTimeOutDialog();
            e.printStackTrace();
        }
    }

    private void sendSearchPolicyRequest(String vPolicyNo) {
        // The search sends the policy number, the current date and time, and a fixed "1".
        GetPolicyRequestModel request = new GetPolicyRequestModel(new Device(CarList.this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(),
                new MTIPolicy(vPolicyNo, Utilities.getDateTimeNow(), "1"));
        LogManager.showErrorLog("SEARCH POLICY REQ", new Gson().toJson(request));
        new WebServiceRequestBlueprint(CarList.this, "application/json; charset=utf-8", Constants.POLICY_GET_URL,
                new Gson().toJson(request), "ระบบกำลังตรวจสอบข้อมูล", "", WebServiceRequestBlueprint.MEDIUM_TIMEOUT) {
            @Override
            protected void onPostExecute(String serverReply) {
                super.onPostExecute(serverReply);
                onSearchPolicyResponse(serverReply);
            }

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                showConnectionTimeOutDialog();
            }
        }.execute();
    }

    private void onSearchPolicyResponse(String s) {
        try {
            LogManager.showErrorLog("SEARCH POLICY RESP", s);
            // This parser reads only fields marked with Gson's @Expose annotation; other fields of
            // the reply stay unset.
            GetPolicyResponseModel response = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    .fromJson(s, GetPolicyResponseModel.class);
            if (response.getResult().getSuccess().equals("true")) {
                switch (MODE) {
                    case TO_NA_CLAIM:
                        // Claim mode needs policy type "1" with a voluntary expiry that
                        // DateFormatter reports as not yet passed. A null or other type, a missing
                        // expiry, or a past expiry each gets its own dialog.
                        String insuredType = response.getPolicy().getType();
                        if (insuredType == null) {
                            showNotFirstClassInsuredDialog();
                        } else if (insuredType.equals("1")) {
                            if (response.getPolicy().getVoluntaryExpiration() != null) {
                                if (DateFormatter.checkPolicyNotExpired(response.getPolicy().getVoluntaryExpiration())) {
                                    Intent intent = new Intent(this, NAMainNew.class);
                                    intent.putExtra("carId", currentCarId);
                                    intent.putExtra("policy", response.getPolicy().getVoluntaryNo());
                                    intent.putExtra("owner", response.getPolicy().getOwner());
                                    startActivity(intent);
                                } else {
                                    showCarPolicyExpiredDialog();
                                }
                            } else {
                                showCarPolicyNotVoluntaryDialog();
                            }
                        } else {
                            showNotFirstClassInsuredDialog();
                        }
                        break;
                    case TO_LERT:
                        // Start and expiry each fall back to the compulsory date on their own when
                        // the voluntary one is null.
                        String vStart = response.getPolicy().getVoluntaryStart();
                        String vExp = response.getPolicy().getVoluntaryExpiration();
                        if (vStart == null) vStart = response.getPolicy().getCompulsoryStart();
                        if (vExp == null) vExp = response.getPolicy().getCompulsoryExpiration();
                        Intent intent = new Intent(this, CarLert.class);
                        intent.putExtra("license", response.getCar().getLicenseNo());
                        intent.putExtra("policyNo", response.getCar().getPolicyNo());
                        intent.putExtra("startDate", vStart);
                        intent.putExtra("expireDate", vExp);
                        startActivity(intent);
                        break;
                }
            } else {
                // A failed search shows the not-found dialog in both claim and Lert modes; other
                // modes show nothing.
                switch (MODE) {
                    case TO_NA_CLAIM:
                        showCarPolicyNotFoundDialog();
                        break;
                    case TO_LERT:
                        showCarPolicyNotFoundDialog();
                        break;
                }
            }
        } catch (Exception e) {
            showConnectionTimeOutDialog();
            e.printStackTrace();
        }
    }

    /**
     * Single-button alert used when the policy type is not "1" or is missing.
     */
    private void showNotFirstClassInsuredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถทำรายการได้" + "\n" + "เนื่องจากกรมธรรม์ไม่ใช่ประกันชั้น 1" + "\n" +
                "กรุณาติดต่อ Call Center 0000");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showNotHaveInsuredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถทำรายการได้" + "\n" + "เนื่องจากไม่มีกรมธรรมของท่านในระบบ");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showCarNoExpireDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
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
     * Shown when DateFormatter reports that the voluntary expiry has passed.
     */
    private void showCarPolicyExpiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถทำรายการได้" + "\n" + "เนื่องจากกรมธรรม์ของท่าน สิ้นสุดระยะเวลาคุ้มครองแล้ว" + "\n" +
                "กรุณาติดต่อ Call Center 0000");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shown when a type "1" policy has no voluntary expiry date.
     */
    private void showCarPolicyNotVoluntaryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถทำรายการได้" + "\n" + "เนื่องจากกรมธรรม์ไม่ใช่ภาคสมัครใจ" + "\n" +
                "กรุณาติดต่อ Call Center 0000");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shown in claim and Lert modes when the policy search reply is not a success.
     */
    private void showCarPolicyNotFoundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถทำรายการได้" + "\n" + "เนื่องจากไม่พบกรมธรรม์ของท่าน" + "\n" + "กรุณาติดต่อ Call Center 0000");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showConnectionTimeOutDialog() {
        // Every request failure ends here, so the progress dialog is closed first to avoid leaving
        // it open behind the alert.
        if (dialogProgress.isShowing()) dialogProgress.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("เนื่องจากการเชื่อมต่อมีปัญหา" + "\n" + "ท่านต้องการโหลดข้อมูลใหม่" + "\n" +
                "หรือต้องการกลับหน้าหลัก");
        builder.setNegativeButton("กลับหน้าหลัก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((MyApp) getApplication()).setPushMode(0);
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                // Going home sets FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_REORDER_TO_FRONT, so an
                // existing SignIn instance is brought forward instead of stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        });
        builder.setPositiveButton("โหลดใหม่อีกครั้ง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reload restarts this activity with its original intent, so the mode extras are
                // kept and loading starts again from the first car page.
                finish();
                startActivity(getIntent());
            }
        });
        // An exception from show, such as one raised while the activity is closing, is printed and
        // ignored.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCar(int id) {
        DeleteCarRequest request = new DeleteCarRequest(new Device(CarList.this),
                ((MyApp) getApplication()).getCurrentUser().getAuth(), id);
        // Reuses the shared progress dialog and shows it only if it is not already showing.
        if (!dialogProgress.isShowing()) dialogProgress.show();
        new WebServiceRequestBlueprint(CarList.this, "application/json; charset=utf-8", Constants.CAR_DELETE_URL,
                new Gson().toJson(request), WebServiceRequestBlueprint.MEDIUM_TIMEOUT) {
            @Override
            protected void onPostExecute(String serverReply) {
                super.onPostExecute(serverReply);
                LogManager.showDebugLog("RecvDeleteCar", serverReply);
                // The progress dialog is closed before the reply is parsed, so it closes even when
                // parsing fails.
                if (CarList.this.dialogProgress.isShowing()) CarList.this.dialogProgress.dismiss();
                try {
                    DeleteCarResponse response = new Gson().fromJson(serverReply, DeleteCarResponse.class);
                    // Success leads to a dialog whose button reloads everything; a reply without
                    // success gets the unsuccessful-delete dialog.
                    if (response.getResult().getSuccess().equals("true")) {
                        showCarDeleteSuccessDialog();
                    } else {
                        showCarDeleteUNSuccessDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    public void deleteCarDialogConfirm(final int car_id) {
        // The first listener only dismisses. The second dismisses and then sends the delete
        // request for car_id, which is final so the listener can capture it.
        CreateDialog.alert2Button(CarList.this,
                getString(R.string.NAConfirmDeleteDialogTitle), getString(R.string.dialog_text_delete_car),
                getString(R.string.dialog_cancel), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        deleteCar(car_id);
                    }
                });
    }

    private void showCarDeleteSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("เรียบร้อย");
        builder.setMessage("คุณได้ทำการลบรถเรียบร้อย");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Rebuilds the screen and reloads all data, because the deleted car may still sit
                // in every list.
                initialize();
            }
        });
        builder.show();
    }

    private void showCarDeleteUNSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CarList.this);
        builder.setTitle("ขออภัย");
        builder.setMessage("ไม่สามารถลบรายการนี้ได้เนื่องจากอยู่ในสถานะรออนุมัติ");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Drops the view reference when the activity is destroyed.
            if (view!=null){
                view=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void knock4KnockAddCar(Car car) {
        // Copies the locally stored provinces into the Knock library's province type, then hands
        // the library the provinces, the user id and the car details, and starts it.
        User user = Utilities.readUser(this);
        IntegrationManager integrationManager = IntegrationManager.getInstance();

        DatabaseManager databaseManager = new DatabaseManager(this);
        // Provinces come from the local DatabaseManager and are mapped one to one, keeping id,
        // name and active flag.
        List<GraphProvince> provinces = databaseManager.getProvinces("");
        List<com.galmeza.knockv2.v2library.graph.GraphProvince> list = new ArrayList<>();
        for (GraphProvince province : provinces) {
            com.galmeza.knockv2.v2library.graph.GraphProvince knockProvince = new com.galmeza.knockv2.v2library.graph.GraphProvince();
            knockProvince.setId(province.getId());
            knockProvince.setName(province.getName());
            knockProvince.setIsActive(province.isActive);
            list.add(knockProvince);
        }

        integrationManager.setProvinces(list);

        integrationManager.setUserId(user.getId());
        // toKnock runs before the car details and the success callback are set on the same manager
        // instance.
        integrationManager.toKnock(this, user.getId());
        GraphIntegration graphIntegration = toGraphIntegration(car);
        integrationManager.setGraphIntegration(graphIntegration);
        // On success the main screen opens and this list finishes.
        integrationManager.addCallbackKnockSuccess(new IntegrationManager.KnockCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(CarList.this, MainNew.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private GraphIntegration toGraphIntegration(Car car) {
        GraphIntegration graphIntegration = new GraphIntegration();
        // Uses the same owner fallback as setDataGraphCarToK4K, and adds only the province id and
        // license number; the car must carry a province.
        if (car.getOwner() != null) {
            graphIntegration.setMobile(car.getOwner().getMobile());
            graphIntegration.setLastName(car.getOwner().getLastName());
            graphIntegration.setFirstName(car.getOwner().getFirstName());
        } else {
            graphIntegration.setMobile(((MyApp) getApplication()).getCurrentUser().getMobile());
            graphIntegration.setLastName(((MyApp) getApplication()).getCurrentUser().getLastName());
            graphIntegration.setFirstName(((MyApp) getApplication()).getCurrentUser().getFirstName());
        }
        graphIntegration.setProvinceId(car.getProvince().getId());
        graphIntegration.setLicenseNo(car.getLicenseNo());
        return graphIntegration;

    }
}
