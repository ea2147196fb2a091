/*
 * Prepares shared test state. reset clears the Firebase nodes and writes one admin setup and one
 * capping row; member and save write UserObject rows; read fetches one node. signIn fills the
 * session and the local database the way the app does after login. Every write or read is followed
 * by idle, which drains the main looper so Firebase callbacks have run before the caller asserts.
 */
package com.jaltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.models.AdminSetup;
import com.jaltatia.models.Capping;
import com.jaltatia.models.UserObject;
import com.jaltatia.trueFalseFortin.quiz.DataBaseHelper;
import com.jaltatia.utils.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Test data: the database stand-in's nodes and a signed-in session, as SplashActivity leaves them. */
public final class Seed {
    /**
     * The screens charge this fee plus 15%: (int)(550 × 1.15) = 632.
     */
    public static final int FEE = 550;
    public static final int TASK_VALUE = 4;
    public static final int TASK_REWARD = 3;

    private Seed() {
    }

    /** Empties the database stand-in and writes Admin and Capping. */
    public static AdminSetup reset() {
        // Every node a test may touch is cleared, so no row survives from an earlier test.
        for (String node : new String[]{"Admin", "Capping", "CappingHistory", "Send_Wallet_Request", "UserObject",
                "WalletsHistory", "Withdraw_Request"}) {
            FirebaseDatabase.getInstance().getReference(node).removeValue();
        }
        // FEE, TASK_VALUE and TASK_REWARD go into the admin row, so tests can compute expected
        // amounts from the same constants.
        AdminSetup admin = new AdminSetup("A1", FEE, TASK_VALUE, 10, false, TASK_REWARD, "Welcome");
        FirebaseDatabase.getInstance().getReference("Admin").child("A1").setValue(admin);
        // Writes capping bands from 100 to 1000 in steps of 100, then a joining figure of 1000, as
        // the capping rule screen shows them.
        FirebaseDatabase.getInstance().getReference("Capping").child("C1")
                .setValue(new Capping("C1", 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000, 1000));
        idle();
        return admin;
    }

    /** Writes a member at UserObject/key; its password (parent_username) is "pw" + childId. */
    public static UserObject member(String key, String childId, String parentId, int joining, int ads, boolean premium) {
        UserObject user = new UserObject();
        user.setKey(key);
        user.setChild_id(childId);
        user.setParent_id(parentId);
        user.setUsername("Name " + childId);
        // Tests type this value as the old password, for example pwJAL1001.
        user.setParent_username("pw" + childId);
        user.setPhone_number("98765" + key);
        user.setJoining_wallet(joining);
        user.setAds_view_wallet(ads);
        user.setActive_account(premium);
        save(user);
        return user;
    }

    public static void save(UserObject user) {
        FirebaseDatabase.getInstance().getReference("UserObject").child(user.getKey()).setValue(user);
        idle();
    }

    /** Reads one node of the database stand-in. */
    public static <T> T read(String path, final Class<T> type) {
        // A one-element array lets the anonymous listener hand its value out. The value stays null
        // when the node is missing, which tests check with assertNull.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener fires only while the main looper runs, so the value is read only after
        // idle.
        idle();
        return type.cast(value[0]);
    }

    /** Signs the member in as SplashActivity does: session, admin setup, capping, time and local row. */
    public static void signIn(Context context, UserObject user) throws Exception {
        SessionManager sm = new SessionManager(context);
        sm.setUser(user);
        sm.setLogin(true);
        // Admin and capping come from the rows reset wrote, so reset must run before signIn.
        sm.setAdminSetup(read("Admin/A1", AdminSetup.class));
        sm.setCapping(read("Capping/C1", Capping.class));
        sm.setTimeStamp(System.currentTimeMillis() / 1000);
        DataBaseHelper db = new DataBaseHelper(context);
        db.createDataBase();
        db.addUserObject(user);
    }

    /** Taps the dialog's confirm button and runs what it starts. */
    public static void confirm(SweetAlertDialog dialog) {
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /** Runs the main looper, checks that from started expected and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        // Only the next started intent is taken, so each call consumes one launch.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The expected screen is built from the captured intent so that its extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Runs the main looper's due tasks one at a time, a little real time apart: the app keys rows by
     * System.currentTimeMillis(), and the stand-in answers at once where a server takes a round trip.
     */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle()) {
            try {
                // Each task waits 2 ms, so two rows keyed in successive tasks get different
                // millisecond keys.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            looper.runOneTask();
        }
    }
}
