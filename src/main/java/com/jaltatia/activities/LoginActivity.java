/*
 * Checks the typed id and password, then looks up members by child_id once. On a password match it
 * stores the member and the login flag in the session and hands back to SplashActivity, which
 * loads the rest. A progress dialog covers the lookup and is hidden on both result and
 * cancellation.
 */
package com.jaltatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.jaltatia.R;
import com.jaltatia.models.UserObject;
import com.jaltatia.utils.commons;

/**
 * Signs a member in with the child id and the password kept in the member's parent_username
 * field (where ChangePasswordActivity checks and writes it), then goes back through SplashActivity.
 */
public class LoginActivity extends ActivityBase {
    EditText childId;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        childId = findViewById(R.id.child_id);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is upper-cased and trimmed, so " ab12 " is looked up as "AB12". The
                // password is only trimmed, so its case must match.
                login(childId.getText().toString().toUpperCase().trim(), password.getText().toString().trim());
            }
        });
    }

    private void login(String id, final String pass) {
        // Empty fields stop here with an error mark, before any dialog or query.
        if (TextUtils.isEmpty(id)) {
            childId.setError("?");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            password.setError("?");
            return;
        }
        showpDialog();
        FirebaseDatabase.getInstance().getReference(commons.USER_OBJECT).orderByChild("child_id").equalTo(id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        hidepDialog();
                        // When no child has this id, only a toast is shown and the screen stays
                        // open for another try.
                        if (!snapshot.hasChildren()) {
                            Toast.makeText(LoginActivity.this, "No member with this id", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Each member with this child_id is checked in turn, and every one whose
                        // stored value differs shows its own toast.
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            UserObject user = ds.getValue(UserObject.class);
                            if (pass.equals(user.getParent_username())) {
                                // The session is written before SplashActivity starts, since its
                                // getLogin check and later loads read this user.
                                SM.setUser(user);
                                SM.setLogin(true);
                                startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                                // Finishing keeps Back from returning to the sign-in form.
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, "check your password", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On cancel the dialog closes with no message.
                        hidepDialog();
                    }
                });
    }
}
