/*
 * Downloads the authenticated user's cars, then their claims, then their policies from three paged
 * JSON services, and keeps one progress dialog open while the chain runs. doSync picks the first
 * unfinished step from isSynced. Each response handler appends its page and, while more pages
 * remain, requests the next one with the returned criteria. It then marks its step done and calls
 * doSync again. The last policy page closes the dialog and calls syncFinish, while any failure
 * closes it and calls syncFailed with that step's code. mDelegate must be set before doSync.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.CarList;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.GetCarPolicy.Request.GetPolicyListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.GetCarPolicy.Response.ReceivePolicyListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetNonAccidentClaimList.Request.GetClaimListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetNonAccidentClaimList.Response.ReceiveClaimListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Request.GetCarListRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Response.ReceiveCarListResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SyncCarList {

    /**
     * These failure codes equal the step indexes below: 0 for cars, 1 for claims, 2 for policies.
     */
    public static final int SYNC_CAR_LIST_FAILED = 0;
    public static final int SYNC_CAR_CLAIM_LIST_FAILED = 1;
    public static final int SYNC_CAR_POLICY_LIST_FAILED = 2;

    private final int CAR_LIST = 0;
    private final int CAR_CLAIM_LIST = 1;
    private final int CAR_POLICY_LIST = 2;

    /**
     * Dialog messages from the syncCarListStep resource array, indexed by step.
     */
    private String[] mSyncStepText;
    private ArrayList<Car> mListCar;
    private ArrayList<Claim> mListClaim;
    private ArrayList<Policy> mListPolicy;
    /**
     * One done flag per step, indexed by CAR_LIST, CAR_CLAIM_LIST and CAR_POLICY_LIST.
     */
    private boolean[] isSynced;

    private Context mContext;
    private ProgressDialog mDialog;
    private Authenticate mAuth;
    public SyncCarListResultInterface mDelegate;


    /**
     * The Context must be able to host a ProgressDialog, because the dialog is built here with it.
     */
    public SyncCarList(Context mContext , Authenticate mAuth){
        this.mContext = mContext;
        this.mAuth = mAuth;
        initializeList();
        initializeSyncStep();
        initializeProgressDialog();
    }

    private void initializeSyncStep(){
        isSynced = new boolean[]{false,false,false};
    }

    private void initializeList(){
        mListCar = new ArrayList<>();
        mListClaim = new ArrayList<>();
        mListPolicy = new ArrayList<>();
    }

    private void initlizeProgressStepText(){
        mSyncStepText = mContext.getResources().getStringArray(R.array.syncCarListStep);
    }

    private void initializeProgressDialog(){
        // Loads the step texts before the dialog is used, so setProgressDialogMessage can find
        // them.
        initlizeProgressStepText();
        mDialog = new ProgressDialog(mContext);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(mContext.getResources().getString(R.string.syncCarListWaitTitle));
    }

    private void showProgressDialog(){
        // Shows the dialog only when it is hidden, so repeated doSync calls between steps reuse
        // the same dialog.
        if(!mDialog.isShowing()){mDialog.show();}
    }

    private void setProgressDialogMessage(int step){
        // A step outside the text array leaves the message unchanged.
        if (isSyncStepValid(step)){
            if(!mDialog.isShowing()){mDialog.show();}
            mDialog.setMessage(mSyncStepText[step]);
        }
    }

    private void closeProgressDialog(){
        if (mDialog.isShowing()){mDialog.dismiss();}
    }

    private boolean isSyncStepValid(int _step){
        return (mSyncStepText!=null &&_step>=0 && _step<mSyncStepText.length);
    }

    public void reSync(){
        // Replaces the lists with new ones, so lists fetched earlier through the getters keep the
        // old data. It then clears the flags and starts again from cars.
        initializeList();
        initializeSyncStep();
        doSync();
    }

    // Runs the next unsynced step: cars, then claims, then policies
    public void doSync(){
        // The flags are set strictly in order, so at most one of these three is true; when all
        // three are set, none of the steps runs.
        boolean _isSyncing_CarList = !isSynced[CAR_LIST] && !isSynced[CAR_CLAIM_LIST] && !isSynced[CAR_POLICY_LIST];
        boolean _isSyncing_CarClaimList = isSynced[CAR_LIST] && !isSynced[CAR_CLAIM_LIST] && !isSynced[CAR_POLICY_LIST];
        boolean _isSyncing_CarPolicyList = isSynced[CAR_LIST] && isSynced[CAR_CLAIM_LIST] && !isSynced[CAR_POLICY_LIST];
        showProgressDialog();
        if(_isSyncing_CarList){
            setProgressDialogMessage(CAR_LIST);
            // Starts with empty criteria; later pages pass the criteria returned by the previous
            // response.
            syncCarList("");
        }else{
            if(_isSyncing_CarClaimList){
                setProgressDialogMessage(CAR_CLAIM_LIST);
                syncCarClaimList("");
            }else{
                if(_isSyncing_CarPolicyList){
                    setProgressDialogMessage(CAR_POLICY_LIST);
                    syncCarPolicyList("");
                }
            }
        }
    }

    private void syncCarList(String criteria){
        GetCarListRequest _ins_req = new GetCarListRequest(new Device(mContext),mAuth,criteria);
        // Uses the constructor without a dialog, so only this class's dialog shows. The 10-second
        // SHORT_TIMEOUT applies to each page request.
        WebServiceRequestBlueprint _ins = new WebServiceRequestBlueprint(mContext , WebServiceRequestBlueprint.HEADER_JSON , Constants.CAR_LIST_URL , new Gson().toJson(_ins_req) ,WebServiceRequestBlueprint.SHORT_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                // onPostExecute runs on the UI thread, so the handler can work with the dialog and
                // the delegate directly.
                onReceivedSyncCarListResponse(s);
            }
        };
        _ins.execute();
    }

    private void onReceivedSyncCarListResponse(String _resp_json){
        try{
            // A null body from a failed request makes Gson return null, so getResult throws and
            // the catch reports SYNC_CAR_LIST_FAILED.
            ReceiveCarListResponse _resp = new Gson().fromJson(_resp_json,ReceiveCarListResponse.class);
            if(_resp.getResult().getSuccess().equals("true")){
                // A page with no cars array adds nothing but can still report that more pages
                // follow.
                if(_resp.getCars() != null){
                    for(int i = 0; i < _resp.getCars().length; i++){
                        mListCar.add(_resp.getCars()[i]);
                    }
                }
                if(_resp.isHaveMore()){
                    // Fetches the next page with the server's criteria; the flag stays false until
                    // the last page arrives.
                    syncCarList(_resp.getCriteria());
                }else{
                    isSynced[CAR_LIST] = true;
                    // Re-enters doSync, which now sees only the car flag set and starts the claim
                    // step.
                    doSync();
                }
            }else{
                Log.d("CAR_LIST","get car list error");
                closeProgressDialog();
                // Cars already appended stay in mListCar; reSync starts over with empty lists.
                mDelegate.syncFailed(SYNC_CAR_LIST_FAILED);
            }
        }catch (Exception e){
            e.printStackTrace();
            closeProgressDialog();
            mDelegate.syncFailed(SYNC_CAR_LIST_FAILED);
        }
    }

    private void syncCarClaimList(String criteria){
        GetClaimListRequest _ins_req = new GetClaimListRequest(new Device(mContext),mAuth,criteria);
        WebServiceRequestBlueprint _ins = new WebServiceRequestBlueprint(mContext , WebServiceRequestBlueprint.HEADER_JSON , Constants.GET_NA_CLAIM_LIST,new Gson().toJson(_ins_req) ,WebServiceRequestBlueprint.SHORT_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                // super.onPostExecute only hides a dialog, and this constructor creates none, so
                // the call has no visible effect.
                super.onPostExecute(s);
                onReceivedSyncCarClaimListResponse(s);
            }
        };
        _ins.execute();
    }

    private void onReceivedSyncCarClaimListResponse(String _resp_json){
        try{
            ReceiveClaimListResponse _resp = new Gson().fromJson(_resp_json,ReceiveClaimListResponse.class);
            if(_resp.getResult().getSuccess().equals("true")){
                if(_resp.getClaims() != null){
                    for(int i = 0; i < _resp.getClaims().length; i++){
                        mListClaim.add(_resp.getClaims()[i]);
                    }
                }
                if(_resp.isHaveMore()){
                    syncCarClaimList(_resp.getCriteria());
                }else{
                    isSynced[CAR_CLAIM_LIST] = true;
                    // Re-enters doSync, which moves on to the policy step.
                    doSync();
                }
            }else{
                Log.d("CAR_CLAIM_LIST","get car claim list error");
                closeProgressDialog();
                mDelegate.syncFailed(SYNC_CAR_CLAIM_LIST_FAILED);
            }
        }catch (Exception e){
            e.printStackTrace();
            closeProgressDialog();
            mDelegate.syncFailed(SYNC_CAR_CLAIM_LIST_FAILED);
        }
    }

    private void syncCarPolicyList(String criteria){
        GetPolicyListRequest _ins_req = new GetPolicyListRequest(new Device(mContext),mAuth,criteria);
        WebServiceRequestBlueprint _ins = new WebServiceRequestBlueprint(mContext , WebServiceRequestBlueprint.HEADER_JSON , Constants.GET_POLICY_LIST , new Gson().toJson(_ins_req) ,WebServiceRequestBlueprint.SHORT_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onReceivedSyncCarPolicyListResponse(s);
            }
        };
        _ins.execute();
    }

    private void onReceivedSyncCarPolicyListResponse(String _resp_json){
        try{
            ReceivePolicyListResponse _resp = new Gson().fromJson(_resp_json,ReceivePolicyListResponse.class);
            if(_resp.getResult().getSuccess().equals("true")){
                if(_resp.getPolicies() != null){
                    for(int i = 0; i < _resp.getPolicies().length; i++){
                        mListPolicy.add(_resp.getPolicies()[i]);
                    }
                }
                if(_resp.isHaveMore()){
                    syncCarPolicyList(_resp.getCriteria());
                }else{
                    // This is the last step: the flag is set but doSync is not called, so the
                    // chain ends here.
                    isSynced[CAR_POLICY_LIST] = true;
                    closeProgressDialog();
                    mDelegate.syncFinish();
                }
            }else{

                Log.d("CAR_CLAIM_LIST","get car claim list error");
                closeProgressDialog();
                // Cars and claims already fetched remain available through the getters after this
                // failure.
                mDelegate.syncFailed(SYNC_CAR_POLICY_LIST_FAILED);
            }
        }catch (Exception e){
            e.printStackTrace();
            closeProgressDialog();
            mDelegate.syncFailed(SYNC_CAR_POLICY_LIST_FAILED);
        }
    }

    /**
     * The getters return the live lists, which the handlers keep filling while a sync runs.
     */
    public ArrayList<Car> getListCar() {
        return mListCar;
    }

    public ArrayList<Claim> getListClaim() {
        return mListClaim;
    }

    public ArrayList<Policy> getListPolicy() {
        return mListPolicy;
    }
}
