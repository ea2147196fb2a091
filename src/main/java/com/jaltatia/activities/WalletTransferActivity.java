/*
 * Moves an amount of "joining_wallet" balance from the signed-in user to another user, both found
 * in the Firebase "UserObject" node by child_id. A click on the send button starts a chain of
 * asynchronous callbacks, and each step starts the next only when it succeeds: look up the
 * recipient and validate the input, debit the sender, credit the recipient, then write one
 * "WalletsHistory" row for the sender and one for the recipient. If crediting the recipient fails,
 * the sender is refunded. The session copy of the user in SessionManager is kept in step with the
 * server balance. The progress dialog is shown on click and hidden by whichever step ends the
 * chain.
 */
package com.jaltatia.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jaltatia.R;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WalletsHistory;
import com.jaltatia.utils.SessionManager;

public class WalletTransferActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.profilecontent)
    RelativeLayout profilecontent;
    @BindView(R.id.profile_image_rl)
    RelativeLayout profileImageRl;
    @BindView(R.id.user_refer_id)
    AutoCompleteTextView userReferId;
    @BindView(R.id.wallet_transfer)
    AutoCompleteTextView walletTransfer;
    @BindView(R.id.btn_send_wallet)
    Button btnSendWallet;
    @BindView(R.id.profilepic)
    CircularImageView profilepic;


    /**
     * Set by checkParentIdAvailable when a UserObject with the typed child_id exists, and read by
     * check_user_refer_id, so the check only passes after a successful lookup.
     */
    private boolean refer_id_correct = false;
    /**
     * Session store that supplies the signed-in user's cached UserObject and the admin setup. It
     * also receives the updated UserObject after a debit or refund.
     */
    SessionManager SM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_transfer);
        // Must run after setContentView so the views it looks up already exist in the layout.
        ButterKnife.bind(this);
        SM = new SessionManager(this);
        //Toolbar systems
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Wallets History");
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow_white_24dp);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
        //Toolbar systems end
        userReferId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each click starts a new lookup, so the recipient is checked against the server again
        // every time.
        btnSendWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch below ends in hidepDialog, in finish after success, or in the next
                // step of the chain.
                showpDialog();
                checkParentIdAvailable();
            }
        });
    }

    /**
     * Debits the sender and then calls walletTransferToUser. The sender record is found again by
     * child_id so the balance checked here is the one on the server, not the cached session copy.
     */
    private void walletDeductFromUser(){
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id").equalTo(SM.getUser().getChild_id())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.hasChildren()){
                            for(DataSnapshot data : snapshot.getChildren()){
                                UserObject userObject = data.getValue(UserObject.class);
                                // Checks the amount a second time against the balance read from
                                // the server. A balance that changed since the session copy was
                                // cached is caught here, and the chain stops before any write.
                                if (userObject.getJoining_wallet() < Integer.valueOf(walletTransfer.getText().toString())) {
                                    hidepDialog();
                                    Toast.makeText(WalletTransferActivity.this, "don't enough wallet", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The local copy is reduced and stored in the session before the
                                // server write. For example, a balance of 500 and an amount of 200
                                // leave 300.
                                userObject.setJoining_wallet(userObject.getJoining_wallet()-Integer.valueOf(walletTransfer.getText().toString()));
                                SM.setUser(userObject);
                                // ServerValue.increment applies the negative amount to whatever
                                // the server holds when the write lands, instead of overwriting
                                // the balance with the local number.
                                data.getRef().child("joining_wallet").setValue(ServerValue.increment(-Integer.valueOf(walletTransfer.getText().toString())))
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                // The recipient is credited only after the debit is
                                                // confirmed. A failed debit goes to writeFailed,
                                                // which refunds nothing.
                                                walletTransferToUser();
                                            }
                                        })
                                        .addOnFailureListener(writeFailed);
                            }
                        } else {
                            Toast.makeText(WalletTransferActivity.this, "Sorry try again", Toast.LENGTH_SHORT).show();
                            hidepDialog();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(WalletTransferActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                        hidepDialog();
                    }
                });
    }

    /**
     * Credits the recipient, found by the same upper-cased, trimmed child_id that
     * checkParentIdAvailable matched. Any failure from here on calls walletRefundToUser, because
     * the sender has already been debited.
     */
    private void walletTransferToUser(){
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id").equalTo(userReferId.getText().toString().toUpperCase().trim())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.hasChildren()){
                            for(DataSnapshot data : snapshot.getChildren()){
                                UserObject userObject = data.getValue(UserObject.class);
                                userObject.setJoining_wallet(userObject.getJoining_wallet()+Integer.valueOf(walletTransfer.getText().toString()));
                                // Adds the amount on the server with an increment, so concurrent
                                // changes to the recipient's balance are not overwritten.
                                data.getRef().child("joining_wallet").setValue(ServerValue.increment(Integer.valueOf(walletTransfer.getText().toString())))
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                historyUpdateTransferToUser();
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                walletRefundToUser(e.getMessage());
                                            }
                                        });
                            }
                        } else {
                            // No recipient matched at credit time, so the debited amount is given
                            // back.
                            walletRefundToUser("Sorry try again");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        walletRefundToUser(error.toString());
                    }
                });
    }

    /** Gives the sender back the amount walletDeductFromUser took when the receiver could not be credited. */
    private void walletRefundToUser(String error){
        // Writes straight to the sender's key path instead of querying again. No listener is
        // attached, so the toast and dialog close below do not wait for this write.
        FirebaseDatabase.getInstance().getReference("UserObject").child(SM.getUser().getKey())
                .child("joining_wallet").setValue(ServerValue.increment(Integer.valueOf(walletTransfer.getText().toString())));
        UserObject userObject = SM.getUser();
        // Keeps the session copy in step with the refund, undoing the subtraction made in
        // walletDeductFromUser.
        userObject.setJoining_wallet(userObject.getJoining_wallet()+Integer.valueOf(walletTransfer.getText().toString()));
        SM.setUser(userObject);
        Toast.makeText(WalletTransferActivity.this, error, Toast.LENGTH_SHORT).show();
        hidepDialog();
    }

    /**
     * Shared failure handler for the debit and for both history writes. It only reports the
     * exception message and ends the dialog; it never refunds.
     */
    private final OnFailureListener writeFailed = new OnFailureListener() {
        @Override
        public void onFailure(@NonNull Exception e) {
            Toast.makeText(WalletTransferActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            hidepDialog();
        }
    };

    /**
     * Writes the sender's "db" history row. Its userChildId is the sender's child_id, which is the
     * value WalletsHistoryActivity filters on.
     */
    private void historyUpdateTransferToUser(){
        WalletsHistory walletsHistory = new WalletsHistory();
        // The current time in milliseconds serves as the node key. create_wallets_date reads the
        // clock again, so the two values can differ slightly.
        String key = String.valueOf(System.currentTimeMillis());
        walletsHistory.setKey(key);
        walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
        walletsHistory.setWallets(Integer.valueOf(walletTransfer.getText().toString().trim()));
        walletsHistory.setStatus("1");
        walletsHistory.setTnType("db");
        walletsHistory.setTitle(SM.getUser().getChild_id()+" Sent to "+userReferId.getText().toString().trim()+" wallet");
        walletsHistory.setUserChildId(SM.getUser().getChild_id());
        FirebaseDatabase.getInstance().getReference("WalletsHistory")
                .child(key).setValue(walletsHistory)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The recipient's row is written only after this row is stored.
                        historyUpdateSendToUser();
                    }
                })
                .addOnFailureListener(writeFailed);
    }

    /**
     * Writes the recipient's "cr" history row. Its key is taken after the sender's row has been
     * stored, so it is read from a later clock value than the first key.
     */
    private void historyUpdateSendToUser(){
        WalletsHistory walletsHistory = new WalletsHistory();
        String key = String.valueOf(System.currentTimeMillis());
        walletsHistory.setKey(key);
        walletsHistory.setCreate_wallets_date(String.valueOf(System.currentTimeMillis()));
        walletsHistory.setWallets(Integer.valueOf(walletTransfer.getText().toString().trim()));
        walletsHistory.setStatus("1");
        walletsHistory.setTnType("cr");
        walletsHistory.setTitle(userReferId.getText().toString().trim()+" Received to "+SM.getUser().getChild_id()+" wallet");
        // Upper-cased like the lookup in checkParentIdAvailable, so the row's userChildId has the
        // same form as the recipient's stored child_id.
        walletsHistory.setUserChildId(userReferId.getText().toString().toUpperCase().trim());
        FirebaseDatabase.getInstance().getReference("WalletsHistory")
                .child(key).setValue(walletsHistory)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(WalletTransferActivity.this, "Success!!!", Toast.LENGTH_SHORT).show();
                        hidepDialog();
                        // The screen closes only after both balances and both history rows have
                        // been written.
                        finish();
                    }
                })
                .addOnFailureListener(writeFailed);
    }



    /**
     * First step of a transfer. It confirms the typed recipient id exists, marks the field, runs
     * the field and balance checks, and only then calls walletDeductFromUser.
     */
    private void checkParentIdAvailable(){
        FirebaseDatabase.getInstance().getReference("UserObject")
                .orderByChild("child_id").equalTo(userReferId.getText().toString().toUpperCase().trim())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.hasChildren()){
                            for(DataSnapshot data : snapshot.getChildren()){
                                refer_id_correct = true;
                                userReferId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_offline_pin_green_24dp,0);
                            }

                            // The checks run in this order: recipient flag, then amount, then
                            // check_wallet. Because && short-circuits, a failing check stops the
                            // ones after it.
                            if(check_user_refer_id() && check_wallet_transfer() && check_wallet()) {
                                    if (checkUserWallet(SM.getUser())){
                                        // Compares against the cached session balance. For
                                        // example, a cached 150 with an amount of 200 shows the
                                        // toast, and nothing is written.
                                        if(SM.getUser().getJoining_wallet()>= Integer.parseInt(walletTransfer.getText().toString().trim())) {
                                            walletDeductFromUser();
                                        } else {
                                            hidepDialog();
                                            Toast.makeText(WalletTransferActivity.this, "don't enough wallet", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        hidepDialog();
                                        Toast.makeText(WalletTransferActivity.this, "check wallet", Toast.LENGTH_SHORT).show();
                                    }
                            } else {
                                hidepDialog();
                            }
                        } else {
                            // No user has this child_id. The flag is cleared, so a later
                            // check_user_refer_id fails until a lookup succeeds.
                            hidepDialog();
                            refer_id_correct = false;
                            userReferId.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_warning_red_24dp,0);
                            userReferId.setError("check");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(WalletTransferActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                        hidepDialog();
                    }
                });
    }

    /**
     * Fails with an error mark when the field is empty or when the last lookup found no matching
     * user.
     */
    public boolean check_user_refer_id() {
        if(TextUtils.isEmpty(userReferId.getText().toString())){
            userReferId.setError("?");
            return false;
        } else {
            if(refer_id_correct) {
                return true;
            } else {
                userReferId.setError("?");
                return false;
            }
        }
    }

    /**
     * Compares the cached balance with the premium wallet fee from the admin setup, and shows a
     * toast when the balance is lower.
     */
    private boolean check_wallet(){

        if(SM.getUser().getJoining_wallet() >= SM.getAdminSetup().getPremium_wallet_fee()){
            return true;
        } else {
            Toast.makeText(this, "Don't enough your wallet", Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    /**
     * The amount must be non-empty and above zero. For example, "0" and "-5" both set the error
     * mark and return false.
     */
    public boolean check_wallet_transfer() {
        if(TextUtils.isEmpty(walletTransfer.getText().toString())){
            walletTransfer.setError("?");
            return false;
        }
        if(Integer.parseInt(walletTransfer.getText().toString().trim()) <= 0){
            walletTransfer.setError("?");
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
