/*
 * Runs once per process before any activity starts, so Firebase is ready for every screen's
 * database and token calls.
 */
package com.jaltatia;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Initializes Firebase before any screen: every UserObject asks FirebaseInstanceId for its token.
 */
public class JaltatiaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
