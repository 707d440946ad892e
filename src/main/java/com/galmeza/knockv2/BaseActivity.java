/*
 * Wraps each subclass's layout inside a shared drawer layout that has a toolbar, a left icon and a
 * right slot. It forces portrait orientation and prepares preferences, dialogs and wording before
 * any view is bound. onCreate sets the order: first the getExtra hook, then
 * setContentView(getLayoutId()), which inflates the frame and sets up the toolbar and navigation,
 * then view binding, the title, the toolbar colour and the permission helper. Subclasses change
 * behaviour through overridable hooks such as useToolbar, useBack, permissionGranted and
 * permissionDenied. Location broadcasts pass through an inner receiver to a registered callback,
 * and that receiver is unregistered in onDestroy.
 */
package com.galmeza.knockv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.customview.CustomProgressDialog;
import com.galmeza.knockv2.interfaces.ILocationCallBack;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;

public abstract class BaseActivity extends AppCompatActivity {

    public static int DO_NOT_MATCHING = 1000;

    protected SharedPreferences preferences;

    private int selectedNavItemId;

    private ImageView ivMenuLeft;

    private ActionBarDrawerToggle drawerToggle;
    private LocationChangedReceiver locationChangedReceiver;
    /**
     * Last location taken from a LocationChanged broadcast; stays null until the first one
     * arrives.
     */
    private Location mLocation;
    private FrameLayout frRight;
    private ILocationCallBack locationCallBack;
    private Toolbar toolbar;
    private DrawerLayout fullLayout;

    public GraphWordCommon wordCommon;
    public CustomProgressDialog progressDialog;
    public CreateDialog dialog;

    protected abstract int getLayoutId();
    Permissions permissions;
    /**
     * Creates the Permissions helper and routes its grant and deny results to the protected hooks,
     * keeping the request code. It runs at the end of onCreate.
     */
    private void initCheckPermissions(){
        permissions = new Permissions(this);
        permissions.addCallbackPermission(new CallbackPermission() {
            @Override
            public void onPermissionGranted(int requestCode) {
                permissionGranted(requestCode);
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                permissionDenied(requestCode);
            }
        });
    }

    /**
     * No-op defaults; subclasses override these to react to a permission result for their own
     * request codes.
     */
    protected void permissionGranted(int requestCode){

    }
    protected void permissionDenied(int requestCode){

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper is only set by initCheckPermissions, so any result arriving before that is
        // dropped instead of throwing.
        if(this.permissions != null) {
            this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Inflates activity_base with no parent and puts the subclass layout inside its
     * activity_content frame. The drawer then becomes the real content view, so toolbar,
     * iv_menu_left and fr_right are found in the base layout whatever the subclass supplies.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        fullLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null, false);
        FrameLayout frlBase = (FrameLayout) fullLayout.findViewById(R.id.activity_content);
        getLayoutInflater().inflate(layoutResID, frlBase, true);
        super.setContentView(fullLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivMenuLeft = (ImageView) findViewById(R.id.iv_menu_left);
        frRight = (FrameLayout) findViewById(R.id.fr_right);

        if (useToolbar()) {
            setSupportActionBar(toolbar);
        } else {
            // The toolbar is hidden rather than removed, so setColorToolbar, which onCreate calls,
            // still finds it.
            toolbar.setVisibility(View.GONE);
        }

        // Runs after setSupportActionBar, so getSupportActionBar is non-null here whenever
        // useToolbar is true.
        setUpNavView();

    }

    /**
     * Both branches lock the drawer closed; only the toolbar branch also sets up the back icon.
     */
    protected void setUpNavView() {
        if (useToolbar() && getSupportActionBar() != null) {
            fullLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // The built-in up arrow is turned off because ivMenuLeft provides the back icon.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            if (useBack()) {
                menuLeft(R.drawable.ic_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackMenu();
                    }
                });
            }
        } else {
            fullLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        progressDialog = new CustomProgressDialog(this);
        dialog = new CreateDialog(this);
        wordCommon = Wording.getInstance(this).getWordCommon();

        // Called before the layout is inflated, so subclasses can read intent extras here but
        // cannot touch views yet.
        getExtra();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        setTitle("");
        setColorToolbar(R.color.colorPrimary);
        initCheckPermissions();

    }

    /**
     * Takes a colour resource id and resolves it through Utils.getColor, not a raw ARGB value.
     */
    public void setColorToolbar(int color){
        toolbar.setBackgroundColor(Utils.getColor(this, color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A receiver exists only if registerLocationChanged was called with a non-null callback.
        if (locationChangedReceiver != null) {
            unregisterReceiver(locationChangedReceiver);
        }

    }

    protected void getExtra() {
    }

    /**
     * Controls both the toolbar back icon and whether onBackPressed does anything.
     */
    protected boolean useBack() {
        return true;
    }

    public void closeNavigationView() {
        // post queues the close on the drawer's message queue, so closeDrawers runs on the UI
        // thread after the current work.
        fullLayout.post(new Runnable() {
            @Override
            public void run() {
                fullLayout.closeDrawers();
            }
        });
    }

    protected boolean useToolbar() {
        return true;
    }

    protected boolean useDrawerToggle() {
        return false;
    }

    private void menuLeft(int imgResId, View.OnClickListener onClickListener) {
        ivMenuLeft.setImageResource(imgResId);
        ivMenuLeft.setOnClickListener(onClickListener);
    }


    // Handle location
    protected void registerLocationChanged(ILocationCallBack locationCallBack) {
        // A null callback is ignored, and no receiver is registered for it.
        if (locationCallBack != null) {
            this.locationCallBack = locationCallBack;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("anywaretogo.claimdiconsumer.intent.action.LocationChanged");
            intentFilter.addAction("anywaretogo.claimdiconsumer.intent.action.connectionResult");
            locationChangedReceiver = new LocationChangedReceiver();
            registerReceiver(locationChangedReceiver, intentFilter);
            // Sends the last known location at once, which is null if no broadcast has arrived
            // yet.
            if (this.locationCallBack != null) {
                this.locationCallBack.onLocationChanged(mLocation);
            }
        }
    }

    /**
     * Reports RESULT_CANCELED to the caller before closing.
     */
    protected void onBackMenu() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Null or empty text leaves tv_title unchanged.
     */
    public void setTitle(String title) {
        if (title != null && !title.isEmpty()) {
            TextView tv = (TextView) findViewById(R.id.tv_title);
            tv.setText(title);
        }
    }

    /**
     * A null view hides the right slot. Otherwise the view is appended, so repeated calls stack
     * views until removeMenuRight is called. The listener is attached to the frame, not to the
     * child view.
     */
    public void addMenuRight(View view, View.OnClickListener onClickListener) {
        if (view == null){
            frRight.setVisibility(View.GONE);
        }else{
            frRight.setVisibility(View.VISIBLE);
            frRight.addView(view);
            if (onClickListener != null)
                frRight.setOnClickListener(onClickListener);
        }

    }

    /**
     * Clears the child views only; the frame's visibility and click listener stay as they were.
     */
    public void removeMenuRight() {
        frRight.removeAllViews();
    }



    /**
     * Handles location broadcasts
     */
    private class LocationChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces mLocation with the "location" extra, even if that extra is missing and
            // gives null.
            if (intent != null && intent.getAction().equals("anywaretogo.claimdiconsumer.intent.action.LocationChanged")) {
                Location location = intent.getParcelableExtra("location");
                mLocation = location;
                if (locationCallBack != null) {
                    locationCallBack.onLocationChanged(mLocation);
                }
            } else if (intent != null) {
                if (intent.getAction().equals("anywaretogo.claimdiconsumer.intent.action.connectionResult")) {

                }
            }
        }
    }

    public String stringNotNull(String string) {
        return Utils.stringNotNull(string);
    }

    public boolean isNotNull(String string) {
        return Utils.isNotNull(string);
    }

    @Override
    public void onBackPressed() {
        // When useBack returns false, the system back press is ignored.
        if(useBack())
            super.onBackPressed();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning RESULT_OK closes this activity with RESULT_OK as well, so success
        // passes up a chain of screens; any other result code leaves it open.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
