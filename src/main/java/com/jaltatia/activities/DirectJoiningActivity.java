/*
 * Lists the members whose parent_id equals the signed-in member's child_id. It reads them once
 * from the user node into a list that it shares with the adapter, and dials a member's number when
 * that row's call is tapped. The query is started after the adapter is attached, so the list shows
 * empty until the snapshot arrives.
 */
package com.jaltatia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.adapters.NetworkDirectJoiningAdapter;
import com.jaltatia.models.UserObject;
import com.jaltatia.utils.commons;

import java.util.ArrayList;
import java.util.List;

/** The members whose parent_id is my child_id; tapping a phone number dials it. */
public class DirectJoiningActivity extends ActivityBase implements NetworkDirectJoiningAdapter.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_joining);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.direct_joining));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The adapter holds this same list, so rows appear only when onDataChange fills it and
        // then notifies. The list is never cleared, because the query runs once per onCreate.
        final List<UserObject> users = new ArrayList<>();
        final NetworkDirectJoiningAdapter adapter = new NetworkDirectJoiningAdapter(this, users);
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // This is a single read, so members who join after the screen opens appear only when it is
        // reopened.
        FirebaseDatabase.getInstance().getReference(commons.USER_OBJECT)
                .orderByChild("parent_id").equalTo(SM.getUser().getChild_id())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Every child in the snapshot is a direct joiner; an empty result leaves
                        // the list empty.
                        for (DataSnapshot data : snapshot.getChildren()) {
                            users.add(data.getValue(UserObject.class));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    @Override
    public void onItemCall(View view, int pos, UserObject user) {
        // ACTION_DIAL opens the dialer with the number filled in and waits for the member to press
        // call, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.getPhone_number())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
