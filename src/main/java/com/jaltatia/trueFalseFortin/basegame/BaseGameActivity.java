package com.jaltatia.trueFalseFortin.basegame;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the quiz screens. Play Games sign-in is not served for this app, so no sign-in
 * happens and neither callback is ever called.
 */
public abstract class BaseGameActivity extends AppCompatActivity {

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
