/*
 * Base activity shared by the app's screens. On creation it builds a progress dialog that cannot
 * be cancelled and opens a session, and if no network is up it shows a warning. That warning's
 * retry button either closes it or restarts the app at the splash screen. Subclasses call
 * showpDialog and hidepDialog around their work and use the account checks. The boosting helpers
 * build a fixed, ordered table of eleven tiers and pick the highest tier whose two thresholds the
 * session user's level counts meet.
 */
package com.jaltatia.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaltatia.R;
import com.jaltatia.models.BoostingSetup;
import com.jaltatia.models.UserObject;
import com.jaltatia.utils.Dialogs;
import com.jaltatia.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class ActivityBase extends AppCompatActivity {
    /**
     * Session read by the boosting checks below; it is set in onCreate, so those checks must not
     * run before it.
     */
    SessionManager SM;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built first so that subclasses can call showpDialog right after super.onCreate.
        initpDialog();
        SM = new SessionManager(this);

        // Checked only once, at creation; losing the network later does not bring this dialog
        // back.
        if (!isConnected()) {
            Dialogs.warningDialog(this, getResources().getString(R.string.title_network_error),
                    getResources().getString(R.string.msg_network_error), false, false, "",
                    getResources().getString(R.string.retry),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Retry checks the live state again. If a connection is up now, the
                            // dialog just closes. If the device is still offline, this activity
                            // and the ones beneath it in the task are finished and SplashActivity
                            // starts anew.
                            if (isConnected()) {
                                sweetAlertDialog.dismissWithAnimation();
                            } else {
                                ActivityCompat.finishAffinity(ActivityBase.this);
                                startActivity(new Intent(ActivityBase.this, SplashActivity.class));
                            }
                        }
                    });
        }
    }

    public boolean isConnected() {
        // Returns false when the service is missing or there is no active network; a network that
        // is still connecting counts as connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Must run before showpDialog or hidepDialog, which use pDialog without a null check; onCreate
     * calls it first. Because the dialog is not cancelable, back does not close it and only
     * hidepDialog does.
     */
    public void initpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(getString(R.string.processing));
        pDialog.setMessage(getString(R.string.please_wait));
        pDialog.setCancelable(false);
    }

    public void showpDialog() {
        // The guard makes a second show while already showing do nothing.
        if (!pDialog.isShowing()) pDialog.show();
    }

    public void hidepDialog() {
        // The guard makes hiding an already hidden dialog do nothing.
        if (pDialog.isShowing()) pDialog.dismiss();
    }

    /**
     * True only for an account that is not blocked and is active; a blocked account fails even
     * when it is marked active.
     */
    public boolean checkUserAccountPremiumOrActiveLevelWalletUpdate(UserObject user) {
        return !user.isBlock_account() && user.isActive_account();
    }

    /**
     * Strictly positive: a joining wallet of 0 or less counts as empty.
     */
    public boolean checkUserWallet(UserObject user) {
        return user.getJoining_wallet() > 0;
    }

    /**
     * Builds a new list, and loads every drawable again, on each call. Tiers are added in rising
     * order, so the list index equals the tier id minus one (index 0 is id 1, index 10 is id 11).
     * checkBoostingAchiever relies on this order to scan from the highest tier down.
     */
    public List<BoostingSetup> boostiongSetupData() {
        List<BoostingSetup> boostingSetup = new ArrayList<>();
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.non_boosting), 1, "NON BOOSTING", 0, 0, 5, 15, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.star), 2, "STAR", 4, 0, 10, 40, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.silver), 3, "SILVER", 4, 15, 20, 40, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.gold), 4, "GOLD", 6, 30, 30, 40, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.platinum), 5, "PLATINUM", 8, 70, 40, 50, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.ruby), 6, "RUBY", 10, 100, 50, 50, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.diamond), 7, "DIAMOND", 10, 150, 50, 60, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.royal_diamond), 8, "ROYAL DIAMOND", 12, 200, 60, 65, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.blue_diamond), 9, "BLUE DIAMOND", 12, 300, 60, 75, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.ambessoder), 10, "AMBESSODER", 12, 500, 75, 100, ""));
        boostingSetup.add(new BoostingSetup(getResources().getDrawable(R.drawable.crown_ambessoder), 11, "CROWN AMBESSODER", 12, 1000, 100, 100, ""));
        return boostingSetup;
    }

    public BoostingSetup checkBoostingAchiever() {
        // Fallback returned when no tier's thresholds are met, built by the no-argument
        // constructor.
        BoostingSetup boostingSetup = new BoostingSetup();
        // Tests tiers from index 10 down to 0 and keeps the first match, so the highest qualifying
        // tier wins. For example, if indexes 10 to 5 fail and 4 passes, entry 4 (PLATINUM) is
        // returned, even though lower tiers may pass too.
        if (checkBoostingIndexData(10)) {
            boostingSetup = boostiongSetupData().get(10);
        } else if (checkBoostingIndexData(9)) {
            boostingSetup = boostiongSetupData().get(9);
        } else if (checkBoostingIndexData(8)) {
            boostingSetup = boostiongSetupData().get(8);
        } else if (checkBoostingIndexData(7)) {
            boostingSetup = boostiongSetupData().get(7);
        } else if (checkBoostingIndexData(6)) {
            boostingSetup = boostiongSetupData().get(6);
        } else if (checkBoostingIndexData(5)) {
            boostingSetup = boostiongSetupData().get(5);
        } else if (checkBoostingIndexData(4)) {
            boostingSetup = boostiongSetupData().get(4);
        } else if (checkBoostingIndexData(3)) {
            boostingSetup = boostiongSetupData().get(3);
        } else if (checkBoostingIndexData(2)) {
            boostingSetup = boostiongSetupData().get(2);
        } else if (checkBoostingIndexData(1)) {
            boostingSetup = boostiongSetupData().get(1);
        } else if (checkBoostingIndexData(0)) {
            boostingSetup = boostiongSetupData().get(0);
        }
        return boostingSetup;
    }

    /**
     * A tier passes when its first-level condition is at most the user's level_1 and its
     * second-level condition is at most the sum of level_2 through level_6. For example, level_1 =
     * 5 and levels 2 to 6 = 10, 8, 2, 0, 0 give a team total of 20, which passes any tier whose
     * conditions are at most 5 and at most 20.
     */
    private boolean checkBoostingIndexData(int index) {
        return boostiongSetupData().get(index).getCondition_first_level() <= SM.getUser().getLevel_1() && boostiongSetupData().get(index).getCondition_second_level()
                <= ( SM.getUser().getLevel_2() + SM.getUser().getLevel_3()+ SM.getUser().getLevel_4()+ SM.getUser().getLevel_5()+ SM.getUser().getLevel_6());
    }


}
