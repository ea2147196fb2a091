/*
 * Lists the wallet requests the signed-in user has sent, meaning records whose userChildId equals
 * the session user's child_id. It also opens WalletRequestCreateActivity from the add button and
 * lets the user delete a request. getData runs a one-off query, reverses the result into the list
 * the adapter shares, and notifies it; onItemDelete removes the record and reloads. The progress
 * bar doubles as an empty-result flag: any arriving item hides it, so checkHaveSendWalletRequests
 * shows the empty message only when it is still visible.
 */
package com.jaltatia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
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
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.adapters.RequestWalletSendAdapter;
import com.jaltatia.models.SendWalletRequest;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.wallet.WalletRequestCreateActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WalletRequestSendFragment extends Fragment implements RequestWalletSendAdapter.OnItemClickListener {

    /**
     * Shared with the adapter, so getData refills this instance rather than assigning a new one.
     */
    List<SendWalletRequest> allsendWalletRequests;

    RequestWalletSendAdapter requestWalletSendAdapter;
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
     * Supplies the child_id that getData filters on, so it is created before getData runs.
     */
    SessionManager SM;

    @BindView(R.id.btn_add)
    FloatingActionButton btnAdd;
    Unbinder unbinder;

    public WalletRequestSendFragment() {
    }

    public static WalletRequestSendFragment newInstance() {
        return new WalletRequestSendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_request_send, container, false);
        unbinder = ButterKnife.bind(this, view);
        SM = new SessionManager(getActivity());
        // Requests created in that activity appear only when getData runs again, which happens in
        // onCreateView or after a delete.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WalletRequestCreateActivity.class));
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recentWalletRequests.setLayoutManager(mLayoutManager);
        recentWalletRequests.setItemAnimator(new DefaultItemAnimator());
        allsendWalletRequests = new ArrayList<>();
        requestWalletSendAdapter = new RequestWalletSendAdapter(getActivity(), allsendWalletRequests);
        recentWalletRequests.setAdapter(requestWalletSendAdapter);
        requestWalletSendAdapter.setOnItemClickListener(this);
        getData();
        return view;
    }

    //Get All Data
    private void getData() {
        // Matches on userChildId, the sender side, where the receive screen matches on
        // userParentId.
        Query query = FirebaseDatabase.getInstance().getReference("Send_Wallet_Request")
                .orderByChild("userChildId")
                .equalTo(SM.getUser().getChild_id());
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (getView() == null) return; // the screen was left before the list arrived
                // Clearing first makes a reload replace the old items rather than append to them.
                allsendWalletRequests.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    SendWalletRequest sendWalletRequest = data.getValue(SendWalletRequest.class);
                    allsendWalletRequests.add(sendWalletRequest);
                    // Hidden only when at least one child arrives, so a visible spinner after the
                    // loop means an empty result.
                    progressBar.setVisibility(View.GONE);
                }
                // Shows the children in the opposite of the order the query returned them.
                Collections.reverse(allsendWalletRequests);
                requestWalletSendAdapter.notifyDataSetChanged();
                checkHaveSendWalletRequests();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (getView() == null) return;
                Toast.makeText(getActivity(), databaseError.toString(), Toast.LENGTH_SHORT).show();
                checkHaveSendWalletRequests();
            }
        });
    }

    /**
     * Shows the empty message only while the spinner is still visible, and does nothing once an
     * earlier load has hidden it.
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
        // Clears the bound views; late callbacks return early because getView() is null by then.
        unbinder.unbind();
    }

    @Override
    public void onItemDelete(View view, int position, SendWalletRequest obj) {
        // Removes the whole record by its key whatever its status. The reload waits until the
        // server confirms the removal.
        FirebaseDatabase.getInstance().getReference("Send_Wallet_Request").child(obj.getKey()).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (getView() == null) return;
                Toast.makeText(getContext(), "Successfully Deleted !!!", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.VISIBLE); // so that an empty reload says so
                // Runs after the spinner is shown again, so that an empty result is detected.
                getData();
            }
        });
    }

}
