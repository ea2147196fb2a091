/*
 * Persists the signed-in user, admin and capping settings, two timestamps and two flags in one
 * private SharedPreferences file named after the app's name string. Model objects are written as
 * JSON strings via Gson under fixed keys and parsed back on read, while the numbers and flags use
 * typed getters with defaults. Each setter commits synchronously through one shared editor. logout
 * drops only the user and capping-history entries and resets the login flag; clearall wipes every
 * key.
 */
package com.jaltatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jaltatia.R;
import com.jaltatia.models.AdminSetup;
import com.jaltatia.models.Capping;
import com.jaltatia.models.CappingHistory;
import com.jaltatia.models.UserObject;
import com.jaltatia.models.WithdrawAdminSetup;

public class SessionManager {
    public static final String KEY = "aa";
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;


    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(context.getString(R.string.app_name), PRIVATE_MODE);
        // The editor is created once and reused by every method, so any edit left pending is
        // written by whichever method commits next.
        editor = pref.edit();
    }



    public void setUser(UserObject objUser) {
        String userObjectJsonString = new Gson().toJson(objUser);
        editor.putString("user", userObjectJsonString);
        editor.commit();
    }

    public UserObject getUser() {
        Gson gson = new Gson();
        // With no stored user the default empty string reaches Gson, which yields null rather than
        // throwing, so callers must handle a null user.
        String json = pref.getString("user", "");

        System.out.println("get user---"+json);

        return gson.fromJson(json, UserObject.class);
    }

    public void setCappingHistory(CappingHistory objUser) {
        String userObjectJsonString = new Gson().toJson(objUser);
        editor.putString("cappingHistory", userObjectJsonString);
        editor.commit();
    }

    public CappingHistory getCappingHistory() {
        Gson gson = new Gson();
        String json = pref.getString("cappingHistory", "");

        System.out.println("get cappingHistory---"+json);

        return gson.fromJson(json, CappingHistory.class);
    }

    public void setWithdrawAdminSetup(WithdrawAdminSetup objUser) {
        String userObjectJsonString = new Gson().toJson(objUser);
        editor.putString("withdrawAdminSetup", userObjectJsonString);
        editor.commit();
    }

    public WithdrawAdminSetup getWithdrawAdminSetup() {
        Gson gson = new Gson();
        String json = pref.getString("withdrawAdminSetup", "");
        return gson.fromJson(json, WithdrawAdminSetup.class);
    }

    public void setAdminSetup(AdminSetup objUser) {
        String userObjectJsonString = new Gson().toJson(objUser);
        editor.putString("adminSetup", userObjectJsonString);
        editor.commit();
    }

    public AdminSetup getAdminSetup() {
        Gson gson = new Gson();
        String json = pref.getString("adminSetup", "");
        return gson.fromJson(json, AdminSetup.class);
    }

    public void setCapping(Capping objUser) {
        String userObjectJsonString = new Gson().toJson(objUser);
        editor.putString("capping", userObjectJsonString);
        editor.commit();
    }

    public Capping getCapping() {
        Gson gson = new Gson();
        String json = pref.getString("capping", "");
        return gson.fromJson(json, Capping.class);
    }






    public void setTimeStamp(long timestamp) {
        editor.putLong("timestamp", timestamp);
        editor.commit();
    }

    public long getTimeStamp() {

        // Returns 0 until setTimeStamp has been called.
        return pref.getLong("timestamp", 0);
    }

    public void setAdminUpdate(long admin_update) {
        editor.putLong("admin_update", admin_update);
        editor.commit();
    }

    public long getAdminUpdate() {

        return pref.getLong("admin_update", 0);
    }

    public void setLogin(Boolean flag) {
        editor.putBoolean("login", flag);
        editor.commit();
    }

    public Boolean getLogin() {
        // False until setLogin(true) has been called, and false again after logout or clearall.
        return pref.getBoolean("login", false);
    }
    public void setRateUs(Boolean flag) {
        editor.putBoolean("rateus", flag);
        editor.commit();
    }
    public Boolean getRateUs() {
        return pref.getBoolean("rateus", false);
    }

    public void logout() {
        // Putting null removes the key, so getUser afterwards falls back to the empty default and
        // returns null.
        editor.putString("user", null);
        editor.putBoolean("login",false);
        editor.putString("cappingHistory", null);
        editor.commit();
    } 
    public void clearall() {
        // Unlike logout, this also removes the rate-us flag and both timestamps, so every getter
        // returns its default afterwards.
        editor.clear();
        editor.commit();
    }

}
