/*
 * Lists the wallet requests addressed to the signed-in user, meaning records whose userParentId
 * equals the session user's child_id, and lets the user reject one, confirm one, or dial the
 * requester. getData runs a one-off Firebase query, reverses the result into a shared list and
 * notifies the adapter. The adapter calls back into onItemReject, onItemConfirm and onItemCall.
 * Confirming chains asynchronous steps: mark the request "1", subtract the amount from the
 * parent's joining_wallet, add it to the child's, send a push notification, then write two
 * WalletsHistory entries. requestNotAccepted resets the request to "0" when the chain stops early,
 * and every late callback checks getView() before touching views.
 */
package com.jaltatia.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.adapters.RequestWalletReceiveAdapter;
import com.jaltatia.fcm.FcmNotificationBuilder;
import com.jaltatia.models.SendWalletRequest;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.wallet.WalletRequestActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WalletRequestReceiveFragment extends Fragment implements RequestWalletReceiveAdapter.OnItemClickListener {
    private static final String LOG_TAG = "WalletRequestReceiveFragment";

    /**
     * The adapter holds this same list instance from onCreateView, so getData clears and refills
     * it in place rather than replacing it, and notifyDataSetChanged is what makes the adapter
     * redraw.
     */
    List<SendWalletRequest> allsendWalletRequests;

    RequestWalletReceiveAdapter requestWalletReceiveAdapter;
    @BindView(R.id.emptyImage)
    ImageView emptyImage;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.emptyViews)
    LinearLayout emptyViews;
    @BindView(R.id.recentWalletRequests)
    RecyclerView recentWalletRequests;
    @BindView(R.id.main)
    RelativeLayout main;
    /**
     * Holds the current user: getData reads its child_id, and onItemConfirm reads and rewrites its
     * cached joining_wallet.
     */
    SessionManager SM;


    /**
     * Kept so that onDestroyView can null the bound view fields after the layout is torn down.
     */
    Unbinder unbinder;

    public WalletRequestReceiveFragment() {
    }

    public static WalletRequestReceiveFragment newInstance() {
        return new WalletRequestReceiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_request_receive, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must exist before getData runs below, because the query reads SM.getUser().
        SM = new SessionManager(getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recentWalletRequests.setLayoutManager(mLayoutManager);
        recentWalletRequests.setItemAnimator(new DefaultItemAnimator());
        // Created before the adapter so that the fragment and the adapter share one list.
        allsendWalletRequests = new ArrayList<>();
        requestWalletReceiveAdapter = new RequestWalletReceiveAdapter(getActivity(), allsendWalletRequests);
        recentWalletRequests.setAdapter(requestWalletReceiveAdapter);
        requestWalletReceiveAdapter.setOnItemClickListener(this);
        // Called last, once the adapter is attached, so that the callback has something to notify.
        getData();
        return view;
    }

    //Get All Data
    private void getData() {
        // A single-value listener fetches once per call, so every action that changes data calls
        // getData again to refresh the screen.
        Query query = FirebaseDatabase.getInstance().getReference("Send_Wallet_Request")
                .orderByChild("userParentId")
                .equalTo(SM.getUser().getChild_id());
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (getView() == null) return; // the screen was left before the list arrived
                // Clearing first makes a reload replace the old items instead of appending to
                // them.
                allsendWalletRequests.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    SendWalletRequest sendWalletRequest = data.getValue(SendWalletRequest.class);
                    allsendWalletRequests.add(sendWalletRequest);
                    // Because the spinner is hidden only inside the loop, it stays visible exactly
                    // when no child matched, and checkHaveSendWalletRequests reads that as an
                    // empty result.
                    progressBar.setVisibility(View.GONE);
                }
                // Reversal shows the children in the opposite of the order the query returned
                // them.
                Collections.reverse(allsendWalletRequests);
                requestWalletReceiveAdapter.notifyDataSetChanged();
                checkHaveSendWalletRequests();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (getView() == null) return;
                Toast.makeText(getActivity(), databaseError.toString(), Toast.LENGTH_SHORT).show();
                // On a failed load the empty message appears only if the spinner is still showing.
                checkHaveSendWalletRequests();
            }
        });
    }

    /**
     * A visible spinner is taken to mean nothing was loaded, so it swaps the spinner for the
     * no_wallet_request text. If the spinner is already hidden, nothing changes.
     */
    void checkHaveSendWalletRequests() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            empty.setText(getString(R.string.no_wallet_request));
            empty.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView() is null and the bound fields are cleared, which is why the async
        // callbacks return early on a null view.
        unbinder.unbind();
    }

    @Override
    public void onItemReject(View view, int position, SendWalletRequest obj) {
        // Changes the adapter's own item and then overwrites the whole record at its key. The list
        // refreshes only after the server acknowledges the write.
        obj.setStatus("3");
        FirebaseDatabase.getInstance().getReference("Send_Wallet_Request").child(obj.getKey()).setValue(obj).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (getView() == null) return;
                Toast.makeText(getActivity(), "Reject", Toast.LENGTH_SHORT).show();
                getData();
            }
        });
    }

    @Override
    public void onItemConfirm(View view, int position, SendWalletRequest obj) {
        if (!obj.getStatus().equals("0")) return; // a second tap on a request already being confirmed

        UserObject userObjectParent = SM.getUser();
        // The first check uses the cached session balance. For example, a cached 500 lets a
        // request of 200 go ahead, while a request of 600 only shows the toast below and writes
        // nothing.
        if (userObjectParent.getJoining_wallet() >= obj.getWallet()) {
            ((WalletRequestActivity) getActivity()).showpDialog();
            // Writing "1" before anything else makes the status guard above turn away a repeat tap
            // on the same item while the chain is running.
            obj.setStatus("1");
            FirebaseDatabase.getInstance().getReference("Send_Wallet_Request").child(obj.getKey()).setValue(obj).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // The parent is looked up by its key field, and the amount is checked again
                    // against this server copy, since the cached session value may be older.
                    Query parentQuery = FirebaseDatabase.getInstance().getReference("UserObject").orderByChild("key").equalTo(obj.getUserParentUUID());
                    parentQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            for (DataSnapshot data : dataSnapshot.getChildren()) {
                                UserObject userObject = data.getValue(UserObject.class);
                                if (userObject.getJoining_wallet() < obj.getWallet()) {
                                    requestNotAccepted(obj, "Don't enough your wallet!!!");
                                    return;
                                }

                                // The local copy and the session get the computed balance, for
                                // example 500 − 200 = 300. The server node instead gets
                                // ServerValue.increment, which the database applies to whatever
                                // value it holds at that moment.
                                userObject.setJoining_wallet(userObject.getJoining_wallet() - obj.getWallet());
                                SM.setUser(userObject);
                                data.getRef().child("joining_wallet").setValue(ServerValue.increment(-obj.getWallet())).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Runs only after the parent's debit is acknowledged, and
                                        // finds the child by userChildUUID.
                                        Query childQuery = FirebaseDatabase.getInstance().getReference("UserObject").orderByChild("key").equalTo(obj.getUserChildUUID());
                                        childQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                for (DataSnapshot data : dataSnapshot.getChildren()) {
                                                    UserObject userObject = data.getValue(UserObject.class);
                                                    // This local credit is not saved anywhere; the copy
                                                    // is used below only for its token.
                                                    userObject.setJoining_wallet(userObject.getJoining_wallet() + obj.getWallet());

                                                    data.getRef().child("joining_wallet").setValue(ServerValue.increment(obj.getWallet())).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                        @Override
                                                        public void onSuccess(Void aVoid) {
                                                            // Sends to the child's token, with the child's id as
                                                            // the title and the amount in the message.
                                                            // sendPushNotificationToReceiver then starts the
                                                            // history writes.
                                                            sendPushNotificationToReceiver(obj.getUserChildId(), "Request Accept : " + obj.getWallet(), SM.getUser().getChild_id(), SM.getUser().getToken(), userObject.getToken(), obj);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                                // give the parent back what was taken above
                                                FirebaseDatabase.getInstance().getReference("UserObject").child(obj.getUserParentUUID())
                                                        .child("joining_wallet").setValue(ServerValue.increment(obj.getWallet()));
                                                // Mirrors the refund in the cached session user,
                                                // undoing the local subtraction made before the
                                                // debit.
                                                UserObject userObjectParent = SM.getUser();
                                                userObjectParent.setJoining_wallet(userObjectParent.getJoining_wallet() + obj.getWallet());
                                                SM.setUser(userObjectParent);
                                                // Only reached after the parent was debited and
                                                // refunded, so the request goes back to "0".
                                                requestNotAccepted(obj, databaseError.toString());
                                            }
                                        });
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            // The parent lookup failed before any balance changed, so resetting
                            // the request is enough.
                            requestNotAccepted(obj, databaseError.toString());
                        }
                    });
                    // Runs as soon as the status write succeeds, without waiting for the balance
                    // steps, so the list can show status "1" while they are still running.
                    getData();
                }
            });
        } else {
            // The cached balance is too small, so no status or balance is written.
            Toast.makeText(getActivity(), "Don't enough your wallet!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /** Puts the request back to pending when no money moved for it, and says why. */
    private void requestNotAccepted(SendWalletRequest obj, String error) {
        obj.setStatus("0");
        // The write happens before the getView check, so the record is reset even if the screen
        // has been left. Only the UI feedback is skipped then.
        FirebaseDatabase.getInstance().getReference("Send_Wallet_Request").child(obj.getKey()).setValue(obj);
        if (getView() == null) return;
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        ((WalletRequestActivity) getActivity()).hidepDialog();
        getData();
    }

    /*
     * sending the push notification to the receiver device
     * */
    private void sendPushNotificationToReceiver(String title, String message, String uid, String firebaseToken, String receiverFirebaseToken, SendWalletRequest obj) {
        // The history write below starts as soon as send() returns, without waiting on any result
        // from it.
        FcmNotificationBuilder.initialize()
                .title(title)
                .message(message)
                .username(title)
                .uid(uid)
                .firebaseToken(firebaseToken)
                .receiverFirebaseToken(receiverFirebaseToken)
                .send();
        updateWalletHistoryParent(obj);
    }

    private void updateWalletHistoryParent(SendWalletRequest obj) {
        final WalletsHistory walletsHistory = new WalletsHistory();
        // The key and the creation date each read the clock separately, so they can differ by a
        // millisecond.
        final String key = String.valueOf(System.currentTimeMillis());
        walletsHistory.setKey(key);
        walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
        walletsHistory.setWallets(obj.getWallet());
        walletsHistory.setStatus("1");
        walletsHistory.setTnType("db");
        walletsHistory.setTitle(obj.getUserParentId() + " Sent to " + obj.getUserChildId() + " wallet");
        // userChildId holds the parent's id here, which files this entry, tagged "db", under the
        // sender. updateWalletHistoryChild writes the matching "cr" entry under the child's id.
        walletsHistory.setUserChildId(obj.getUserParentId());
        //this wallets for childs and parent both
        FirebaseDatabase.getInstance().getReference("WalletsHistory").child(key).setValue(walletsHistory).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The child's entry is written only after the parent's entry succeeds, which keeps
                // the two in order.
                updateWalletHistoryChild(obj);
            }
        });
    }

    private void updateWalletHistoryChild(SendWalletRequest obj) {
        final WalletsHistory walletsHistory = new WalletsHistory();
        final String key = String.valueOf(System.currentTimeMillis());
        walletsHistory.setKey(key);
        walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
        walletsHistory.setWallets(obj.getWallet());
        walletsHistory.setStatus("1");
        walletsHistory.setTnType("cr");
        walletsHistory.setTitle(obj.getUserChildId() + " Received to " + obj.getUserParentId() + " wallet");
        walletsHistory.setUserChildId(obj.getUserChildId());
        //this wallets for childs and parent both
        FirebaseDatabase.getInstance().getReference("WalletsHistory").child(key).setValue(walletsHistory).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (getView() == null) return; // the screen was left while the writes ran
                // Last step of the confirm chain: refresh the list, report success, and close the
                // dialog that onItemConfirm opened.
                getData();
                Toast.makeText(getContext(), "Success!!!", Toast.LENGTH_SHORT).show();
                ((WalletRequestActivity) getActivity()).hidepDialog();
            }
        });
    }

    @Override
    public void onItemCall(View view, int position, SendWalletRequest obj) {
        // The value 7 must match the local constant checked in onRequestPermissionsResult.
        int MY_PERMISSIONS_REQUEST_CALL_PHONE = 7;
        Intent intent;
        // Runtime permission checks apply only from API 23 (M) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // After a grant the dialer is not opened automatically, because
                // onRequestPermissionsResult only shows a toast, so the user has to tap again.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            } else {
                // ACTION_DIAL opens the dialer with the requester's number filled in, without
                // placing the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + obj.getUserChildPhoneNumber()));
                getActivity().startActivity(intent);
            }
        } else {  //permission is automatically granted on sdk<23 upon installation
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + obj.getUserChildPhoneNumber()));
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int MY_PERMISSIONS_REQUEST_CALL_PHONE = 7;
        // Other request codes are passed to super and otherwise ignored.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // Received permission result for android.permission.CALL_PHONE permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // grantResults can be empty when the request is interrupted, so the length check
                // must come before indexing.
                Toast.makeText(getActivity(), "CALL permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "CALL permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }
}
