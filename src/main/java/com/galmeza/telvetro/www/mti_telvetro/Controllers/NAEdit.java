/*
 * Runs the screen for re-shooting the rejected damage photos of one non-accident claim and sending
 * them back. It reads the claim id from the launching intent and fetches the claim from the web
 * service. Every damage with status "Reject" is copied into three parallel lists that share one
 * index: the part, an image slot that starts empty, and the damage's position in the claim.
 * Tapping a row shows a guide dialog and opens the camera; the camera's request code is the row
 * index, so the result lands in that row's image slot. When every slot is filled, the next button
 * opens a signature screen. A signed result then starts a chain of web calls, one damage per
 * response, followed by a final submit that carries the signature image.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.EditPartItemListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddDamage.Request.AddDamageNARequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddSubmit.Request.SubmitNAClaimRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.Response.ReceiveNAResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetSingleNonAccidentClaim.GetNonAccidentClaimList.Request.GetSingleClaimRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetSingleNonAccidentClaim.GetNonAccidentClaimList.Response.ReceiveSingleClaimResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Damage;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Modified.ImageForEdit;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Part;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.EditCarInspection.EditCarInspectionConfirmDialogView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.EditNA.NAEditView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.TakeAPhotoDialogGuideView;
import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity whose fields carry the edit state across asynchronous web callbacks and activity
 * results, so the order of those callbacks matters.
 */
public class NAEdit extends Activity {
    /**
     * Output file of the camera capture in progress, kept so onActivityResult can find the photo;
     * each new capture replaces it.
     */
    File tempFile;
    /**
     * The dialog field is shared by the fetch progress dialog and the send progress dialog, and
     * dissmissProgressDialog closes whichever one it holds.
     */
    private ProgressDialog dialogDownload, dialog;
    private NAEditView view;
    private Permissions permissions;
    /**
     * Id of the claim being edited, taken from the "claimId" intent extra and used both for the
     * fetch and for a reload that restarts with the same intent.
     */
    private int claimId;
    /**
     * Rejected parts in list order; index i here matches index i in listEditImage and
     * listEditDamageIndex.
     */
    private ArrayList<Part> listEditPart;
    /**
     * One slot per rejected part, null until a photo is taken for it; isEditedALl treats any null
     * as unfinished.
     */
    private ArrayList<ImageForEdit> listEditImage;
    /**
     * Position of each rejected damage within the claim's damage array; the sending chain reads
     * only its size.
     */
    private ArrayList<Integer> listEditDamageIndex;
    /**
     * Starts empty and is replaced by the fetched claim, which is then passed whole to every
     * damage request and to the submit request.
     */
    private Claim mClaim;
    private int countAll = 0;
    /**
     * currentDamage is the index of the last damage sent, -1 before the chain starts, so the
     * pre-increment in sendDamageClaim yields 0 first; currentSelectedPosition is the row last
     * tapped.
     */
    private int currentDamage = -1, currentSelectedPosition;
    /**
     * Cleared only when the user confirms the take-a-photo guide, so cancelling it shows the guide
     * again on the next tap.
     */
    private boolean isShowFirstTIme = true;
    private File mCurrentPhotoFile;
    /**
     * Uri handed to the camera as the output location for tempFile.
     */
    private Uri mImageCaptureUri;
    /**
     * Request code for the signature screen; every other request code with RESULT_OK is treated as
     * a camera result whose code is a row index.
     */
    private final byte SIGNATURE = 99;


    /**
     * All setup happens in initialize; nothing is restored from savedInstanceState, so the claim
     * is fetched again whenever the activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Order matters here: the view must exist before setViewTitle wires the header, and the lists
     * must be empty before the fetch response fills them.
     */
    private void initialize(){

        /**
         * Initialize Views
         */
        setContentView(R.layout.layout_inspection_edit);
        view = new NAEditView(this);

        // Creates the permission helper that callTakeAPhotoIntent checks before it opens the
        // camera; results reach it through onRequestPermissionsResult.
        permissions = new Permissions(this);
        permissions.addCallbackPermission(new CallbackPermission() {
            @Override
            public void onPermissionGranted(int requestCode) {

            }

            @Override
            public void onPermissionDenied(int requestCode) {

            }
        });

        /**
         * Initialize Array List
         */
        listEditPart = new ArrayList<Part>();
        // The image list starts empty and gets one null slot for each rejected damage in
        // setClaimEditList.
        listEditImage = new ArrayList<ImageForEdit>();
        listEditDamageIndex = new ArrayList<Integer>();

        /**
         * Initialize Photo Bytes to null
         */
        ((MyApp) getApplication()).resetPhoto();

        /**
         * Initialize mClaim
         */
        mClaim =  new Claim();

        /**
         * Read claimId from the intent extras
         */
        getPassedData();

        // Wires the header buttons before the fetch, so the back button works while the progress
        // dialog is showing.
        setViewTitle();

        /**
         * Get Claim Edit list and generate UI
         */
        getClaimEditList();


    }



    /**
     * Back returns to the car list in non-accident claim mode; next goes on to the signature only
     * when every rejected part has a new photo.
     */
    private void setViewTitle(){

        view.header.lblHeaderBackTitle.setText("แก้ไขข้อมูล");
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CarList.class);
                // NEW_TASK with REORDER_TO_FRONT brings an existing car list to the front instead
                // of stacking another copy, and finish removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("MODE", CarList.TO_NA_CLAIM);
                startActivity(intent);
                finish();
            }
        });

        view.header.lblHeaderBackNext.setText("เสร็จสิ้น");
        // The next button stays disabled from here until the signature is cancelled or a send step
        // fails, which blocks a second submit while requests are running.
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**
                 * Check the photos have been edited
                 */
                if(isEditedALl()){

                    /**
                     * Disable the next button and ask for the signature
                     */
                    view.header.btnHeaderNext.setEnabled(false);

                    // Results come back in onActivityResult under the SIGNATURE request code.
                    callSignatureView();
                }
                else ToastManager.showToast(getBaseContext(), "คุณยังไม่ได้แก้ไขรูป");
            }
        });

    }

    /**
     * The launching intent must carry extras, or getExtras() returns null and this throws; a
     * missing "claimId" key gives Bundle's default of 0.
     */
    private void getPassedData(){

        claimId = this.getIntent().getExtras().getInt("claimId");

    }

    /**
     * Request the claim by claimId to build the edit list
     */
    private void getClaimEditList() {
        // The request carries the device info, the current user's auth from the application
        // object, and a claim holding only the id.
        GetSingleClaimRequest request = new GetSingleClaimRequest(new Device(this), ((MyApp) getApplication()).getCurrentUser().getAuth(), new Claim(claimId));


        // The progress dialog is shown before the asynchronous call and is dismissed first thing
        // in the response handler.
        showEditProgressDialog();

        LogManager.showDebugLog("REQ NA EDIT", new Gson().toJson(request));

        // The anonymous subclass sends the raw response string to onReceiveInspectionEditResponse
        // when the request finishes.
        new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.GET_NA_CLAIM, new Gson().toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onReceiveInspectionEditResponse(s);
            }
        }.execute();

    }


    /**
     * Parse the Claim List Data to the Controller this class
     * @param s the data that holds ClaimList Information
     */
    private void onReceiveInspectionEditResponse(String s) {
        // Any failure here, such as a null or malformed response or a missing result field, drops
        // into the catch and shows the same reload dialog as an unsuccessful result.
        try {
            /**
             * Dissmiss the Dialog
             */
            dissmissProgressDialog();

            // Success is reported as the string "true" in the result object; any other value
            // counts as a failure.
            ReceiveSingleClaimResponse response = new Gson().fromJson(s, ReceiveSingleClaimResponse.class);

            LogManager.showErrorLog("GetClaimForEditResp", s);


            /**
             * Check the WebService Transaction is already done?
             */
            if (response.getResult().getSuccess().equals("true")) {

                /**
                 * Initialze an mClaim object for future claim sending data
                 */
                mClaim = response.getClaim();

                /**
                 * Assign the edited list with response data
                 */
                setClaimEditList(response.getClaim());
            }
            else showConnectionTimeOutDialog();

        }
        catch (Exception ex){
            ex.printStackTrace();
            showConnectionTimeOutDialog();
        }
    }

    /**
     * Runs after a signed result: it needs the signature bytes stored in the application object
     * and at least one rejected damage before it starts the chain.
     */
    private void sendEditedDamage(){

        /**
         * Check the photo bytes
         */
        if (((MyApp) getApplication()).getPhoto() != null) {

            /**
             * Initialize currentDamage value to default index, for sending a claim with index is 0
             */

            if(listEditDamageIndex.size() > 0) {
                // Resetting to -1 makes the first sendDamageClaim call send index 0.
                currentDamage = -1;

                /**
                 * Set Dialog to be a ProgressDialog
                 */
                dialog = new ProgressDialog(this);
                // This dialog replaces the one in the shared field, so the response handlers
                // dismiss the send dialog and not the fetch dialog.
                dialog.setTitle("กรุณารอสักครู่");
                dialog.setMessage("กำลังส่งข้อมูล");
                dialog.show();

                /**
                 * Call Send Damage Photo method
                 */
                sendDamageClaim(mClaim);
            }
            else view.header.btnHeaderNext.setEnabled(true);
        } else {
            view.header.btnHeaderNext.setEnabled(true);
            ToastManager.showToast(this, "คุณยังไม่ได้เซ็นลายเซ็น");
        }
    }

    /**
     * Returns true when no image slot is null, and so also returns true for an empty list.
     */
    private boolean isEditedALl(){
        boolean result = true;
        for(int i = 0; i < listEditImage.size(); i++){
            if(listEditImage.get(i) == null){
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * CustomSignature is expected to leave the signature bytes in the application object and
     * return result 1 when signed, or 0 when closed without signing.
     */
    private void callSignatureView(){
        Intent intent = new Intent(this, CustomSignature.class);

        /**
         * Jump to the signature view and wait for sign to be complete
         */
        startActivityForResult(intent, SIGNATURE);
    }

    /**
     * Cancelled by touches outside is turned off so the user cannot dismiss it while the claim is
     * loading.
     */
    private void showEditProgressDialog(){
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("กรุณารอสักครู่");
        dialog.setMessage("กำลังดึงข้อมูล");
        dialog.show();
    }


    /**
     * The isShowing check lets this run safely when the dialog was already closed.
     */
    private void dissmissProgressDialog(){
        /**
         * Dissmiss the Dialog
         */
        if(dialog.isShowing()) dialog.dismiss();

    }

    /**
     * Provide data from Web Service to the listView.
     * @param claim the object that contains Claim information.
     */
    private void setClaimEditList(Claim claim){

        // A claim with no damage array yields empty lists and an empty list view.
        if(claim.getDamages() != null) {
            for (int i = 0; i < claim.getDamages().length; i++) {
                // Only damages whose status name is exactly "Reject" are added; a null status or
                // status name skips that damage.
                if (claim.getDamages()[i].getStatus() != null)
                    if (claim.getDamages()[i].getStatus().getName() != null)
                        if (claim.getDamages()[i].getStatus().getName().equals("Reject")) {
                            // A description of "none" is swapped for a fixed Thai label before it
                            // is shown.
                            String description = claim.getDamages()[i].getDesc();
                            // The new Part keeps the damage's id, status, revision, sequence,
                            // links and part, which sendDamageClaim later reads back by list
                            // index.
                            Part newPart = new Part(claim.getDamages()[i].getId(), claim.getDamages()[i].getStatus(),
                                    (description.equals("none") ? "อุปกรณ์ตกแต่ง" : description),
                                    claim.getDamages()[i].getRevision(),
                                    claim.getDamages()[i].getSeq(),
                                    claim.getDamages()[i].getLinks(),
                                    claim.getDamages()[i].getPart());

                            LogManager.showDebugLog("REJECT", new Gson().toJson(newPart));

                            // All three adds must happen together so the three lists keep matching
                            // indexes; with rejected damages at claim positions 1 and 3, the lists
                            // get index entries [1, 3], two parts and two null slots.
                            listEditDamageIndex.add(i);
                            listEditPart.add(newPart);

                            listEditImage.add(null);
                        }
            }
        }
        // Called even when nothing was added, so the list view always gets an adapter.
        setNAClaimEditList();
    }



    /**
     * Builds a new adapter over the current lists each time it is called; onActivityResult calls
     * it again to show a newly taken photo.
     */
    private void setNAClaimEditList(){
        // The adapter gets the two lists themselves, so later changes to them show up after a
        // refresh.
        EditPartItemListAdapter adapter = new EditPartItemListAdapter(this, listEditPart, listEditImage);
        view.listInspectionEdit.setAdapter(adapter);

        // A row that already has a photo shows that photo in the guide dialog; a row without one
        // shows the guide image from the part's link source.
        view.listInspectionEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                /**
                 * Get the selected item position
                 */
                currentSelectedPosition = position;


                /**
                 * Check that the image already edited
                 */
                if(listEditImage.get(currentSelectedPosition) != null){
                    /**
                     * Show the image guide
                     */
                    showEditedImageGuideDialog(listEditImage.get(currentSelectedPosition).getText(), listEditPart.get(currentSelectedPosition).getDesc());
                }
                else {
                    /**
                     * Show the image guide
                     */
                    showImageGuideDialog(listEditPart.get(currentSelectedPosition).getLinks().getSource(), listEditPart.get(currentSelectedPosition).getDesc());
                }


            }
        });

    }


    /**
     * Shows the photo already taken for a row with the part description as the window title; OK
     * takes a new photo for the same row.
     */
    public void showEditedImageGuideDialog(final String imageText, String title){


        final Dialog builder = new Dialog(this);
        builder.setContentView(R.layout.layout_edit_inspection_part_guide_dialog);

        EditCarInspectionConfirmDialogView v  = new EditCarInspectionConfirmDialogView(builder);

        builder.setTitle(title);

        // The image comes from the ImageForEdit text passed in by the item click listener.
        v.imageEditInspectionDialogGuide.setImageBitmap(Utilities.getImageFromString(imageText));


        v.btnEditInspectionDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });


        // OK dismisses this dialog first and then opens the photo flow for the row saved in
        // currentSelectedPosition.
        v.btnEditInspectionDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                /**
                 * Show the take-a-photo guide, then open the camera
                 */
                callTakeAPhotoDialog(currentSelectedPosition);

            }
        });


        //now that the dialog is set up, it's time to show it
        builder.show();
    }


    /**
     * Shows the guide image for a row that has no photo yet, with the title drawn in the layout's
     * own header label.
     */
    public void showImageGuideDialog(final String imageText, String title){

        final Dialog builder = new Dialog(this);

        // Must be called before setContentView; the built-in title is removed because the layout
        // provides its own.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.layout_edit_inspection_part_guide_dialog);

        EditCarInspectionConfirmDialogView v  = new EditCarInspectionConfirmDialogView(builder);

        v.lblHeaderTitle.setText(title);

        // The same string goes both to Utilities.getImageFromString and to the image loader, which
        // loads it asynchronously into the same view.
        v.imageEditInspectionDialogGuide.setImageBitmap(Utilities.getImageFromString(imageText));
        ImageLoader.getInstance().displayImage(imageText, v.imageEditInspectionDialogGuide);


        v.btnEditInspectionDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });


        v.btnEditInspectionDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                /**
                 * Show the take-a-photo guide, then open the camera
                 */
                callTakeAPhotoDialog(currentSelectedPosition);

            }
        });


        //now that the dialog is set up, it's time to show it
        builder.show();
    }

    /**
     * partNo is the list row; it goes through to the camera request code unchanged.
     */
    private void callTakeAPhotoDialog(final int partNo){
        // The guide dialog appears only until the user confirms it once in this activity instance;
        // after that the camera opens directly.
        if(isShowFirstTIme){
            final Dialog dialog = new Dialog(this, R.style.NoTileDialog);
            dialog.setContentView(R.layout.layout_take_a_photo_guide_dialog);

            TakeAPhotoDialogGuideView v = new TakeAPhotoDialogGuideView(dialog);
            v.btnTakeAPhotoGuideCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            v.btnTakeAPhotoGuideOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before the camera starts, so later taps skip the guide.
                    isShowFirstTIme = false;

                    callTakeAPhotoIntent(partNo);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
        else{
            callTakeAPhotoIntent(partNo);
        }
    }

    /**
     * Open the camera to take a photo for the given part; the part index is used as the request code
     */
    private void callTakeAPhotoIntent(int partNo){
        // When the permission check returns false, no camera intent starts and the tap does
        // nothing more here.
        if(permissions.checkPermissionsCamera()) {
            // The output file is stored in the field because the camera's result intent is not
            // used to find the photo.
            tempFile = ImageProcess.getOutputMediaFile(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mImageCaptureUri = FileProvider.getUriForFile(this, "com.anywhere2go.muangthaiclaimdi.fileprovider", tempFile);
            } else {
                mImageCaptureUri = Uri.fromFile(tempFile);
            }

            ToastManager.showToast(getApplication(), "กรุณาถ่ายรูปในแนวนอน");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            // The row index is used as the request code so onActivityResult knows which image slot
            // to fill.
            startActivityForResult(intent, partNo);
        }
    }

    /**
     * Handles camera results for image rows and the signature result; each kind is told apart only
     * by its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is RESULT_OK; a cancelled camera leaves the slot as it was.
        if(resultCode == -1 && requestCode != SIGNATURE){
            try {
                // Always reads the latest tempFile, so the result is tied to the most recent
                // capture.
                String imagePath = tempFile.getPath();
                if (imagePath != null) {

                    // Re-saves the photo in place, scaled to fit 1024 by 768 and corrected for the
                    // orientation read from the file.
                    ImageProcess.resaveSampleBitmapFromFile(imagePath, ImageProcess.imageOreintationValidator(imagePath), 1024, 768);

                    // Writes the latitude and longitude held by the application object into the
                    // photo file.
                    ImageProcess.geoTagImage(imagePath, ((MyApp) getApplication()).getLocationManager()[0], ((MyApp) getApplication()).getLocationManager()[1]);

                    // requestCode is the row index from callTakeAPhotoIntent; set replaces the
                    // slot in place, so the list keeps its length and stays aligned with
                    // listEditPart.
                    listEditImage.set(requestCode, new ImageForEdit(imagePath, true));
                    // The adapter is rebuilt so the row shows its new photo and the next button's
                    // check sees the filled slot.
                    setNAClaimEditList();
                }
            }
            catch (Exception ex){
                // A failed re-save or geotag leaves the slot unchanged and asks the user to take
                // the photo again.
                try {
                    ex.printStackTrace();
                    ToastManager.showDebugToast(this, "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");
                }
                catch (Exception innerEx){
                    innerEx.printStackTrace();
                    ToastManager.showDebugToast(this, "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");
                    return;
                }
            }
        }

        // Runs for every result, including camera results; its two branches respond only to the
        // SIGNATURE request code.
        try{
            /**
             * Check the requestCode for Signature view
             */
            if(requestCode == SIGNATURE && resultCode == 1){

                /**
                 * Init currentDamage to default value
                 */
                currentDamage = -1;

                // Result 1 means signed: currentDamage is reset just above so the chain starts
                // again from the first damage.
                sendEditedDamage();
            }

            /**
             * Check the requestCode for case that returned result from SignatureView by not click next
             */
            if(requestCode == SIGNATURE && resultCode == 0){
                ((MyApp) getApplication()).resetPhoto();
                // Result 0 means the signature screen closed without signing: the stored signature
                // is cleared and the next button is enabled so the user can try again.
                view.header.btnHeaderNext.setEnabled(true);
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
            ToastManager.showDebugToast(this, "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");
        }
    }


    /**
     * Sends the next damage in the chain and returns false when all have been sent; for two
     * rejected damages the calls send index 0, then 1, and the third call sees 2 and returns
     * false.
     */
    private boolean sendDamageClaim(Claim claim){
        // The pre-increment moves the shared counter forward before the bounds check, so each
        // response moves the chain on by exactly one.
        int i = ++currentDamage;

        // listEditPart and listEditImage are read at index i, which relies on the three lists
        // having equal length.
        if(i < listEditDamageIndex.size()) {

            // Each damage carries the part description, the current location as two strings, the
            // part and sequence, plus the new photo for that row.
            AddDamageNARequest addDamageRequest = new AddDamageNARequest(new Device(this), ((MyApp) getApplication()).getCurrentUser().getAuth(),
                    claim,
                    new Damage(listEditPart.get(i).getDesc(),
                            new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(((MyApp) getApplication()).getLocationManager()[0] + "", (((MyApp) getApplication()).getLocationManager()[1] + "")),
                            listEditPart.get(i).getPart(), listEditPart.get(i).getSeq()),
                    listEditImage.get(i));

            LogManager.showErrorLog("NACLAIMEDIT_SEND_DAMAGE", new Gson().toJson(addDamageRequest));

            // Shows progress counting from 1, for example the first of two damages shows 1/2.
            dialog.setMessage("กำลังส่งข้อมูลรูปภาพ " + (i+1) + "/" + listEditDamageIndex.size());

            // The response handler calls back into this method, so the requests go out one at a
            // time, never in parallel.
            new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.ADD_NA_DAMAGE, new Gson().toJson(addDamageRequest), WebServiceRequestBlueprint.LONG_TIMEOUT) {
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    onSendDamageClaimResponse(s);
                }
            }.execute();

            // true tells onSendDamageClaimResponse that another request is running and that it
            // must not submit yet.
            return true;
        }
        else return false;
    }

    /**
     * Drives the chain: each successful response sends the next damage or, once none are left, the
     * final submit.
     */
    private void onSendDamageClaimResponse(String s){
        try {

            LogManager.showDebugLog("RawRespInsDmg",s);

            LogManager.showDebugLog("current dam", currentDamage+"");


            /**
             * Convert JSON data to Object
             */
            ReceiveNAResponse recv = new Gson().fromJson(s, ReceiveNAResponse.class);

            /**
             * Check response
             */
            if (recv.getResult().getSuccess().equals("true")) {

                // A false return means every damage was accepted, so the claim is submitted only
                // after all of them succeed.
                if(!sendDamageClaim(mClaim)){
                    sendSubmitClaim(mClaim);
                }
            }

            else {
                // On failure the chain stops; the counter is reset so a retry after a new
                // signature starts from the first damage again.
                dissmissProgressDialog();
                currentDamage = -1;

                /**
                 * Enable the next button
                 */
                view.header.btnHeaderNext.setEnabled(true);
                ToastManager.showToast(this, "ไม่สามารถส่งรายการแก้ไขได้ กรุณาลองใหม่อีกครั้ง");
            }
        }
        catch (Exception ex){
            dissmissProgressDialog();
            ex.printStackTrace();
            currentDamage = -1;

            /**
             * Enable the next button
             */
            view.header.btnHeaderNext.setEnabled(true);
            ToastManager.showToast(this, "ไม่สามารถส่งรายการแก้ไขได้ กรุณาลองใหม่อีกครั้ง");
        }
    }




    /**
     * Final step of the chain: submits the claim with the signature image and the current date and
     * time.
     */
    private void sendSubmitClaim(Claim claim){

        Bitmap btm;

        // With no stored signature an empty 800 by 600 RGB_565 bitmap is sent in its place;
        // otherwise the stored bytes are decoded into a bitmap.
        if (((MyApp) getApplication()).getPhoto() == null)
            btm = Bitmap.createBitmap(800, 600, Bitmap.Config.RGB_565);
        else
            btm = BitmapFactory.decodeByteArray(((MyApp) getApplication()).getPhoto(), 0, ((MyApp) getApplication()).getPhoto().length);


        SubmitNAClaimRequest request = new SubmitNAClaimRequest(new Device(this), ((MyApp) getApplication()).getCurrentUser().getAuth(), claim, new Image(btm), Utilities.getDateTimeNow());

        // The response goes to onSendSubmitInspectionResponse, which either leaves the screen or
        // enables the next button again.
        new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.ADD_NA_SUBMIT, new Gson().toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onSendSubmitInspectionResponse(s);
            }
        }.execute();

    }

    /**
     * On success it removes the saved photos, closes the dialog and returns to the car list; any
     * failure leaves the screen open for another try.
     */
    private void onSendSubmitInspectionResponse(String s){
        try{

            LogManager.showDebugLog("RawRespInsSMT",s);


            /**
             * Convert JSON data to Object
             */
            ReceiveNAResponse recv = new Gson().fromJson(s, ReceiveNAResponse.class);

            /**
             * Check response
             */
            if (recv.getResult().getSuccess().equals("true")) {

                // The photo files are removed only after the server has accepted the whole claim,
                // so a failed send still has them on disk.
                ImageProcess.deleteOutputMediaFile(ImageProcess.getRootOutputMediaFile());

                ToastManager.showToast(this, "การส่งข้อมูลการเคลมเสร็จเรียบร้อย");
                dissmissProgressDialog();
                currentDamage = -1;


                // Unlike the back button, this intent sets no flags; finish removes this screen.
                Intent intent = new Intent(this, CarList.class);

                intent.putExtra("MODE", CarList.TO_NA_CLAIM);
                startActivity(intent);
                finish();
            }
            else {
                // The photo slots stay filled, so the user can sign and send again without taking
                // new photos.
                dissmissProgressDialog();
                currentDamage = -1;

                /**
                 * Enable the next button
                 */
                view.header.btnHeaderNext.setEnabled(true);

                ToastManager.showToast(this, "ไม่สามารถส่งรายการแก้ไขได้ กรุณาลองใหม่อีกครั้ง");
            }
        }
        catch (Exception ex){
            dissmissProgressDialog();
            ex.printStackTrace();
            currentDamage = -1;

            /**
             * Enable the next button
             */
            view.header.btnHeaderNext.setEnabled(true);


            ToastManager.showToast(this, "ไม่สามารถส่งรายการแก้ไขได้ กรุณาลองใหม่อีกครั้ง");
        }
    }

    private void getLocation(){

    }


    /**
     * Request code used for the system location settings screen.
     */
    private final byte GPS_SETTING = 9;

    /**
     * Check whether the user has turned on the 'Location Provider' (or GPS)
     *
     * @return true if it is turned on, or false if it's isn't turned on
     */
    private boolean checkGPSIsTurnedOn() {
        // Checks only the GPS provider; other location providers are not looked at.
        LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = service
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        // If disabled, ask the user to turn it on

        if (!enabled) {
            // When GPS is off the alert is shown and false is returned at once, without waiting
            // for the user's choice.
            showGPSDisabledAlertToUser();
            return false;
        }
        else return true;
    }

    /**
     * Show the dialog that has been requested for GPS turned on
     */
    private void showGPSDisabledAlertToUser() {
        // The dialog cannot be cancelled by tapping outside; the user must choose between opening
        // the location settings and dismissing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder
                .setMessage(
                        "GPS ไม่ได้เปิดใช้งานอยู่ ต้องการเปิดหรือไม่?")
                .setCancelable(false)
                .setPositiveButton("เปิดการใช้งาน GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Opens the system location settings screen under the GPS_SETTING
                                // request code.
                                startActivityForResult(callGPSSettingIntent, GPS_SETTING);
                            }
                        });
        alertDialogBuilder.setNegativeButton("ยกเลิก",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }



    /**
     * Listener that stores the new location in the app whenever it changes
     */
    private GoogleMap.OnMyLocationChangeListener myLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {

        /**
         * Indicate that the Location is changed
         *
         * @param location the new location
         */
        @Override
        public void onMyLocationChange(Location location) {
            // Passes each new map location to setLocation.
            setLocation(location);
        }
    };

    /**
     * Stores the location as a LatLng in the application object, which other screens read from
     * there.
     */
    private void setLocation(Location location){
        ((MyApp) getApplication()).setLocationManager(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Show the dialog saying that load failed
     *
     *
     */
    private void showConnectionTimeOutDialog(){
        // Offers two ways out after a failed load: go back to sign-in, or reload this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("ขออภัย");
        builder.setMessage("เนื่องจากการเชื่อมต่อมีปัญหา\nท่านต้องการโหลดข้อมูลใหม่\nหรือต้องการกลับหน้าหลัก");
        // Going home resets the push mode in the application object to 0 and opens SignIn in front
        // of any existing instance.
        builder.setNegativeButton("กลับหน้าหลัก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                ((MyApp) getApplication()).setPushMode(0);

                // NEW_TASK with REORDER_TO_FRONT brings an existing sign-in screen forward instead
                // of adding a new one.
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        });
        // Reload restarts this activity with its own intent, so the same claimId extra is read and
        // fetched again.
        builder.setPositiveButton("โหลดใหม่อีกครั้ง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // finish is called first, then the same intent is started, which creates a fresh
                // instance with empty lists.
                finish();
                startActivity(getIntent());
            }
        });

        builder.show();
    }





    /**
     * The permissions parameter hides the field of the same name, so the field is reached through
     * this.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to the permission helper so its callback receives the grant or
        // denial.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
