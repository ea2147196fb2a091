/*
 * Drives the app's entry screens under Robolectric: a member signs in from the launcher and logs
 * out, a member already signed in starts on home with a fresh record, and the login screen warns
 * while offline. Every test starts from the members and capping history written in seed(), so the
 * expected wallet values come from there. Each navigation step hands the current activity to
 * Seed.next with the class expected to start next. Seed.idle runs after every action whose results
 * arrive asynchronously, so toasts, screens and session values are in place before the asserts.
 */
package com.jaltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.jaltatia.R;
import com.jaltatia.Seed;
import com.jaltatia.models.CappingHistory;
import com.jaltatia.models.UserObject;
import com.jaltatia.trueFalseFortin.quiz.DataBaseHelper;
import com.jaltatia.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The launcher, sign-in, the home screen and logout, and the offline warning. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void seed() {
        // Called first so each test sees only the records written below.
        Seed.reset();
        Seed.member("k1", "JAL1000", "", 900, 0, true);
        // JAL1001 is the account signed in below, a child of JAL1000; its 700 and 20 reappear as
        // the joining and ad-view wallet texts on the home screen, and false makes it a free
        // account.
        Seed.member("k2", "JAL1001", "JAL1000", 700, 20, false);
        // The 120 in this capping history is the ads amount the session reports through
        // getCappingHistory after sign-in.
        FirebaseDatabase.getInstance().getReference("CappingHistory").child("JAL1001")
                .setValue(new CappingHistory("JAL1001", 0, 120, 2, "", "", ""));
    }

    /**
     * Fills both fields and taps login, then idles so the lookup and any toast or navigation have
     * finished before the caller asserts.
     */
    private static void signIn(LoginActivity login, String id, String password) {
        ((EditText) login.findViewById(R.id.child_id)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        Seed.idle();
    }

    @Test
    public void memberSignsInFromTheLauncherSeesHomeAndLogsOut() {
        LoginActivity login = Seed.next(Robolectric.setupActivity(SplashActivity.class), LoginActivity.class);

        // An empty password is reported as an error on the password field.
        signIn(login, "JAL1001", "");
        assertNotNull(((EditText) login.findViewById(R.id.password)).getError());
        // A well-formed but unknown id is answered with a toast.
        signIn(login, "JAL1999", "pwJAL1001");
        assertEquals("No member with this id", ShadowToast.getTextOfLatestToast());
        signIn(login, "JAL1001", "wrong");
        assertEquals("check your password", ShadowToast.getTextOfLatestToast());
        // None of the three failed attempts may have started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Surrounding spaces and lower case in the id are accepted, so the id is matched after
        // trimming and case folding.
        signIn(login, " jal1001 ", "pwJAL1001");
        // A successful sign-in returns through SplashActivity, which then opens MainActivity.
        MainActivity main = Seed.next(Seed.next(login, SplashActivity.class), MainActivity.class);
        Seed.idle();
        assertEquals("Name JAL1001", ((TextView) main.findViewById(R.id.profilename)).getText().toString());
        assertEquals("700", ((TextView) main.findViewById(R.id.joining_wallet)).getText().toString());
        assertEquals("20", ((TextView) main.findViewById(R.id.ad_view_wallet)).getText().toString());

        // Sign-in stores the admin setup, the capping, the capping history and a timestamp in
        // seconds, which must be within a minute of now.
        SessionManager sm = new SessionManager(main);
        assertEquals(550, sm.getAdminSetup().getPremium_wallet_fee());
        assertEquals(1000, sm.getCapping().getJoiningWallet());
        assertEquals(120, sm.getCappingHistory().getAds_amount());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - sm.getTimeStamp()) < 60);
        // Exactly one local row for k2: the member is stored once at sign-in, not once per step of
        // the sign-in path.
        int rows = 0;
        for (UserObject row : new DataBaseHelper(main).viewUserObject()) if (row.getKey().equals("k2")) rows++;
        assertEquals(1, rows);

        // Logout also goes through SplashActivity before reaching LoginActivity, and it clears the
        // login flag and the stored user.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        Seed.next(Seed.next(main, SplashActivity.class), LoginActivity.class);
        assertFalse(sm.getLogin());
        assertNull(sm.getUser());
    }

    @Test
    public void signedInMemberStartsOnHomeWithTheFreshRecord() throws Exception {
        // The session gets a copy of JAL1001 with a joining wallet of 1 while the stored record
        // still says 700. Home showing 700 proves the start path reads the record again instead of
        // trusting the session copy.
        UserObject stale = Seed.read("UserObject/k2", UserObject.class);
        stale.setJoining_wallet(1);
        Seed.signIn(RuntimeEnvironment.getApplication(), stale);
        MainActivity main = Seed.next(Robolectric.setupActivity(SplashActivity.class), MainActivity.class);
        Seed.idle();
        assertEquals("700", ((TextView) main.findViewById(R.id.joining_wallet)).getText().toString());
        // Refreshing replaces the local row rather than adding a second one.
        assertEquals(1, new DataBaseHelper(main).viewUserObject().size());
    }

    @Test
    public void offlineScreenWarnsAndRetryWaitsForTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline, so LoginActivity opens a network-error
        // SweetAlertDialog whose cancel button is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        assertEquals(login.getString(R.string.title_network_error),
                ((TextView) warning.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(View.GONE, warning.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).getVisibility());

        // Confirming while still offline restarts the app through SplashActivity.
        warning.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Seed.next(login, SplashActivity.class);

        login = Robolectric.setupActivity(LoginActivity.class);
        // Clears the starts queued by the first login screen, so the null check at the end sees
        // only what this retry starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The network returns before confirm is tapped, so retrying closes the warning and starts
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        warning.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Seed.idle();
        // Advances the main looper by two seconds so any delayed dismissal has run before the
        // dialog is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(warning.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
