package com.jaltatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenSession {
    public static final String KEY = "aa";
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "PicVote_Token";
    // Constructor

    public TokenSession(Context context) {
        this._context = context;
        // PRIVATE_MODE lets only this app read the preferences file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is reused for every write made through this session.
        editor = pref.edit();
    }
    //Store token

    public void setToken(String token) {
        // Storing token in pref
        editor.putString("token", token);
        // commit changes
        editor.commit();
    }


    public String getToken() {

        // Gives an empty string when no token has been saved.
        return pref.getString("token", "");
    }


}
