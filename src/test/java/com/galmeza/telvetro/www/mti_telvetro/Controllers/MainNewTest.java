/*
 * Robolectric tests of the home screens MainNew and the older Main, checking which activity each
 * menu entry starts and with which extras. Flow.setUp runs before every test. click builds the row
 * view, performs the item click and returns the intent from Flow.next. Most MainNew tests reach it
 * through Flow.launchTo. One of them first stores mobile and email on the saved user and launches
 * again, since with an incomplete profile the menu sends the user to UserEdit first. The side menu
 * is opened by stepping the drawer's animation frame by frame.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home screens: MainNew's menu and side menu, and the older Main. */
@RunWith(RobolectricTestRunner.class)
public class MainNewTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Flow.setUp();
    }

    /**
     * Returns whatever Flow.next gives; the callers read from it at once, so a click that starts
     * nothing fails with a NullPointerException.
     */
    static Intent click(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Flow.next(activity);
    }

    @Test
    public void aUserNotSignedInIsSentToSignIn() throws Exception {
        // Started directly, not through launchTo, so no user has signed in; MainNew sends the user
        // to SignIn and finishes itself.
        MainNew home = Flow.start(new Intent(app, MainNew.class));
        assertEquals(SignIn.class.getName(), Flow.next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuSendsAnIncompleteProfileToUserEditFirst() throws Exception {
        MainNew home = Flow.launchTo(MainNew.class);
        // Position 1 would open a car list, but the incomplete profile diverts it to UserEdit in
        // NO_SIGNIN_MODE.
        Intent edit = click(home, R.id.listMainMenu, 1);
        assertEquals(UserEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(UserEdit.NO_SIGNIN_MODE, edit.getByteExtra(UserEdit.USER_EDIT_MODE_KEY, (byte) 0));

        // Position 4 opens AddCarMain even with an incomplete profile, and marks it as coming from
        // the main screen.
        Intent addCar = click(home, R.id.listMainMenu, 4);
        assertEquals(AddCarMain.class.getName(), addCar.getComponent().getClassName());
        assertEquals(AddCarMain.COME_FROM_MAIN, addCar.getByteExtra("comefrom", (byte) 0));
    }

    @Test
    public void menuOpensTheCarListInTheModeOfEachItem() throws Exception {
        Flow.launchTo(MainNew.class);
        // Completes the stored profile with a mobile number and an email, then launches again so
        // MainNew reads the completed user.
        User user = Utilities.readUser(app);
        user.setMobile("0812345678");
        user.setEmail("somchai@example.com");
        Utilities.writeUserAuthenticate(app, user);

        MainNew home = Flow.launchTo(MainNew.class);
        // The CarList mode expected for menu positions 0 to 3, in order.
        byte[] modes = {2, 1, 4, 5};
        for (int position = 0; position < modes.length; position++) {
            Intent list = click(home, R.id.listMainMenu, position);
            assertEquals(CarList.class.getName(), list.getComponent().getClassName());
            assertEquals(modes[position], list.getByteExtra("MODE", (byte) 0));
            // Every entry also sends "mode" 1, the same value listIntent sets.
            assertEquals(1, list.getByteExtra("mode", (byte) 0));
        }
    }

    @Test
    public void sideMenuOpensFromTheHomeButtonEditsTheProfileAndSignsOut() throws Exception {
        MainNew home = Flow.launchTo(MainNew.class);
        // clickMenuItem returns true only when the home item was handled.
        assertTrue(shadowOf(home).clickMenuItem(android.R.id.home));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer opens through an animation. Each pass advances the main looper by 50 ms and
        // steps the scroll, giving up after 20 passes (one second of looper time).
        for (int frame = 0; frame < 20 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Side menu entry 0 opens UserEdit for editing the profile.
        Intent edit = click(home, R.id.listSideMenu, 0);
        assertEquals(UserEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(UserEdit.EDIT_PROFILE_MODE, edit.getByteExtra(UserEdit.USER_EDIT_MODE_KEY, (byte) 0));

        ListView side = home.findViewById(R.id.listSideMenu);
        // Entry 1 asks for confirmation first. The positive button signs the user out, starts
        // SignIn and clears the stored user.
        side.performItemClick(side.getAdapter().getView(1, null, side), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignIn.class.getName(), Flow.next(home).getComponent().getClassName());
        assertNull(Utilities.readUser(app));
    }

    @Test
    public void olderHomeScreenOpensAlertAndClaimLists() throws Exception {
        // The older Main is started with no launchTo.
        Main main = Flow.start(new Intent(app, Main.class));
        // Main's first two entries open CarList in modes 2 and 1, the same modes as MainNew's
        // first two.
        assertEquals(2, click(main, R.id.listMainMenu, 0).getByteExtra("MODE", (byte) 0));
        assertEquals(1, click(main, R.id.listMainMenu, 1).getByteExtra("MODE", (byte) 0));
        // Position 3 opens AddCarMain.
        assertEquals(AddCarMain.class.getName(), click(main, R.id.listMainMenu, 3).getComponent().getClassName());
        ((ListView) main.findViewById(R.id.listMainMenu)).performItemClick(null, 2, 2);
        // Position 2 shows the not-available toast instead of starting anything, which is why the
        // click just above passes a null view.
        assertEquals(app.getString(R.string.notAvailable), ShadowToast.getTextOfLatestToast());
    }
}
