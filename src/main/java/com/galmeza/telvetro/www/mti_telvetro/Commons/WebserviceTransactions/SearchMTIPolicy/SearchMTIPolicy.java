/*
 * Looks up one policy number on the MTI service and reports the outcome through mDelegate.
 * doSearchPolicyFromMTI picks a number with selectPolicy, shows the progress dialog and posts a
 * JSON request built from the device, mAuth and that number. The reply goes to
 * onReceiveSearchPolicyFromMTIResponse, which closes the dialog and dispatches on the success flag
 * and on MODE. LERT_MODE hands a found policy straight to callLert, while K4K_MODE checks the
 * policy type, then the voluntary expiration, before reporting it found. mDelegate is public and
 * must be assigned before the search starts, since each outcome calls it without a null check.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.SearchMTIPolicy;

import android.app.ProgressDialog;
import android.content.Context;

import com.galmeza.telvetro.www.mti_telvetro.Commons.DateFormatter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Request.GetPolicyRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response.GetPolicyResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MTIPolicy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * ค้นหา Policy จาก MTI
 */
public class SearchMTIPolicy {

    private Context mContext;
    private ProgressDialog mDialog;

    private Authenticate mAuth;
    private Policy mCurrentPolicyToSearch;

    // States
    public static final int LERT_MODE = 1;
    public static final int K4K_MODE = 2;
    public static final int NA_MODE = 2;
    private static final int EMPTY_MODE = 0;

    /**
     * Fixed by the constructor and read only after a successful search, to choose between the LERT
     * and K4K branches.
     */
    private int MODE = EMPTY_MODE;

    // Delegates
    public SearchMTIPolicyResultInterface mDelegate;

    // Constructor
    public SearchMTIPolicy(Context c, Authenticate auth, Policy policy, int mode) {

        // Initialization
        mContext = c;
        mAuth = auth;
        mCurrentPolicyToSearch = policy;
        MODE = mode;

        // Initialize progress dialog
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {

        // Initialization
        mDialog = new ProgressDialog(mContext);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(mContext.getString(R.string.searchPolicyDialogTitle));
    }

    private void showProgressDialog() {
        if(!mDialog.isShowing())
            mDialog.show();
    }

    /**
     * The isShowing guard matters because the catch block in the response handler may call this
     * after the normal path has already closed the dialog.
     */
    private void closeProgressDialog() {
        if(mDialog.isShowing())
            mDialog.dismiss();
    }

    /**
     * ค้นหา Policy จาก MTI
     */
    public void doSearchPolicyFromMTI() {
        final String strPolicy = selectPolicy();
        // A null number skips both the network call and the dialog, and reports
        // onCurrentCarToSearchPolicyNotExist at once.
        if(strPolicy!=null) {

            // Device
            Device mDevice = new Device(mContext);

            // Policy
            MTIPolicy mPolicy = new MTIPolicy(strPolicy, Utilities.getDateTimeNow(), "1");

            // Request model
            GetPolicyRequestModel model = new GetPolicyRequestModel(mDevice, mAuth, mPolicy);

            // เปิด Progress dialog
            showProgressDialog();

            // When the request finishes, its reply string is handed to
            // onReceiveSearchPolicyFromMTIResponse; no reference to the request is kept.
            new WebServiceRequestBlueprint(mContext, "application/json; charset=utf-8", Constants.POLICY_GET_URL,new Gson().toJson(model),WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String result) {
                    onReceiveSearchPolicyFromMTIResponse(result);
                }
            }.execute();
        } else {

            // ไม่มี Policy ให้ค้นหา
            mDelegate.onCurrentCarToSearchPolicyNotExist();
        }
    }

    /**
     * รับ Policy จาก MTI กลับมา
     */
    private void onReceiveSearchPolicyFromMTIResponse(String result) {
        try {

            // Deserialize object
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            GetPolicyResponseModel responseModel = gson.fromJson(result, GetPolicyResponseModel.class);

            // Read
            String strResult = responseModel.getResult().getSuccess();

            boolean isFound = false;

            // Only the exact string "true" counts as found; "True" or "1" end in
            // onSearchPolicyNotFound.
            if(strResult.equals("true")) {
                isFound = true;
            }

            // ปิด progress dialog
            closeProgressDialog();

            if(isFound) {
                // A MODE that matches neither case, such as EMPTY_MODE, produces no callback for a
                // found policy, although the dialog is already closed.
                switch (MODE) {
                    case LERT_MODE:

                        mDelegate.callLert(responseModel);

                        break;
                    case K4K_MODE:

                        // เช็คก่อนว่าเป็น policy ปีแรกไหม
                        String strPolicyType = responseModel.getPolicy().getType();
                        boolean isFirstType = false;
                        // Type "1" is the only value that passes; a null or any other type ends in
                        // onPolicyNotFirstType.
                        if(strPolicyType != null)
                            if(strPolicyType.equals("1"))
                                isFirstType = true;

                        if(isFirstType) {

                            // เช็คว่า policy นี้หมดอายุไหม
                            String strExpired = responseModel.getPolicy().getVoluntaryExpiration();
                            // A first-type policy with no voluntary expiration is reported as not
                            // voluntary, before any date is checked.
                            if(strExpired!=null) {
                                if(DateFormatter.checkPolicyNotExpired(strExpired)) {
                                    mDelegate.onSearchPolicyFound(responseModel);
                                } else {
                                    mDelegate.onPolicyExpired();
                                }
                            } else {
                                mDelegate.onPolicyNotVoluntary();
                            }
                        } else {
                            mDelegate.onPolicyNotFirstType();
                        }

                        break;
                }
            } else {
                mDelegate.onSearchPolicyNotFound();
            }


        } catch (Exception e) {
            // Exceptions thrown from a delegate callback on the normal path are caught here too,
            // so they also end in onCannotSearch.
            e.printStackTrace();
            closeProgressDialog();
            mDelegate.onCannotSearch();
        }
    }

    /**
     * เลือกว่าจะใช้เลข policy ไหนในการค้นหา
     * @return Policy ที่ถูกเลือก
     */
    private String selectPolicy() {
        // Despite the variable names, the car's policy number is used only when both the voluntary
        // and the compulsory numbers are null. Example: voluntary null, compulsory "C1" and car
        // "P9" give "C1"; all three null give null.
        String firstPriority = mCurrentPolicyToSearch.getCar().getPolicyNo();
        String secondPriority = mCurrentPolicyToSearch.getVoluntaryNo();
        String strPolicyNo = null;

        if(secondPriority==null)
            secondPriority = mCurrentPolicyToSearch.getCompulsoryNo();

        if(secondPriority==null)
            secondPriority = mCurrentPolicyToSearch.getVoluntaryNo();

        if(secondPriority!=null)
            strPolicyNo = secondPriority;
        else {
            if(firstPriority!=null)
                strPolicyNo = firstPriority;
        }
        return strPolicyNo;
    }
}
