/*
 * Lets a signed-in member ask their parent for wallet money. A button click validates the amount,
 * shows a progress dialog, then looks up the parent's UserObject row by child_id equal to the
 * member's parent_id. The first match supplies the parent's key for a SendWalletRequest, written
 * under the current time in milliseconds. On success the screen reopens the requests tabs and
 * finishes. A missing parent or a cancelled query hides the progress dialog and shows a toast.
 */
package com.jaltatia.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.activities.ActivityBase;
import com.jaltatia.models.SendWalletRequest;
import com.jaltatia.models.UserObject;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.utils.commons;

/** Asks the member's parent for an amount: writes a pending Send_Wallet_Request. */
public class WalletRequestCreateActivity extends ActivityBase {

    EditText walletAmount;
    /**
     * Supplies the signed-in member whose ids, key and phone number go into the request.
     */
    SessionManager SM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_request_create);
        SM = new SessionManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.wallet_request));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        walletAmount = findViewById(R.id.wallet_amount);
        Button btnSendRequest = findViewById(R.id.btn_send_request);
        btnSendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first, so the progress dialog appears only for a positive whole
                // amount.
                if (check_wallet_amount()) {
                    showpDialog();
                    sendRequestToParent();
                }
            }
        });
    }

    private void sendRequestToParent() {
        final UserObject user = SM.getUser();
        // The parent is the member whose own child_id equals this member's parent_id; for example,
        // parent_id JAL1000 finds the row with child_id JAL1000.
        FirebaseDatabase.getInstance().getReference(commons.USER_OBJECT)
                .orderByChild("child_id").equalTo(user.getParent_id())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // With no matching row the query still succeeds, so this branch must hide
                        // the progress dialog itself.
                        if (!snapshot.hasChildren()) {
                            hidepDialog();
                            Toast.makeText(WalletRequestCreateActivity.this, "Sorry try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // If several rows share that child_id, only the first match is used.
                        UserObject parent = snapshot.getChildren().iterator().next().getValue(UserObject.class);
                        // The time-based key names the node and is also passed as the request's
                        // first field.
                        String key = String.valueOf(System.currentTimeMillis());
                        // The amount is parsed again from the field, which check_wallet_amount has
                        // already found to be a positive integer. The title reads, for example,
                        // JAL1001 Request to JAL1000 wallet.
                        SendWalletRequest request = new SendWalletRequest(key, user.getChild_id(), user.getKey(),
                                user.getPhone_number(), user.getParent_id(), parent.getKey(),
                                Integer.parseInt(walletAmount.getText().toString().trim()), commons.curr_date(),
                                user.getChild_id() + " Request to " + user.getParent_id() + " wallet", "cr", "0");
                        FirebaseDatabase.getInstance().getReference(commons.SEND_WALLET_REQUEST).child(key).setValue(request)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        hidepDialog();
                                        Toast.makeText(WalletRequestCreateActivity.this, "Success!!!", Toast.LENGTH_SHORT).show();
                                        // Reopen the tabs so the send list shows the new request.
                                        startActivity(new Intent(WalletRequestCreateActivity.this, WalletRequestActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        // This screen closes either way, so Back from the tabs
                                        // does not reopen the form.
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled read, such as one the database rules refuse, ends the
                        // request with the error text as a toast.
                        hidepDialog();
                        Toast.makeText(WalletRequestCreateActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns false and marks the field when it is blank after trimming or parses to zero or less,
     * for example "0" or "-5".
     */
    private boolean check_wallet_amount() {
        if (TextUtils.isEmpty(walletAmount.getText().toString().trim())) {
            walletAmount.setError("?");
            return false;
        }
        if (Integer.parseInt(walletAmount.getText().toString().trim()) <= 0) {
            walletAmount.setError("?");
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
