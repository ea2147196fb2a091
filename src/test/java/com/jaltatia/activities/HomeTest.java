/*
 * Drives MainActivity through Robolectric over seeded Firebase data. Each test signs a member in,
 * opens home, clicks a control and drains the looper with Seed.idle. It then checks the stored
 * UserObject, the session and the screen. The parent JAL1000 (key k0) starts as a premium member
 * with 900 in its joining wallet.
 */
package com.jaltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.R;
import com.jaltatia.Seed;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.views.CountDownTimerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The home screen: wallets, daily reward and the premium purchase. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void seed() {
        Seed.reset();
        // k0 has child_id JAL1000, which is the parent_id of every member the tests create.
        Seed.member("k0", "JAL1000", "", 900, 0, true);
    }

    /**
     * Signs in first so the session is filled when the activity starts; idle then runs any
     * callbacks the start queued.
     */
    private static MainActivity home(UserObject member) throws Exception {
        Seed.signIn(RuntimeEnvironment.getApplication(), member);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Seed.idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void premiumMemberTakesTheDailyRewardOncePerDay() throws Exception {
        MainActivity main = home(Seed.member("k1", "JAL1001", "JAL1000", 0, 20, true));
        // The stored joining wallet now differs from the session's 0. The later check for 300
        // shows the reward update rewrote only its own fields, not the whole sign-in copy.
        Seed.member("k1", "JAL1001", "JAL1000", 300, 20, true); // a transfer in since sign-in
        main.findViewById(R.id.daily_rewards).performClick();
        Seed.idle();

        UserObject stored = Seed.read("UserObject/k1", UserObject.class);
        // One daily reward turns the ads wallet's 20 into 25.
        assertEquals(25, stored.getAds_view_wallet());
        assertEquals(300, stored.getJoining_wallet());
        assertEquals(String.valueOf(Seed.TASK_VALUE), stored.getColumn_5());
        assertEquals("25", text(main, R.id.ad_view_wallet));
        assertEquals(String.valueOf(Seed.TASK_VALUE), text(main, R.id.task3_count));
        // Dismisses the reward dialog through its confirm button before the second tap.
        Seed.confirm((SweetAlertDialog) ShadowDialog.getLatestDialog());

        main.findViewById(R.id.daily_rewards).performClick();
        Seed.idle();
        // A second tap on the same day opens a dialog holding a CountDownTimerView instead of
        // paying again.
        SweetAlertDialog countdown = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertEquals(main.getString(R.string.daily_reward_taken),
                ((TextView) countdown.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        ViewGroup custom = countdown.findViewById(cn.pedant.SweetAlert.R.id.custom_view_container);
        // A reward taken a moment ago leaves just under a day, so the hours read 23 and the
        // minutes 59.
        assertTrue(((CountDownTimerView) custom.getChildAt(0)).getText().toString().startsWith("23:59:"));
        // The value is still 25, so the second tap paid nothing.
        assertEquals(25, Seed.read("UserObject/k1", UserObject.class).getAds_view_wallet());
    }

    @Test
    public void freeMemberGetsNoDailyReward() throws Exception {
        MainActivity main = home(Seed.member("k1", "JAL1001", "JAL1000", 0, 20, false));
        main.findViewById(R.id.daily_rewards).performClick();
        Seed.idle();
        // Only premium members are paid; the free member gets this toast instead.
        assertEquals("Your Account is Free ,Update it As Soon As", ShadowToast.getTextOfLatestToast());
        assertEquals(20, Seed.read("UserObject/k1", UserObject.class).getAds_view_wallet());
    }

    @Test
    public void freeMemberBuysPremiumAndThePremiumParentIsPaid() throws Exception {
        MainActivity main = home(Seed.member("k1", "JAL1001", "JAL1000", 700, 0, false));
        main.findViewById(R.id.account_status).performClick();
        // Accepting the AlertDialog starts the purchase; a SweetAlertDialog then reports the
        // result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Seed.idle();
        Seed.confirm((SweetAlertDialog) ShadowDialog.getLatestDialog());

        UserObject member = Seed.read("UserObject/k1", UserObject.class);
        assertTrue(member.isActive_account());
        // 700 − (int)(550 × 1.15) = 700 − 632 = 68.
        assertEquals(700 - (int) (Seed.FEE * 1.15), member.getJoining_wallet());
        UserObject parent = Seed.read("UserObject/k0", UserObject.class);
        // The parent's 900 gains 100, and one direct member is counted.
        assertEquals(1000, parent.getJoining_wallet());
        assertEquals(1, parent.getLevel_1());
        // The session copy is updated too, not only the database row.
        assertTrue(new SessionManager(main).getUser().isActive_account());
        boolean levelIncome = false;
        // WalletsHistory is read as a map of rows keyed by time; any row titled 1 Level wallet for
        // JAL1000 passes.
        for (Object row : Seed.read("WalletsHistory", Map.class).values()) {
            levelIncome |= "1 Level wallet".equals(((Map<?, ?>) row).get("title")) && "JAL1000".equals(((Map<?, ?>) row).get("userChildId"));
        }
        assertTrue(levelIncome);
        // The home screen shows the new balance of 68 without being reopened.
        assertEquals("68", text(main, R.id.joining_wallet));
    }

    @Test
    public void shortJoiningWalletCannotBuyPremium() throws Exception {
        // 600 is below the 632 that premium costs with 15% added.
        MainActivity main = home(Seed.member("k1", "JAL1001", "JAL1000", 600, 0, false));
        main.findViewById(R.id.account_status).performClick();
        AlertDialog gst = ShadowAlertDialog.getLatestAlertDialog();
        gst.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Seed.idle();
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // A shortfall ends in an error-type dialog and leaves the row unchanged.
        assertEquals(SweetAlertDialog.ERROR_TYPE, error.getAlerType());
        UserObject member = Seed.read("UserObject/k1", UserObject.class);
        assertFalse(member.isActive_account());
        assertEquals(600, member.getJoining_wallet());
    }
}
