/*
 * Shows the signed-in user's cars as one of three lists (claim, lert or inspection), picked by a
 * mode byte in the launching intent, and sends a tapped row on to the next screen. On creation it
 * builds the view and model, reads the list mode and the sign-in mode, and starts a car-list sync
 * only when the list mode is nonzero. syncFinish passes the synced cars, claims and policies to a
 * list generator. The generator's callback installs an adapter, a row-click listener and the
 * header button for that list. Claim and lert selections start a policy search, whose callbacks
 * either open the next screen and finish this one or show a dialog. The model holds the currently
 * selected entry that those later callbacks read back.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface.ClaimAdapterInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.AdapterInterface.InspectionAdapterInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarClaimListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.CarInspectionListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response.GetPolicyResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList.MTICarListGenerator;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList.MTICarListGeneratorResultInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList.SyncCarList;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList.SyncCarListResultInterface;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.SearchMTIPolicy.SearchMTIPolicy;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.SearchMTIPolicy.SearchMTIPolicyResultInterface;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Models.CarListModel;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.CarListView;

import java.util.ArrayList;

/**
 * Each async helper and adapter gets this activity as its mDelegate or delegate field, so every
 * result reaches one of the interface methods below on this instance.
 */
public class CarListNew extends Activity implements SyncCarListResultInterface, MTICarListGeneratorResultInterface, InspectionAdapterInterface, ClaimAdapterInterface, SearchMTIPolicyResultInterface {

    /*- UI -*/
    private CarListView view;
    /**
     * Built on the view; titles and adapters are set through it, and it keeps the current claim,
     * lert and inspection selection that later callbacks read back.
     */
    private CarListModel model;

    /*- WEBSERVICE TRANSACTIONS -*/
    private SyncCarList syncCarList;
    /**
     * A new generator is built on each sync result, over that sync's three lists.
     */
    private MTICarListGenerator mtiCarListGenerator;
    /**
     * Replaced on every search request, so only the latest search's helper is kept here.
     */
    private SearchMTIPolicy searchMTIPolicy;

    /*- CAR LIST MODE PROPERTY -*/
    public static final String CAR_LIST_MODE_KEY = "MODE";
    /**
     * Callers put one of these bytes under CAR_LIST_MODE_KEY. syncFinish builds a list only for
     * TO_NA_CLAIM, TO_LERT and TO_CAR_INSPECTION; any other nonzero value still syncs, but no
     * generator method is called.
     */
    public static final byte FROM_NA_FINISH = 3;
    public static final byte TO_CAR_INSPECTION = 4;
    public static final byte TO_LERT = 2;
    public static final byte TO_NA_CLAIM = 1;
    /**
     * Default read back when the extra is missing, and the value that stops initialize from
     * syncing.
     */
    private final byte EMPTY_MODE = 0;
    /**
     * Stays 0, equal to EMPTY_MODE, when the intent carries no extras at all, because
     * getCarListMode then leaves the field untouched.
     */
    private byte MODE;

    /*- SIGN IN MODE PROPERTY -*/
    private byte SIGN_IN_MODE;

    /*- DEBUG PROPERTY -*/
    private final String TAG = "CAR_LIST";

    /*- ACTIVITY EVENTS -*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    /*- INITIALIZE THINGS -*/
    private void initialize()
    {
        // The view wrapper is built only after the layout is set on this activity.
        setContentView(R.layout.layout_car_list);

        view = new CarListView(this);
        // setTitle below writes through the model, so the view and model must both exist before it
        // runs.
        model = new CarListModel(view);

        /* Set title text. */
        setTitle();

        /* Get car list mode from intent. (Claim, lert or inspection) */
        getCarListMode();

        /* Get sign in mode from intent. */
        getSignInMode();

        /* Start sync car list. */
        if(MODE != EMPTY_MODE) {
            // Syncs only for a nonzero mode; with mode 0 the user gets a toast and the list is
            // never filled.
            doSyncCarList();
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.emptyCarListMode), Toast.LENGTH_SHORT).show();
        }
    }

    /* Get car list mode from intent. (Claim, lert or inspection) */
    private void getCarListMode()
    {
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            // getByte returns the EMPTY_MODE default when the key is absent, so a missing key and
            // an explicit 0 behave the same.
            MODE = extras.getByte(CAR_LIST_MODE_KEY, EMPTY_MODE);
        }
    }

    /* Get sign in mode from intent. */
    private void getSignInMode()
    {
        Bundle extras = getIntent().getExtras();

        if(extras != null) {
            // The key "mode" is a separate extra from CAR_LIST_MODE_KEY ("MODE") because Bundle
            // keys are case-sensitive. This value is forwarded to the add-car screens, and
            // editProfile treats 2 as Facebook mode.
            SIGN_IN_MODE = extras.getByte("mode", (byte)0);
        }
    }

    /*- REQUEST SYNC CAR LIST -*/
    private void doSyncCarList()
    {
        // Uses the auth of the user held by MyApp, and dereferences it without a check, so a
        // current user must be set before this list opens.
        syncCarList = new SyncCarList(this, ((MyApp)getApplication()).getCurrentUser().getAuth());
        // The delegate is assigned before doSync so that the result arrives at syncFinish or
        // syncFailed.
        syncCarList.mDelegate = this;
        syncCarList.doSync();
    }

    /*- SET TITLE TEXT -*/
    private void setTitle()
    {
        model.setTitle(getResources().getString(R.string.headerCarList));
        // Initial header text; setLertHeader later replaces the next title for the lert list.
        model.setNextTitle(getResources().getString(R.string.headerCarListNext));
    }

    /*- SYNC CAR LIST INTERFACE -*/
    @Override
    public void syncFinish() {

        /* GENERATE INSPECTION, CLAIM AND LERT LIST. */
        mtiCarListGenerator = new MTICarListGenerator(
                syncCarList.getListCar(),
                syncCarList.getListClaim(),
                syncCarList.getListPolicy()
        );
        // Set before the generate call. The generator then reports through onClaimListGenerated,
        // onLertListGenerated, onInspectionListGenerated, whyCannotGenerateList or
        // onGenerateFailed.
        mtiCarListGenerator.mDelegate = this;

        // One generator call per mode; for example, a mode of 2 (TO_LERT) runs generateLertList,
        // which leads on to setLertList.
        switch (MODE) {
            case TO_NA_CLAIM:
                mtiCarListGenerator.generateClaimList();
                break;
            case TO_LERT:
                mtiCarListGenerator.generateLertList();
                break;
            case TO_CAR_INSPECTION:
                mtiCarListGenerator.generateInspectionList();
                break;
            default:
        }
    }

    @Override
    public void syncFailed(int code) {
        Toast.makeText(this, "NOOO", Toast.LENGTH_SHORT).show();
    }

    /*- CAR LIST GENERATOR INTERFACE -*/
    @Override
    public void onLertListGenerated(ArrayList<Policy> lertList) {
        setLertList(lertList);
    }

    @Override
    public void onClaimListGenerated(ArrayList<Claim> claimList) {
        setClaimList(claimList);
    }

    @Override
    public void onInspectionListGenerated(ArrayList<Policy> inspectionList) {
        setInspectionList(inspectionList);
    }

    @Override
    public void whyCannotGenerateList(int cause) {
        // The cause code is turned into text by the generator's static helper and only logged; the
        // list stays empty and the user sees nothing.
        Log.d(TAG, MTICarListGenerator.convertWhyCannotGenerateCodeToString(cause));
    }

    @Override
    public void onGenerateFailed(int cause) {
        // Only causes 7 and 8 are mapped, each to a logged resource string; any other cause is
        // ignored.
        switch (cause)
        {
            case 7:
                Log.d(TAG, getResources().getString(R.string.carListInspectionCannotParse));
                break;
            case 8:
                Log.d(TAG, getResources().getString(R.string.carListNoParseInspection));
                break;
            default:
        }
    }

    /*- LERT LIST HANDLING -*/
    private void setLertList(final ArrayList<Policy> lertList)
    {
        /* Set adapter. */
        CarInspectionListAdapter adapter = new CarInspectionListAdapter(this, lertList, 2);
        // The lert list reuses the inspection adapter class with 2 as its third argument (the
        // inspection list passes 1). Unlike the other two lists, this adapter gets no delegate.
        model.setInspectionAdapter(adapter);

        /* Set on item list click. */
        view.listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes lertList, the same list the adapter was given, so the tapped row
            // and the chosen policy line up. The selection is stored first because
            // doSearchPolicyForLert reads it back from the model.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /* SET CURRENT CAR SELECTED. */
                model.setCurrentLertSelected(lertList.get(position));

                /* CALL SEARCH POLICY WITH CAR WHO SELECTED. */
                doSearchPolicyForLert();
            }
        });

        /* Set lert header. */
        setLertHeader();
    }

    /* SEARCH POLICY WITH CURRENT CAR FOR LERT. */
    private void doSearchPolicyForLert()
    {
        // Searches on the selected lert policy, with a final argument of 1 where the claim icon
        // path passes 2. The outcome returns through the search callbacks further down.
        searchMTIPolicy = new SearchMTIPolicy(this, ((MyApp)getApplication()).getCurrentUser().getAuth(), model.getCurrentLertSelected(), 1);
        searchMTIPolicy.mDelegate = this;
        searchMTIPolicy.doSearchPolicyFromMTI();
    }

    /*- CLAIM LIST HANDLING -*/
    private void setClaimList(final ArrayList<Claim> claimList)
    {
        /* Set adapter. */
        CarClaimListAdapter adapter = new CarClaimListAdapter(this, claimList);
        // Needed so that a tap on a row's icon reaches doClaimByClickOnIcon.
        adapter.delegate = this;
        model.setClaimAdapter(adapter);

        /* Set on item list click. */
        view.listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A row tap only records the selection; the claim flow starts from the icon through
            // doClaimByClickOnIcon.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /* SET CURRENT CAR SELECTED. */
                model.setCurrentClaimSelected(claimList.get(position));
            }
        });

        setNAClaimHeader();
    }

    /**
     * Selects the tapped row's claim first, since the search's callbacks read the model's current
     * claim. The status is read only when the id is nonzero, because of the short-circuit ||, so a
     * claim with id 0 may have no status.
     */
    @Override
    public void doClaimByClickOnIcon(int position) {

        /* VALIDATE CLAIM OBJECT. */
        model.setCurrentClaimSelected((Claim) model.getClaimAdapter().getItem(position));
        // Read back from the model rather than from the adapter, which keeps this claim identical
        // to the one doCallNAClaim uses later.
        Claim claim = model.getCurrentClaimSelected();

        /* NORMAL FLOW; no claim yet or claim status is approve. (APPR / APPR_IMG) */
        if(claim.getId() == 0 || claim.getStatus().getId().equals("APPR") || claim.getStatus().getId().equals("APPR_IMG")) {
            // Example: a claim with id 0, or one whose status id is APPR or APPR_IMG, searches on
            // its own policy with a final argument of 2. Any other status id on a nonzero claim
            // goes to the dialog instead.
            searchMTIPolicy = new SearchMTIPolicy(this, ((MyApp)getApplication()).getCurrentUser().getAuth(), claim.getPolicy(), 2);
            searchMTIPolicy.mDelegate = this;
            searchMTIPolicy.doSearchPolicyFromMTI();
        }

        /* NOT NORMAL FLOW; claim is still waiting for approval. */
        else {
            // The search is skipped entirely, so no navigation happens.
            showCannotDoClaimDialog();
        }
    }

    @Override
    public void onSearchPolicyFound(GetPolicyResponseModel policy)
    {
        // doCallNAClaim takes the car from the model's current claim, not from this response, so a
        // claim must already be selected.
        doCallNAClaim(policy);
    }

    @Override
    public void onSearchPolicyNotFound() {
        showCarPolicyNotFoundDialog();
    }

    @Override
    public void onCurrentCarToSearchPolicyNotExist() {
        // Shown as a short toast from the base context, not as a dialog like the other search
        // failures.
        Toast.makeText(getBaseContext(), getResources().getString(R.string.carlistCannotLertNoPolicyCause), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPolicyExpired()
    {
        showCarPolicyExpiredDialog();
    }

    @Override
    public void onPolicyNotVoluntary() {
        showCarPolicyNotVoluntaryDialog();
    }

    @Override
    public void onPolicyNotFirstType()
    {
        showNotFirstClassInsuredDialog();
    }

    @Override
    public void callLert(GetPolicyResponseModel policy) {
        // Lert path: opens the lert screen with dates taken from this response.
        doCallLert(policy);
    }

    @Override
    public void onCannotSearch() {

    }

    /*- CAR INSPECTION LIST HANDLING -*/
    @Override
    public void doInspectionByClickOnIcon(int status) {

    }

    private void setInspectionList(final ArrayList<Policy> inspectionList)
    {
        /* Set adapter. */
        CarInspectionListAdapter adapter = new CarInspectionListAdapter(this, inspectionList, 1);
        // Needed so that icon taps reach doInspectionByClickOnIcon.
        adapter.delegate = this;
        model.setInspectionAdapter(adapter);

        /* Set on item list click. */
        view.listCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                /* SET CURRENT CAR SELECTED. */
                model.setCurrentInspectionSelected(inspectionList.get(position));

                // A policy with a null status does nothing on tap: no car is stored and no screen
                // opens.
                Policy policy = model.getCurrentInspectionSelected();

                // The car is stored in MyApp before the status check, so any tapped entry with a
                // status updates the shared current car, even when its status id matches none of
                // the branches below.
                if(policy.getStatus() != null) {

                    /* STORED CAR FOR INSPECTION IN SHARED AREA. */
                    ((MyApp)getApplication()).setCurrentCarForInspection(policy.getCar());

                    /* WHAT TO DO, VALIDATE THE STATUS. */
                    if(policy.getStatus().getId().equals("1006")) {
                        // Status id "1006" opens the detail screen and keeps this list on the back
                        // stack.
                        goToInspectionDetail(policy);
                    }

                    if(policy.getStatus().getId().equals("1003")) {
                        // Status id "1003" opens the edit screen and finishes this list. The ifs
                        // are separate, but the ids differ, so at most one branch runs.
                        goToEditInspection(policy.getId());
                    }

                    if(policy.getStatus().getId().equals("1001") || policy.getStatus().getId().equals("1002") || policy.getStatus().getId().equals("1004")) {
                        // Status ids "1001", "1002" and "1004" open the wait screen; any other id
                        // opens nothing.
                        goToInspectionWaitView(policy);
                    }
                }
            }
        });

        /* Set inspection header. */
        setInspectionHeader();
    }

    /*- TOPIC HANDLING -*/
    private void setLertHeader()
    {
        // Replaces the next title set in setTitle, then shows the button and wires it to the
        // add-car screen.
        model.setNextTitle("แจ้งเพิ่มคัน");
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallAddCar();
            }
        });
    }

    private void setInspectionHeader()
    {

    }

    private void setNAClaimHeader()
    {
        // Unlike setLertHeader, this writes the label on the header view directly instead of going
        // through model.setNextTitle.
        view.header.lblHeaderBackNext.setText("แจ้งเพิ่มคัน");
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCallAddCar();
            }
        });
    }

    /*- NEW INSURED REQUEST; ADD NEW CAR TO DATABASE HANDLING -*/
    private void doCallAddCar()
    {
        // Passes the sign-in mode read in getSignInMode under "mode", and canBack true. This list
        // is not finished, so Back returns here.
        Intent ad = new Intent(CarListNew.this, AddCarMain.class);
        ad.putExtra("mode", SIGN_IN_MODE);
        ad.putExtra("canBack", true);
        startActivity(ad);
    }

    /**
     * The mobile number is checked at click time, not when the button is wired, so a number added
     * later is seen on the next tap.
     */
    private void callAddCarNoPolicy()
    {
        model.setNextTitle("แจ้งเพิ่มคัน");
        view.header.btnHeaderNext.setVisibility(View.VISIBLE);
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /* IF MOBILE OF CURRENT USER IS NULL FORCE THEM TO EDIT IT. */
                if(((MyApp)getApplication()).getCurrentUser().getMobile() == null) {
                    // With no mobile number the user goes to profile editing first, and the
                    // no-policy add-car screen is not opened.
                    editProfile(SIGN_IN_MODE);
                }
                else {
                    Intent ad = new Intent(CarListNew.this, AddCarNoPolicyMain.class);
                    ad.putExtra("mode", SIGN_IN_MODE);
                    ad.putExtra("canBack", true);
                    startActivity(ad);
                }
            }
        });
    }

    /*- EDIT USER PROFILE MODE -*/
    private void editProfile(byte signInMode)
    {
        Intent ep = new Intent(this, UserEdit.class);
        // Sign-in mode 2 selects Facebook edit mode; every other value, including 0 when no extra
        // was given, uses the plain profile edit mode.
        if(signInMode == 2)
        {
            ep.putExtra(UserEdit.USER_EDIT_MODE_KEY, UserEdit.FACEBOOK_MODE);

            /* Flag the user if a mobile number is already set. */
            if(((MyApp)getApplication()).getCurrentUser().getMobile() != null) {
                // Added only in Facebook mode, and only when a mobile number exists; otherwise the
                // "mobile" extra is absent.
                ep.putExtra("mobile", true);
            }
        }
        else
        {
            ep.putExtra(UserEdit.USER_EDIT_MODE_KEY, UserEdit.EDIT_PROFILE_MODE);
        }

        ep.putExtra("canBack", true);
        startActivity(ep);
    }

    /*- CALL OTHER PART OF APPLICATION -*/
    private void doCallNAClaim(GetPolicyResponseModel policyResponseModel)
    {
        /* Craft data! */
        int carId = model.getCurrentClaimSelected().getCar().getId();
        // The policy number sent to the claim screen is the voluntary number from the search
        // response, and the owner is its insured name.
        String policyId = policyResponseModel.getPolicy().getVoluntaryNo();
        String insuredName = policyResponseModel.getPolicy().getOwner();

        /* Go to claim! */
        ((MyApp) getApplication()).setCurrentCarForInspection(model.getCurrentClaimSelected().getCar());
        // The car stored in MyApp just above is the selected claim's car, the same one whose id
        // goes in the carId extra.
        Intent claimPage = new Intent(CarListNew.this, NAMain.class);
        claimPage.putExtra("carId", carId);
        claimPage.putExtra("policy", policyId);
        claimPage.putExtra("owner", insuredName);
        startActivity(claimPage);

        // Finished so that Back from the claim screen does not return to this list.
        finish();
    }

    private void doCallLert(GetPolicyResponseModel policyResponseModel)
    {
        /* Craft data; fall back to compulsory dates when voluntary ones are missing. */
        String voluntaryStart = policyResponseModel.getPolicy().getVoluntaryStart();
        String voluntaryExpire = policyResponseModel.getPolicy().getVoluntaryExpiration();

        // Each date falls back on its own. For example, a null voluntary start with a set
        // voluntary expiration sends the compulsory start with the voluntary expiration.
        String startDate = (voluntaryStart == null) ? policyResponseModel.getPolicy().getCompulsoryStart() : voluntaryStart ;
        String expireDate = (voluntaryExpire == null) ? policyResponseModel.getPolicy().getCompulsoryExpiration() : voluntaryExpire ;

        // The license and policy numbers come from the response's car, not from its policy.
        String licenseNo = policyResponseModel.getCar().getLicenseNo();
        String policyNo = policyResponseModel.getCar().getPolicyNo();

        Intent claimPage = new Intent(CarListNew.this, CarLert.class);
        claimPage.putExtra("license", licenseNo);
        claimPage.putExtra("policyNo", policyNo);
        claimPage.putExtra("startDate", startDate);
        claimPage.putExtra("expireDate", expireDate);
        startActivity(claimPage);

        // Finished after the start, like the claim path, so this list leaves the back stack.
        finish();
    }

    /*- INSPECTION HANDLING -*/
    private void goToInspectionWaitView(Policy inspectionPolicy)
    {
        /* Go to inspection wait view. */
        Intent iwv = new Intent(CarListNew.this, CarInspectionWait.class);
        // Only the policy's int id is passed; the wait screen gets no other policy data.
        iwv.putExtra("policyId", inspectionPolicy.getId());
        startActivity(iwv);
    }

    private void goToInspectionDetail(final Policy inspectionPolicy)
    {
        /* Go to inspection detail. */
        Intent id = new Intent(CarListNew.this, CarInspectionDetail.class);
        // The voluntary and compulsory fields are copied one by one as separate extras, each under
        // its own key.
        id.putExtra("voluntaryNo", inspectionPolicy.getVoluntaryNo());
        id.putExtra("voluntaryStart", inspectionPolicy.getVoluntaryStart());
        id.putExtra("voluntaryExpiration", inspectionPolicy.getVoluntaryExpiration());

        id.putExtra("compulsoryNo", inspectionPolicy.getCompulsoryNo());
        id.putExtra("compulsoryStart", inspectionPolicy.getCompulsoryStart());
        id.putExtra("compulsoryExpiration", inspectionPolicy.getCompulsoryExpiration());

        // The voluntary type is sent as insuredType and the policy note as insuredNote.
        id.putExtra("insuredType", inspectionPolicy.getVoluntaryType());
        id.putExtra("insuredNote", inspectionPolicy.getPolicyNote());

        startActivity(id);
    }

    private void goToEditInspection(final int policyId)
    {
        /* Go to edit inspection and close the list. */
        Intent ed = new Intent(CarListNew.this, CarInspectionEdit.class);
        ed.putExtra("policyId", policyId);
        startActivity(ed);

        // Finished after the start, unlike the detail and wait paths.
        finish();
    }

    /*- ALERT DIALOG HANDLING -*/
    private void showNotFirstClassInsuredDialog()
    {
        /* Create new dialog. */
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        /* Setup dialog features and style. */
        alertDialog.setTitle("ขออภัย");
        // The message is a string literal in the code, not a resource, unlike the toast texts. The
        // shape here (title, message, one dismiss button) repeats in the four dialogs below.
        alertDialog.setMessage("ไม่สามารถทำรายการได้\nเนื่องจากกรมธรรม์ไม่ใช่ประกันชั้น 1\nกรุณาติดต่อ Call Center 0000");
        alertDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Builds and shows the dialog in one call; nothing else happens until the user dismisses
        // it.
        alertDialog.show();
    }

    private void showCarPolicyExpiredDialog()
    {
        /* Create new dialog. */
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        /* Setup dialog features and style. */
        alertDialog.setTitle("ขออภัย");
        // Shown from onPolicyExpired.
        alertDialog.setMessage("ไม่สามารถทำรายการได้\nเนื่องจากกรมธรรม์ของท่าน สิ้นสุดระยะเวลาคุ้มครองแล้ว\nกรุณาติดต่อ Call Center 0000");
        alertDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void showCarPolicyNotVoluntaryDialog()
    {
        /* Create new dialog. */
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        /* Setup dialog features and style. */
        alertDialog.setTitle("ขออภัย");
        // Shown from onPolicyNotVoluntary.
        alertDialog.setMessage("ไม่สามารถทำรายการได้\nเนื่องจากกรมธรรม์ไม่ใช่ภาคสมัครใจ\nกรุณาติดต่อ Call Center 0000");
        alertDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void showCarPolicyNotFoundDialog()
    {
        /* Create new dialog. */
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        /* Setup dialog features and style. */
        alertDialog.setTitle("ขออภัย");
        // Shown from onSearchPolicyNotFound.
        alertDialog.setMessage("ไม่สามารถทำรายการได้\nเนื่องจากไม่พบกรมธรรม์ของท่าน\nกรุณาติดต่อ Call Center 0000");
        alertDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    private void showCannotDoClaimDialog()
    {
        /* Create new dialog. */
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        /* Setup dialog features and style. */
        alertDialog.setTitle("ขออภัย");
        // Shown from doClaimByClickOnIcon when a nonzero claim has a status id other than APPR or
        // APPR_IMG.
        alertDialog.setMessage("อยู่ในระหว่างรออนุมัติการเคลม");
        alertDialog.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
