/*
 * Opens each screen with the intent MainActivity's menu would send, over Firebase data that is
 * reset for every test, and checks stored rows, the session and the views. The signed-in member me
 * is JAL1001 (key K1): a premium member with 1000 in the joining wallet and 800 in the ads wallet,
 * whose parent is JAL1000. Helpers type into fields, click and drain the main looper, tap dialog
 * buttons, and read nodes back as lists in key order. Because history rows are keyed by time, list
 * order is write order.
 */
package com.jaltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.Seed;
import com.jaltatia.models.CappingHistory;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.models.WithdrawObject;
import com.jaltatia.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The screens MainActivity's menu opens: boosting, capping, password, id upgrade, transfer, history, withdraw. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Application context shared by sessions, intents and resource lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Some tests change this object before open, which signs this copy in; the changes reach the
     * database only through Seed.save.
     */
    private UserObject me;

    @Before
    public void setUp() {
        Seed.reset();
        // Recreated for each test, so changes a test makes to me never carry into another.
        me = Seed.member("K1", "JAL1001", "JAL1000", 1000, 800, true);
    }

    /**
     * A 2000dp-tall screen lets the RecyclerView lay out all eleven rows, so
     * findViewHolderForAdapterPosition returns a holder for every position.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void boostingShowsElevenTiersWithTheAchievedOneActive() throws Exception {
        // The level counts are set only on the session copy, while the stored row keeps 0. The
        // screen showing 6 therefore proves it reads the session.
        me.setLevel_1(6);
        me.setLevel_2(20);
        me.setLevel_4(10);
        BoostingActivity a = open(BoostingActivity.class, null);
        assertEquals("Direct  = 6", text(a, R.id.level_1));
        // Team sums the level counts: 20 + 10 = 30, with level 3 left at 0.
        assertEquals("Team  = 30", text(a, R.id.level_2));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals(11, list.getAdapter().getItemCount());
        for (int i = 0; i < 11; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(i == 3 ? "Active" : "Deactive", text(row, R.id.status)); // GOLD: 6 direct, 30 team
        }
        View gold = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("GOLD", text(gold, R.id.title));
        assertEquals("20 Task  = 40", text(gold, R.id.task));
        // Tapping the row's expand button shows its hidden details section.
        gold.findViewById(R.id.bt_expand).performClick();
        assertEquals(View.VISIBLE, gold.findViewById(R.id.lyt_expand).getVisibility());
    }

    @Test
    public void cappingRuleShowsTheBands() throws Exception {
        CappingRuleActivity a = open(CappingRuleActivity.class, null);
        int[] ids = {R.id.edt_10, R.id.edt_20, R.id.edt_30, R.id.edt_40, R.id.edt_50, R.id.edt_60, R.id.edt_70,
                R.id.edt_80, R.id.edt_90, R.id.edt_100};
        // The bands read 100, 200, up to 1000, matching the ten capping figures Seed.reset writes.
        for (int i = 0; i < ids.length; i++) assertEquals(String.valueOf(100 * (i + 1)), text(a, ids[i]));
        // The joining figure is the capping row's last value.
        assertEquals("1000", text(a, R.id.edt_joining_wallet));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndStoresTheNewOne() throws Exception {
        ChangePasswordActivity a = open(ChangePasswordActivity.class, null);
        // The stored password is pw plus the child id, so wrong1 fails.
        type(a, R.id.old_password, "wrong1");
        type(a, R.id.new_password, "secret9");
        click(a, R.id.update);
        assertEquals("check your old password", ShadowToast.getTextOfLatestToast());
        // A refused attempt leaves the stored password as seeded.
        assertEquals("pwJAL1001", user("K1").getParent_username());

        // The row now holds 1200 while the session holds 1000. The later check for 1200 shows the
        // update wrote only the password onto the current row.
        Seed.member("K1", "JAL1001", "JAL1000", 1200, 800, true); // a transfer in since sign-in
        type(a, R.id.old_password, "pwJAL1001");
        click(a, R.id.update);
        assertEquals("secret9", user("K1").getParent_username());
        assertEquals(1200, user("K1").getJoining_wallet());
        // The session copy gets the new password as well.
        assertEquals("secret9", new SessionManager(app).getUser().getParent_username());
        // Success closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void idUpgradeActivatesAnotherMemberAndPaysTheLevelIncome() throws Exception {
        // JAL1002 is a free member and its parent JAL1003 is premium, so the upgrade pays JAL1003,
        // not the member who does the upgrade.
        Seed.member("K2", "JAL1002", "JAL1003", 0, 0, false);
        Seed.member("K3", "JAL1003", "JAL0999", 0, 0, true);
        IdUpgradeActivity a = open(IdUpgradeActivity.class, null);
        // The id is typed in lower case, yet the JAL1002 row is still found.
        type(a, R.id.user_refer_id, "jal1002");
        click(a, R.id.btn_send_wallet);
        // Confirming the AlertDialog starts the charge.
        confirmAlert();

        UserObject upgraded = user("K2");
        assertTrue(upgraded.isActive_account());
        assertEquals("true_false", upgraded.getActive_block());
        assertEquals(1000 - 632, user("K1").getJoining_wallet()); // fee 550 + 15%
        UserObject parent = user("K3");
        assertEquals(100, parent.getJoining_wallet());
        assertEquals(1, parent.getLevel_1());
        // Rows come back oldest first: the payer's debit, then the parent's credit.
        List<WalletsHistory> rows = history();
        assertEquals(2, rows.size());
        assertRow(rows.get(0), "JAL1001", "db", 632, "Premium Account Charge JAL1002");
        assertRow(rows.get(1), "JAL1003", "cr", 100, "1 Level wallet");
        // Confirming the success dialog closes the screen.
        Seed.confirm((SweetAlertDialog) ShadowDialog.getLatestDialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void walletTransferMovesTheAmountAndWritesBothHistoryRows() throws Exception {
        Seed.member("K2", "JAL1002", "JAL1001", 50, 0, true);
        WalletTransferActivity a = open(WalletTransferActivity.class, null);
        type(a, R.id.user_refer_id, "jal1002");
        type(a, R.id.wallet_transfer, "200");
        click(a, R.id.btn_send_wallet);

        // 1000 − 200 = 800, in both the database row and the session copy; the receiver goes from
        // 50 to 250.
        assertEquals(800, user("K1").getJoining_wallet());
        assertEquals(800, new SessionManager(app).getUser().getJoining_wallet());
        assertEquals(250, user("K2").getJoining_wallet());
        List<WalletsHistory> rows = history();
        assertEquals(2, rows.size());
        // The debit title keeps the id as typed, in lower case.
        assertRow(rows.get(0), "JAL1001", "db", 200, "JAL1001 Sent to jal1002 wallet");
        assertRow(rows.get(1), "JAL1002", "cr", 200, "jal1002 Received to JAL1001 wallet"); // row under the receiver's id
        assertTrue(a.isFinishing());
    }

    @Test
    public void walletsHistoryListsTheMembersRowsNewestFirst() throws Exception {
        // Keys are times, so the JAL1001 rows sort 1600000000000 before 1700000000000. The screen
        // reverses that order, so New debit shows first.
        writeHistory("1600000000000", "JAL1001", 100, "cr", "Old credit");
        // This row belongs to another member, so the list leaves it out and holds 2 rows.
        writeHistory("1600000001000", "JAL1002", 70, "cr", "Someone else's");
        writeHistory("1700000000000", "JAL1001", 50, "db", "New debit");
        WalletsHistoryActivity a = open(WalletsHistoryActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recentWalletsHistory);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New debit", text(first, R.id.tnName));
        // A db row shows with a minus sign in red, a cr row with a plus sign in green.
        assertEquals("- 50", text(first, R.id.amount));
        assertEquals(app.getResources().getColor(R.color.red), ((TextView) first.findViewById(R.id.amount)).getCurrentTextColor());
        assertEquals("Success", text(first, R.id.statusName));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("+ 100", text(second, R.id.amount));
        assertEquals(app.getResources().getColor(R.color.green), ((TextView) second.findViewById(R.id.amount)).getCurrentTextColor());
        // With rows present, the empty label stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void withdrawJoiningByBankWritesTheRequestWalletHistoryAndCapping() throws Exception {
        // The WITHDRAW extra picks the wallet: JOIN for the joining wallet, ADS for the ads
        // wallet.
        WithdrawActivity a = open(WithdrawActivity.class, "JOIN");
        // With no capping history, the joining cap is the capping row's 1000.
        assertEquals("Joining Withdraw max 1000", text(a, R.id.capping_info));
        fillBank(a, "200");
        submitThroughDialogs(a);

        List<WithdrawObject> requests = children("Withdraw_Request", WithdrawObject.class);
        assertEquals(1, requests.size());
        assertEquals("JOINING", requests.get(0).getPaymethod());
        assertEquals("BANK", requests.get(0).getWalletType());
        assertEquals(170, requests.get(0).getBankWallet()); // 200 less 15% GST
        // The wallet loses the full 200, while the request and the history row carry 170.
        assertEquals(800, user("K1").getJoining_wallet());
        assertRow(history().get(0), "JAL1001", "db", 170, "JOINING Withdraw Request");
        CappingHistory capping = Seed.read("CappingHistory/JAL1001", CappingHistory.class);
        // The capping history records 1000 − 200 = 800 joining left, and the ads figure stays at
        // 100.
        assertEquals(800, capping.getJoin_amount());
        assertEquals(100, capping.getAds_amount());
        // column1 holds the current year-month string built the same way as month().
        assertEquals(month(Calendar.getInstance()), capping.getColumn1());
        assertTrue(a.isFinishing());
    }

    // ---- rules and error paths ----

    @Test
    public void withdrawAdsByUpiUsesTheAdsWalletAndTheDirectCountsBand() throws Exception {
        me.setLevel_1(55); // ads cap for 51-60 directs is 600; STAR tier, so at least 500
        WithdrawActivity a = open(WithdrawActivity.class, "ADS");
        assertEquals("ADS Withdraw max 600", text(a, R.id.capping_info));
        me.setAds_view_wallet(900); // a task reward since sign-in
        // The stored ads wallet is now 900 while the session says 800, so the final 400 shows the
        // withdraw starts from the stored row.
        Seed.save(me);
        type(a, R.id.wallet, "300"); // a bank amount, then the member picks UPI
        ((TextView) a.findViewById(R.id.radio_upi_id)).performClick();
        // Choosing UPI swaps the bank fields for the UPI ones.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_upi_id).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linear_bank).getVisibility());
        type(a, R.id.holder_upi_id_name, "Name");
        type(a, R.id.upi_id, "name@upi");
        type(a, R.id.upi_id_wallet, "450");
        submitThroughDialogs(a);
        // 450 is under the 500 minimum, so the field shows an error and nothing is written.
        assertEquals("enter wallet atleast 500", ((TextView) a.findViewById(R.id.upi_id_wallet)).getError().toString());
        assertNull(Seed.read("Withdraw_Request", Object.class));

        type(a, R.id.upi_id_wallet, "500");
        submitThroughDialogs(a);
        WithdrawObject request = children("Withdraw_Request", WithdrawObject.class).get(0);
        assertEquals("ADS", request.getPaymethod());
        assertEquals("UPI", request.getWalletType());
        // 500 − 75 = 425 after the 15% GST.
        assertEquals(425, request.getUpiWallet());
        // The ads wallet pays the full 500: 900 − 500 = 400.
        assertEquals(400, user("K1").getAds_view_wallet());
        assertRow(history().get(0), "JAL1001", "db", 425, "ADS Withdraw Request");
        CappingHistory capping = Seed.read("CappingHistory/JAL1001", CappingHistory.class);
        // Ads allowance left is 600 − 500 = 100; the joining allowance stays at the full 1000.
        assertEquals(100, capping.getAds_amount());
        assertEquals(1000, capping.getJoin_amount());
    }

    @Test
    public void withdrawRefusesAmountsUnderTheMinimumOrOverTheWeeksCap() throws Exception {
        Calendar now = Calendar.getInstance();
        SessionManager sm = new SessionManager(app);
        // History from this week with 150 joining left caps the screen at 150.
        sm.setCappingHistory(new CappingHistory("JAL1001", 150, 100, now.get(Calendar.WEEK_OF_MONTH), "", "", ""));
        WithdrawActivity a = open(WithdrawActivity.class, "JOIN");
        assertEquals("Joining Withdraw max 150", text(a, R.id.capping_info));
        type(a, R.id.wallet, "200"); // over what is left this week: the field is cleared
        assertEquals("", text(a, R.id.wallet));
        fillBank(a, "100");
        submitThroughDialogs(a);
        // 100 is below the minimum of 120 named in the error, so nothing is written and the wallet
        // keeps 1000.
        assertEquals("enter wallet atleast 120", ((TextView) a.findViewById(R.id.wallet)).getError().toString());
        assertNull(Seed.read("Withdraw_Request", Object.class));
        assertEquals(1000, user("K1").getJoining_wallet());

        // last week's history no longer limits: the full cap again
        sm.setCappingHistory(new CappingHistory("JAL1001", 150, 100, now.get(Calendar.WEEK_OF_MONTH) % 5 + 1, "", "", ""));
        // The week number W % 5 + 1 never equals W (3 → 4, 5 → 1), so the stored history is for
        // another week and the full cap of 1000 returns.
        assertEquals("Joining Withdraw max 1000", text(open(WithdrawActivity.class, "JOIN"), R.id.capping_info));
        // nor does the week with the same number last month
        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add also rolls the year back when going one month back from January.
        lastMonth.add(Calendar.MONTH, -1);
        // Same week number, but last month's year-month in the fifth field, so the history is
        // still ignored.
        sm.setCappingHistory(new CappingHistory("JAL1001", 150, 100, now.get(Calendar.WEEK_OF_MONTH), month(lastMonth), "", ""));
        assertEquals("Joining Withdraw max 1000", text(open(WithdrawActivity.class, "JOIN"), R.id.capping_info));
    }

    @Test
    public void idUpgradeRefusesAnActiveOrUnknownMemberAndAShortWallet() throws Exception {
        Seed.member("K2", "JAL1002", "JAL1001", 0, 0, true);
        IdUpgradeActivity a = open(IdUpgradeActivity.class, null);
        type(a, R.id.user_refer_id, "JAL1002");
        click(a, R.id.btn_send_wallet);
        confirmAlert();
        assertEquals("Already Active Account", ShadowToast.getTextOfLatestToast());
        type(a, R.id.user_refer_id, "JAL9999");
        click(a, R.id.btn_send_wallet);
        confirmAlert();
        // Neither the active id nor the unknown id JAL9999 charged the wallet or wrote history.
        assertEquals(1000, user("K1").getJoining_wallet());
        assertTrue(history().isEmpty());

        // 631 is one below the 632 charge.
        me.setJoining_wallet(631);
        Seed.save(me);
        Seed.member("K4", "JAL1004", "JAL1001", 0, 0, false);
        // Reopening signs in the copy of me that holds 631.
        a = open(IdUpgradeActivity.class, null);
        type(a, R.id.user_refer_id, "JAL1004");
        click(a, R.id.btn_send_wallet);
        confirmAlert();
        assertEquals("Don't enough your wallet", ShadowToast.getTextOfLatestToast());
        assertFalse(user("K4").isActive_account());

        me.setJoining_wallet(1000);
        a = open(IdUpgradeActivity.class, null);
        Seed.member("K1", "JAL1001", "JAL1000", 600, 800, true); // spent elsewhere; the session still says 1000
        type(a, R.id.user_refer_id, "JAL1004");
        click(a, R.id.btn_send_wallet);
        confirmAlert();
        // The stored 600 is below 632, so the upgrade is refused even though the session's 1000
        // would cover it, and the progress dialog is closed.
        assertEquals(600, user("K1").getJoining_wallet());
        assertFalse(user("K4").isActive_account());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void walletTransferRefusesAnUnknownMemberAndMoreThanTheWallet() throws Exception {
        Seed.member("K2", "JAL1002", "JAL1001", 50, 0, true);
        WalletTransferActivity a = open(WalletTransferActivity.class, null);
        type(a, R.id.user_refer_id, "JAL9999");
        type(a, R.id.wallet_transfer, "200");
        click(a, R.id.btn_send_wallet);
        // An unknown id marks the id field with the error check.
        assertEquals("check", ((TextView) a.findViewById(R.id.user_refer_id)).getError().toString());
        type(a, R.id.user_refer_id, "JAL1002");
        type(a, R.id.wallet_transfer, "1001");
        click(a, R.id.btn_send_wallet);
        // 1001 is one more than the 1000 in the wallet.
        assertEquals("don't enough wallet", ShadowToast.getTextOfLatestToast());
        type(a, R.id.wallet_transfer, "");
        click(a, R.id.btn_send_wallet);
        // After a blank amount, no progress dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Seed.member("K1", "JAL1001", "JAL1000", 100, 800, true); // spent elsewhere; the session still says 1000
        type(a, R.id.wallet_transfer, "200");
        click(a, R.id.btn_send_wallet);
        // The stored 100 cannot cover 200, so neither balance moves and no history is written.
        assertEquals(100, user("K1").getJoining_wallet());
        assertEquals(50, user("K2").getJoining_wallet());
        assertTrue(history().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void walletsHistorySaysSoWhenThereAreNoRows() throws Exception {
        writeHistory("1600000001000", "JAL1002", 70, "cr", "Someone else's");
        WalletsHistoryActivity a = open(WalletsHistoryActivity.class, null);
        // Only another member's row exists, so the list is empty and the label says so once
        // loading ends.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());
        assertEquals(app.getString(R.string.no_transactions), text(a, R.id.empty));
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
    }

    // ---- helpers ----

    /** Signs me in and opens the screen with the intent MainActivity's menu sends. */
    private <T extends Activity> T open(Class<T> screen, String withdraw) throws Exception {
        // Signing in on every open puts the current state of me into the session.
        Seed.signIn(app, me);
        Intent intent = new Intent(app, screen);
        // WithdrawActivity gets JOIN or ADS here; the other screens are opened with null.
        if (withdraw != null) intent.putExtra("WITHDRAW", withdraw);
        // setup runs create, start and resume, and idle lets the first Firebase reads fill the
        // screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Seed.idle();
        return activity;
    }

    /**
     * Runs the main looper one task at a time with a pause between: the screens key history rows by
     * System.currentTimeMillis(), and the stand-in, unlike the server, answers within the same millisecond.
     */
    private static void click(Activity a, int id) {
        // Drains the looper after the click, so any chain of Firebase reads and writes it starts
        // completes before the test continues.
        a.findViewById(id).performClick();
        Seed.idle();
    }

    private static void confirmAlert() {
        // Takes the newest AlertDialog, so it must run right after the action that opened it.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Seed.idle();
    }

    /** Taps submit, puts the rate-us dialog off with LATER and says Yes to the GST question. */
    private static void submitThroughDialogs(Activity a) {
        click(a, R.id.submit_btn);
        // The first dialog after submit is a MaterialDialog; its negative action leads on to the
        // AlertDialog that confirmAlert accepts.
        MaterialDialog rateUs = (MaterialDialog) ShadowDialog.getLatestDialog();
        rateUs.getActionButton(DialogAction.NEGATIVE).performClick();
        Seed.idle();
        confirmAlert();
    }

    /**
     * Fills every bank field, so only the amount decides whether the request is accepted.
     */
    private static void fillBank(Activity a, String amount) {
        type(a, R.id.holder_bank_name, "Name");
        type(a, R.id.account_number, "123456789");
        type(a, R.id.ifsc_code, "SBIN0000001");
        type(a, R.id.wallet, amount);
    }

    private static String month(Calendar calendar) {
        // Calendar months start at 0, so 1 is added before the month is padded to two digits.
        return String.format("%d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads the stored row, not the session copy.
     */
    private static UserObject user(String key) {
        return Seed.read("UserObject/" + key, UserObject.class);
    }

    /**
     * Uses key as the node name and as two of the row's fields, then drains so the write lands
     * before the screen opens.
     */
    private static void writeHistory(String key, String childId, int amount, String tnType, String title) {
        FirebaseDatabase.getInstance().getReference("WalletsHistory").child(key)
                .setValue(new WalletsHistory(key, childId, amount, key, title, tnType, "1"));
        Seed.idle();
    }

    private static List<WalletsHistory> history() {
        return children("WalletsHistory", WalletsHistory.class);
    }

    /** The children of a node in key order (history keys are times, so oldest first). */
    private static <T> List<T> children(String path, final Class<T> type) {
        // Filled inside the listener, so the list is complete only after idle.
        final List<T> list = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) list.add(child.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        Seed.idle();
        return list;
    }

    /**
     * Checks the four fields that tell history rows apart: owner id, db or cr type, amount and
     * title.
     */
    private static void assertRow(WalletsHistory row, String childId, String tnType, int amount, String title) {
        assertNotNull(row);
        assertEquals(childId, row.getUserChildId());
        assertEquals(tnType, row.getTnType());
        assertEquals(amount, row.getWallets());
        assertEquals(title, row.getTitle());
    }
}
