/*
 * Lets the user collect photos for a task, shows them in a two-column grid and uploads them before
 * moving on to the e-slip screen. Photos saved offline in K4KManager seed mTaskPicture, which this
 * activity and K4KPhotoAdapter share by reference. So each PreviewPicture callback that adds,
 * replaces or removes an entry is followed by notifyDataSetChanged() and checkHavePhoto(), which
 * refresh the grid and the empty-state panel. The latest location from registerLocationChanged is
 * kept in mLocation and passed with each photo and with the upload. The Next menu button uploads
 * only when at least one photo exists, and a successful upload clears the stored pictures.
 */
package com.galmeza.knockv2;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.galmeza.knockv2.adapter.GridSpacingItemDecoration;
import com.galmeza.knockv2.adapter.K4KPhotoAdapter;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.interfaces.CallBackMessage;
import com.galmeza.knockv2.interfaces.ICustomItemClickedListener;
import com.galmeza.knockv2.interfaces.ILocationCallBack;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.manager.PreviewPicture;
import com.galmeza.knockv2.manager.SendPictureOnline;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;
import com.galmeza.knockv2.view.ItemNextView;
import com.galmeza.knockv2.view.ItemResultView;

import java.util.ArrayList;
import java.util.List;

public class K4KTakePhotoActivity extends BaseActivity {

    K4KPhotoAdapter k4KPhotoAdapter;
    PreviewPicture previewPicture;
    GraphWordClaim wordClaim;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ln_add_photo)
    LinearLayout lnAddPhoto;
    @BindView(R.id.ln_result)
    LinearLayout lnResult;

    ItemResultView itemResultView;
    /**
     * Set from the "task_id" extra in getExtra(). It tags each photo and selects which stored
     * pictures are uploaded.
     */
    private String taskId;
    /**
     * Stays null until the first location callback, and is passed to takePhoto and the upload as
     * it stands.
     */
    private Location mLocation;
    /**
     * Backing list for the grid. The adapter holds this same list, so a change here only needs
     * notifyDataSetChanged() to show.
     */
    List<TaskPicture> mTaskPicture = new ArrayList<>() ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before checkHavePhoto(), which fills it in when there are no photos.
        itemResultView = new ItemResultView(this);
        wordClaim = Wording.getInstance(this).getWordClaim();
        setTitle(wordClaim.getTitleTakePhoto());
        previewPicture = new PreviewPicture(this);
        addMenuRight();
        floatingActionAddPhotoClicked();
        // initPhotoK4K() must run before checkHavePhoto(), because it loads the offline pictures
        // that decide whether the grid or the empty panel is shown.
        initPhotoK4K();
        checkHavePhoto();
        registerLocationChanged(new ILocationCallBack() {
            @Override
            public void onLocationChanged(Location location) {
                mLocation = location;
            }
        });
    }

    /**
     * Switches between the grid and the empty-state panel by list size. It is called after every
     * change to mTaskPicture so that only one of the two is visible.
     */
    private void checkHavePhoto(){
        if(mTaskPicture.size()>0) {
            lnResult.setVisibility(View.GONE);
            rvPhoto.setVisibility(View.VISIBLE);
        }else{
            rvPhoto.setVisibility(View.GONE);
            // The empty state shows an icon, an empty title and the no-photo message from
            // wordCommon; the description text is then recoloured gray.
            itemResultView.setView(R.drawable.ic_x_validate_pass,
                    "",
                    wordCommon.getLbMessageNotHavePhoto()
                    , null,
                    null);
            lnResult.setVisibility(View.VISIBLE);
            itemResultView.tvDesc.setTextColor(Utils.getColor(K4KTakePhotoActivity.this, R.color.gray_dark));

        }

    }
    private void initPhotoK4K(){
        // A null or empty offline list adds nothing, leaving the grid empty.
        List<TaskPicture> taskPictureOffline = K4KManager.getInstance().getPictureOffline();
        if( taskPictureOffline != null && taskPictureOffline.size() > 0)
            mTaskPicture.addAll(taskPictureOffline);
        k4KPhotoAdapter = new K4KPhotoAdapter(K4KTakePhotoActivity.this, mTaskPicture);
        rvPhoto.setNestedScrollingEnabled(false);
        rvPhoto.setHasFixedSize(true);
        // Two-column vertical grid with 10px spacing, outer edges included and no header rows.
        GridLayoutManager layoutManager = new GridLayoutManager(K4KTakePhotoActivity.this, 2, GridLayoutManager.VERTICAL, false);
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(2,  10, true, 0));
        rvPhoto.setNestedScrollingEnabled(false);
        // This later setHasFixedSize(false) is the setting in force when the adapter is attached.
        rvPhoto.setHasFixedSize(false);
        rvPhoto.setAdapter(k4KPhotoAdapter);
        k4KPhotoAdapter.addItemClickedListener(new ICustomItemClickedListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Tapping a tile reopens the preview for that picture, which is then edited in
                // place.
                TaskPicture taskPicture = mTaskPicture.get(position);

                GraphTaskImage taskImage = taskPicture.getTaskImage();
                // A picture without a task image gets a new one, and its name and description are
                // set to a single space before the preview opens.
                if(taskImage == null)
                    taskImage = new GraphTaskImage();
                taskImage.setName(" ");
                taskImage.setDescription(" ");
                taskPicture.setTaskImage(taskImage);

                previewPicture.takePhoto(taskId,
                        taskPicture,
                        mLocation,
                        PreviewPicture.TaskImageType.K4K,
                        true);

                previewPicture.addPreviewPictureCallback(new PreviewPicture.PreviewPictureCallback() {
                    @Override
                    public void onCallback(TaskPicture tPic) {
                        // An id of 0 coming back from the preview removes the picture from the
                        // list. Any other id replaces the entry at the tapped position; for
                        // example, tapping position 1 overwrites index 1 with the returned object.
                        if(tPic.getId()==0){
                            mTaskPicture.remove(tPic);
                        }else {
                            mTaskPicture.set(position , tPic);
                        }
                        k4KPhotoAdapter.notifyDataSetChanged();
                        checkHavePhoto();
                    }
                });
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_k4_ktake_photo;
    }

    /**
     * Adds a Next button to the right of the toolbar. Pressing it with no photos shows the
     * take-photo warning from the wording instead of uploading.
     */
    private void addMenuRight() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout itemNext = (LinearLayout) layoutInflater.inflate(R.layout.item_menu_next,  null);
        ItemNextView itemNextView = new ItemNextView(this, itemNext);
        addMenuRight(itemNext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    // Task ids are updated on the stored pictures before uploadImage() asks
                    // K4KManager for the pictures of taskId.
                    K4KManager.getInstance().updateTaskIdForPicture();
                    uploadImage();
                } else {
                    CreateDialog createDialog = new CreateDialog(K4KTakePhotoActivity.this);
                    createDialog.alert(wordClaim.getLbValidateTakePhoto());
                }
            }
        });
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // If the intent carries no extras, getExtras() returns null, the exception is caught and
        // taskId stays null.
        try{
            taskId = getIntent().getExtras().getString("task_id", "");
        }catch (Exception ex){}
    }

    private void floatingActionAddPhotoClicked() {
        lnAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button acts only when the camera permission check passes.
                if(permissions.checkPermissionsCamera()) {
                    TaskPicture taskPicture = new TaskPicture();
                    GraphTaskImage taskImage = taskPicture.getTaskImage();
                    if(taskImage == null)
                        taskImage = new GraphTaskImage();
                    taskImage.setName(" ");
                    taskImage.setDescription(" ");
                    // A new picture gets placeholder name and description plus an empty damage
                    // level code before the preview opens.
                    taskImage.setDamage_level_code("");
                    taskPicture.setTaskImage(taskImage);
                    previewPicture.takePhoto(taskId,
                            taskPicture,
                            mLocation,
                            PreviewPicture.TaskImageType.K4K,
                            true);
                    previewPicture.addPreviewPictureCallback(new PreviewPicture.PreviewPictureCallback() {
                        @Override
                        public void onCallback(TaskPicture tPic) {
                            // Each returned picture is appended, so its tile appears at the end of
                            // the grid.
                            mTaskPicture.add(tPic);
                            k4KPhotoAdapter.notifyDataSetChanged();
                            checkHavePhoto();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored. Request code 77 with RESULT_OK goes to
        // previewPicture.onResultFormCamera(), and any other request that returns OK closes this
        // screen with RESULT_OK.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 77 && resultCode == RESULT_OK) {
            previewPicture.onResultFormCamera();
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * Upload is allowed only when the list holds at least one photo.
     */
    private boolean validate() {
        return mTaskPicture.size() > 0;
    }


    private void uploadImage(){
        SendPictureOnline sendPictureOnline = new SendPictureOnline(K4KTakePhotoActivity.this);
        // The upload list comes from K4KManager for taskId, not from mTaskPicture directly.
        List<TaskPicture> taskPictures = K4KManager
                .getInstance()
                .getPictureForUpload(taskId);

        sendPictureOnline.initForUpload(taskId,
                mLocation,
                taskPictures);
        sendPictureOnline.setCallBackUploaded(new CallBackMessage() {
            @Override
            public void onSuccess(TelveTroMessage message) {
                // A null message marks success: the stored pictures for the task are deleted, the
                // e-slip screen opens with the same task id and this activity finishes with
                // RESULT_OK. A non-null message is shown as a short toast and the user stays on
                // this screen.
                if(message == null) {
                    K4KManager.getInstance().deletePicture(taskId);
                    Intent intent = new Intent(K4KTakePhotoActivity.this, K4KEslipActivity.class);
                    intent.putExtra("task_id", taskId);
                    startActivityForResult(intent, 0);
                    setResult(RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(K4KTakePhotoActivity.this, message.getBodyMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        sendPictureOnline.startUpload();
    }

    /**
     * Back presses do nothing, so the screen is left only through the upload flow or an OK
     * activity result.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean useBack() {
        return false;
    }
}
