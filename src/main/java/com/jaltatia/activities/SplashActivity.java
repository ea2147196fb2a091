/*
 * Entry screen that prepares the quiz database, then routes by the session's login flag. A
 * signed-in member goes through four single reads chained in callbacks: admin setup, capping,
 * their capping history and their own record. Each read starts the next, so the session is filled
 * in that order before MainActivity opens. Every read uses Loaded, whose cancel only logs, so a
 * failed read halts the chain on this screen.
 */
package com.jaltatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.models.AdminSetup;
import com.jaltatia.models.Capping;
import com.jaltatia.models.CappingHistory;
import com.jaltatia.models.UserObject;
import com.jaltatia.trueFalseFortin.quiz.DataBaseHelper;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.utils.commons;

import java.io.IOException;

/**
 * Launcher. Copies the quiz database, then either asks for sign-in or loads the admin setup,
 * capping, capping history and fresh user into the session before opening MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    SessionManager SM;
    DataBaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SM = new SessionManager(this);
        db = new DataBaseHelper(this);
        // A failure to create the quiz database is only logged, and routing still goes on.
        try {
            db.createDataBase();
        } catch (IOException e) {
            Log.e(TAG, "createDataBase", e);
        }
        if (SM.getLogin()) {
            loadAdminSetup();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void loadAdminSetup() {
        FirebaseDatabase.getInstance().getReference(commons.ADMIN).addListenerForSingleValueEvent(new Loaded() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each child overwrites the last, so with several children the session keeps the
                // one read last. loadCapping runs even when the node is empty.
                for (DataSnapshot ds : snapshot.getChildren()) SM.setAdminSetup(ds.getValue(AdminSetup.class));
                loadCapping();
            }
        });
    }

    private void loadCapping() {
        FirebaseDatabase.getInstance().getReference("Capping").addListenerForSingleValueEvent(new Loaded() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot ds : snapshot.getChildren()) SM.setCapping(ds.getValue(Capping.class));
                loadCappingHistory();
            }
        });
    }

    private void loadCappingHistory() {
        // This read is keyed by the child_id stored at sign-in, so it relies on the user
        // LoginActivity saved in the session.
        FirebaseDatabase.getInstance().getReference("CappingHistory").child(SM.getUser().getChild_id())
                .addListenerForSingleValueEvent(new Loaded() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A member with no history keeps whatever capping history the session
                        // already had.
                        if (snapshot.getValue() != null) SM.setCappingHistory(snapshot.getValue(CappingHistory.class));
                        loadUser();
                    }
                });
    }

    private void loadUser() {
        FirebaseDatabase.getInstance().getReference(commons.USER_OBJECT).orderByChild("child_id")
                .equalTo(SM.getUser().getChild_id()).addListenerForSingleValueEvent(new Loaded() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Replaces the stored user with the server copy; if no record matches, the
                        // sign-in copy stays.
                        for (DataSnapshot ds : snapshot.getChildren()) SM.setUser(ds.getValue(UserObject.class));
                        // The stamp is in seconds: the millisecond clock divided by 1000.
                        SM.setTimeStamp(System.currentTimeMillis() / 1000);
                        boolean stored = false;
                        // Scans the local table for this user's key and adds the user only when
                        // absent, so repeated launches keep a single local row.
                        for (UserObject obj : db.viewUserObject()) {
                            if (obj.getKey().equals(SM.getUser().getKey())) stored = true;
                        }
                        if (!stored) db.addUserObject(SM.getUser());
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }

    /**
     * Lets each step override only onDataChange. Being static, it holds no reference to the
     * activity.
     */
    private abstract static class Loaded implements ValueEventListener {
        @Override
        public void onCancelled(DatabaseError databaseError) {
            Log.e(TAG, "load cancelled");
        }
    }
}
