/*
 * Screen that replaces the value kept in the session user's parent_username field. Update first
 * validates both inputs, then compares the trimmed old input with that stored value. On a match it
 * writes the trimmed new input to UserObject/<key>/parent_username in Firebase. Only once that
 * write succeeds does it save the user to the session and close the screen; a failed write shows
 * the error and keeps the screen open.
 */
package com.jaltatia.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jaltatia.R;
import com.jaltatia.models.UserObject;
import com.jaltatia.utils.SessionManager;

public class ChangePasswordActivity extends ActivityBase {
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Hides ActivityBase's SM; both hold a session built for this activity.
     */
    SessionManager SM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        SM = new SessionManager(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Change Password");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_arrow_white_24dp);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && stops early, so when the old field fails its check the new field is not
                // checked and gets no error mark yet.
                if (check_old_password() && check_new_password()) {
                    // The input is trimmed, so leading or trailing spaces do not affect the match.
                    if (oldPassword.getText().toString().trim().equals(SM.getUser().getParent_username())) {

                        showpDialog();
                        // The user object is changed here before the write, but the session is
                        // saved with it only in the success callback.
                        final UserObject userObject = SM.getUser();
                        userObject.setParent_username(newPassword.getText().toString().trim());

                        // Writes only this one child under the user's key and leaves the other
                        // stored fields as they are.
                        DatabaseReference userRef = FirebaseDatabase.getInstance().getReference("UserObject").child(userObject.getKey());
                        userRef.child("parent_username").setValue(userObject.getParent_username()).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // Saving locally only after the server confirms keeps the session
                                // in step with the database; finish then closes the screen.
                                SM.setUser(userObject);
                                Toast.makeText(ChangePasswordActivity.this, "update password success!!!", Toast.LENGTH_SHORT).show();
                                hidepDialog();
                                finish();
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(ChangePasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                // Hides the progress dialog so the user can retry, and the screen
                                // stays open.
                                hidepDialog();
                            }
                        });
                    } else Toast.makeText(ChangePasswordActivity.this, "check your old password", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Valid means at least four characters (length above 3), counted before trimming. A shorter
     * value gets an error mark, while an empty field returns false with no mark.
     */
    public boolean check_old_password() {
        if (!TextUtils.isEmpty(oldPassword.getText())) {
            if (oldPassword.getText().length() > 3) {
                return true;
            } else {
                oldPassword.setError("?");
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule as check_old_password, applied to the new password field.
     */
    public boolean check_new_password() {
        if (!TextUtils.isEmpty(newPassword.getText())) {
            if (newPassword.getText().length() > 3) {
                return true;
            } else {
                newPassword.setError("?");
                return false;
            }
        } else {
            return false;
        }
    }

}
