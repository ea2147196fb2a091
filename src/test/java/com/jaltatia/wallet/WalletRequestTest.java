/*
 * Robolectric tests that drive the wallet-request screens by taps and then check the data tree,
 * toasts, row text and the notification JSON that was posted. seed() stores a parent with wallet
 * 500 and a child with wallet 10, each with its own push token. It also points
 * FcmNotificationBuilder.FCM_URL at a loopback HTTP server whose handler queues every posted body,
 * and stop() shuts that server after each test. The helpers open the screen as a signed-in member,
 * lay out a tab's list to reach a row, tap and call Seed.idle(), and write or read requests by
 * key.
 */
package com.jaltatia.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.R;
import com.jaltatia.Seed;
import com.jaltatia.adapters.RequestWalletReceiveAdapter;
import com.jaltatia.fcm.FcmNotificationBuilder;
import com.jaltatia.fragments.WalletRequestReceiveFragment;
import com.jaltatia.fragments.WalletRequestSendFragment;
import com.jaltatia.models.SendWalletRequest;
import com.jaltatia.models.UserObject;
import com.jaltatia.utils.commons;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A child asks its parent for wallet, the parent confirms or rejects. */
@RunWith(RobolectricTestRunner.class)
public class WalletRequestTest {

    private UserObject parent;
    private UserObject child;
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read on the test thread, so poll with a timeout
     * can wait for a post that lands after the tap.
     */
    private final LinkedBlockingQueue<String> posts = new LinkedBlockingQueue<>();

    @Before
    public void seed() throws Exception {
        Seed.reset();
        parent = Seed.member("p1", "JAL1000", "", 500, 0, true);
        parent.setToken("parentTok");
        Seed.save(parent);
        child = Seed.member("c1", "JAL1001", "JAL1000", 10, 0, false);
        child.setToken("childTok");
        Seed.save(child);
        // Port 0 lets the system pick a free port, which is read back when FCM_URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/fcm/send", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) body.write(b);
            posts.add(body.toString("UTF-8"));
            // A length of -1 answers 200 with no body, which completes the exchange.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The field is static, so it must be set before any screen sends a notification; each test
        // resets it to its own server's port.
        FcmNotificationBuilder.FCM_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/fcm/send";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Signs in first so the screen loads that member's requests, and idles after setup so the tab
     * lists are filled before a row is read.
     */
    private static WalletRequestActivity open(UserObject member) throws Exception {
        Seed.signIn(RuntimeEnvironment.getApplication(), member);
        WalletRequestActivity screen = Robolectric.setupActivity(WalletRequestActivity.class);
        Seed.idle();
        return screen;
    }

    /** The row views of the tab's list, laid out as on screen. */
    private static View row(WalletRequestActivity screen, Class<? extends Fragment> tab, int position) {
        // Measures and lays out the list at 480 by 2000 pixels so the RecyclerView creates its row
        // views. The index then counts laid-out children, which equals the adapter position only
        // while the list sits at its top.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recentWalletRequests);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 2000);
                return list.getChildAt(position);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Taps made here are always followed by Seed.idle(). Tests that call performClick directly
     * leave that out, so the tap's follow-up work is still pending at the next step.
     */
    private static void click(View view) {
        view.performClick();
        Seed.idle();
    }

    /**
     * Writes a request from c1 to p1 with type "cr" and status "0" straight under its key, then
     * idles so a screen opened later lists it. The caller's object is serialized at write time, so
     * later changes to it stay local.
     */
    private static SendWalletRequest pending(String key, int amount) {
        SendWalletRequest request = new SendWalletRequest(key, "JAL1001", "c1", "98765c1", "JAL1000", "p1",
                amount, "01/01/2024", "JAL1001 Request to JAL1000 wallet", "cr", "0");
        FirebaseDatabase.getInstance().getReference(commons.SEND_WALLET_REQUEST).child(key).setValue(request);
        Seed.idle();
        return request;
    }

    private static SendWalletRequest stored(String key) {
        return Seed.read(commons.SEND_WALLET_REQUEST + "/" + key, SendWalletRequest.class);
    }

    private static int count(String path) {
        Map<?, ?> node = Seed.read(path, Map.class);
        return node == null ? 0 : node.size();
    }

    @Test
    public void childCreatesARequestFromTheSendTabAndDeletesIt() throws Exception {
        WalletRequestActivity tabs = open(child);
        click(tabs.findViewById(R.id.btn_add));
        Intent next = shadowOf(tabs).getNextStartedActivity();
        WalletRequestCreateActivity create = Robolectric.buildActivity(WalletRequestCreateActivity.class, next).setup().get();
        EditText amount = create.findViewById(R.id.wallet_amount);
        // Both an empty amount and 0 are refused with error "?" on the field, and nothing is
        // written.
        for (String refused : new String[]{"", "0"}) {
            amount.setText(refused);
            click(create.findViewById(R.id.btn_send_request));
            assertEquals("?", amount.getError());
            assertEquals(0, count(commons.SEND_WALLET_REQUEST));
        }

        amount.setText("150");
        click(create.findViewById(R.id.btn_send_request));
        Map<?, ?> all = Seed.read(commons.SEND_WALLET_REQUEST, Map.class);
        assertEquals(1, all.size());
        // The key is generated on save, so it is taken from the single entry and checked against
        // the key stored inside the request.
        String key = (String) all.keySet().iterator().next();
        SendWalletRequest request = stored(key);
        assertEquals(key, request.getKey());
        assertEquals("JAL1001 c1 98765c1", request.getUserChildId() + " " + request.getUserChildUUID() + " " + request.getUserChildPhoneNumber());
        assertEquals("JAL1000 p1", request.getUserParentId() + " " + request.getUserParentUUID());
        assertEquals(150, request.getWallet());
        assertEquals(commons.curr_date(), request.getCreate_wallet_request_date());
        assertEquals("cr 0", request.getTnType() + " " + request.getStatus());
        assertTrue(create.isFinishing());

        // Saving finishes the create screen and starts the request list again; that intent is
        // built into a fresh activity to find the new row.
        Intent back = shadowOf(create).getNextStartedActivity();
        assertEquals(WalletRequestActivity.class.getName(), back.getComponent().getClassName());
        tabs = Robolectric.buildActivity(WalletRequestActivity.class, back).setup().get();
        Seed.idle();
        View row = row(tabs, WalletRequestSendFragment.class, 0);
        assertEquals(tabs.getString(R.string.pending), text(row, R.id.statusName));
        assertEquals(request.getTitle(), text(row, R.id.tnName));
        // Deleting the only request empties the node, so the whole SEND_WALLET_REQUEST count drops
        // to 0.
        click(row.findViewById(R.id.delete));
        assertEquals(0, count(commons.SEND_WALLET_REQUEST));
        assertEquals("Successfully Deleted !!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentConfirmsOneRequestAndRejectsAnother() throws Exception {
        pending("1", 150);
        pending("2", 40);
        WalletRequestActivity tabs = open(parent);
        // Newest first: row 0 is request "2".
        assertEquals("#id : 2", text(row(tabs, WalletRequestReceiveFragment.class, 0), R.id.tnType));
        // Row 1 is request "1" for 150.
        View confirm = row(tabs, WalletRequestReceiveFragment.class, 1).findViewById(R.id.confirm);
        confirm.performClick(); // tapped twice before the first confirm is back
        click(confirm);

        // Only one transfer happens despite two taps: parent 500 - 150 = 350, child 10 + 150 =
        // 160, status "1", and exactly two history entries.
        assertEquals(350, Seed.read("UserObject/p1", UserObject.class).getJoining_wallet());
        assertEquals(160, Seed.read("UserObject/c1", UserObject.class).getJoining_wallet());
        assertEquals("1", stored("1").getStatus());
        assertEquals(2, count(commons.WALLETS_HISTORY));
        assertEquals("Success!!!", ShadowToast.getTextOfLatestToast());
        // Waits up to 10 seconds, because the post arrives on the server's thread.
        JSONObject post = new JSONObject(posts.poll(10, TimeUnit.SECONDS));
        assertEquals("childTok", post.getString("to"));
        JSONObject data = post.getJSONObject("data");
        // The push goes to the child's token, with the child id as title and username, the parent
        // id as uid and the parent's own token.
        assertEquals("JAL1001|Request Accept : 150|JAL1001|JAL1000|parentTok", data.getString("title") + "|"
                + data.getString("text") + "|" + data.getString("username") + "|" + data.getString("uid") + "|" + data.getString("fcm_token"));
        assertEquals(tabs.getString(R.string.success), text(row(tabs, WalletRequestReceiveFragment.class, 1), R.id.statusName));

        // Rejecting request "2" for 40 sets status "3" and moves nothing: the parent stays at 350
        // and history stays at two entries.
        click(row(tabs, WalletRequestReceiveFragment.class, 0).findViewById(R.id.reject));
        assertEquals("3", stored("2").getStatus());
        assertEquals(tabs.getString(R.string.rejected), text(row(tabs, WalletRequestReceiveFragment.class, 0), R.id.statusName));
        assertEquals(350, Seed.read("UserObject/p1", UserObject.class).getJoining_wallet());
        assertEquals(2, count(commons.WALLETS_HISTORY));
        // Gives a stray notification time to reach the server before asserting that the reject
        // sent none.
        Thread.sleep(300);
        assertTrue(posts.isEmpty());
    }

    @Test
    public void parentWithTooSmallAWalletIsToldSoAndNothingMoves() throws Exception {
        // 600 exceeds the parent's 500, so the confirm is refused; the request stays "0" and
        // wallets and history are untouched.
        pending("1", 600);
        WalletRequestActivity tabs = open(parent);
        click(row(tabs, WalletRequestReceiveFragment.class, 0).findViewById(R.id.confirm));
        assertEquals("Don't enough your wallet!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", stored("1").getStatus());
        assertEquals(500, Seed.read("UserObject/p1", UserObject.class).getJoining_wallet());
        assertEquals(10, Seed.read("UserObject/c1", UserObject.class).getJoining_wallet());
        assertEquals(0, count(commons.WALLETS_HISTORY));

        // A new request and a fresh screen, opened while the stored parent wallet is still 500.
        pending("2", 150);
        tabs = open(parent);
        parent.setJoining_wallet(100); // spent elsewhere; the session still says 500
        Seed.save(parent);
        // The 150 fits the 500 the session holds but not the 100 stored, so the expected refusal
        // requires the check to read the stored wallet.
        click(row(tabs, WalletRequestReceiveFragment.class, 0).findViewById(R.id.confirm));
        assertEquals("Don't enough your wallet!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", stored("2").getStatus());
        assertEquals(100, Seed.read("UserObject/p1", UserObject.class).getJoining_wallet());
        assertEquals(10, Seed.read("UserObject/c1", UserObject.class).getJoining_wallet());
        assertEquals(0, count(commons.WALLETS_HISTORY));
        // The most recent dialog must not be left showing after the refusal.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingTheScreenMidwayLetsTheWritesFinish() throws Exception {
        pending("1", 150);
        Seed.signIn(RuntimeEnvironment.getApplication(), parent);
        Robolectric.buildActivity(WalletRequestActivity.class).setup().pause().stop().destroy(); // before the lists arrive
        Seed.idle();
        ActivityController<WalletRequestActivity> screen = Robolectric.buildActivity(WalletRequestActivity.class).setup();
        Seed.idle();
        row(screen.get(), WalletRequestReceiveFragment.class, 0).findViewById(R.id.confirm).performClick();
        screen.pause().stop().destroy(); // while the confirm's writes run
        Seed.idle();
        // The transfer still completes after the screen is gone: 350, 160 and two history entries,
        // as after a normal confirm.
        assertEquals(350, Seed.read("UserObject/p1", UserObject.class).getJoining_wallet());
        assertEquals(160, Seed.read("UserObject/c1", UserObject.class).getJoining_wallet());
        assertEquals(2, count(commons.WALLETS_HISTORY));

        pending("2", 40);
        Seed.signIn(RuntimeEnvironment.getApplication(), child);
        screen = Robolectric.buildActivity(WalletRequestActivity.class).setup();
        Seed.idle();
        // The child's delete, tapped and then destroyed before idling, must still remove request
        // "2".
        row(screen.get(), WalletRequestSendFragment.class, 0).findViewById(R.id.delete).performClick();
        screen.pause().stop().destroy();
        Seed.idle();
        assertNull(stored("2"));
    }

    @Test
    public void aRecycledReceiveRowDropsTheHeaderAndButtonsItShowed() throws Exception {
        WalletRequestActivity tabs = open(parent);
        SendWalletRequest first = pending("1", 150);
        SendWalletRequest sameDay = pending("2", 40);
        // Changed only on the local object after the write, so the stored copy stays "0" while the
        // adapter sees "2".
        sameDay.setStatus("2");
        // Built on a plain list and bound by hand, without the fragment or a database read.
        RequestWalletReceiveAdapter adapter = new RequestWalletReceiveAdapter(tabs, Arrays.asList(first, sameDay));
        RecyclerView list = new RecyclerView(tabs);
        list.setLayoutManager(new LinearLayoutManager(tabs));
        RequestWalletReceiveAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Binding positions 0 and then 1 into one holder mimics recycling: what position 0 made
        // visible must be hidden again for the same-date, non-pending row at 1.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.date).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.confirm).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.date).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.confirm).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.reject).getVisibility());
    }
}
