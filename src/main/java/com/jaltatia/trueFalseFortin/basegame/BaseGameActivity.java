/*
 * Declares the two sign-in callbacks that a subclass must implement, and adds nothing else to
 * AppCompatActivity.
 */
package com.jaltatia.trueFalseFortin.basegame;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of HomeScreen, with its Play Games sign-in callbacks. This app starts no sign-in,
 * so neither callback is ever called.
 */
public abstract class BaseGameActivity extends AppCompatActivity {

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
