/*
 * Holds shared string constants and three static helpers: one formats today's date, one checks
 * whether each permission in REQUEST_PERMISSIONS is granted, and one asks the user for them. A
 * caller would check first and request only when the check returns false. The outcome of a request
 * arrives through the activity's permission-result callback, not as a return value.
 */
package com.jaltatia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class commons {
    /**
     * The activity's onRequestPermissionsResult receives this code, so a handler there must
     * compare against 233 to recognise this request.
     */
    private static final int REQUEST_PERMISSION_CODE = 233;
    private static final String[] REQUEST_PERMISSIONS = {
            (Manifest.permission.WRITE_EXTERNAL_STORAGE),

    };
    public static final String USER_OBJECT = "UserObject";
    public static final String ARG_RECEIVER = "receiver";
    public static final String ARG_FIREBASE_TOKEN = "firebaseToken";
    public static final String ARG_RECEIVER_KEY = "receiver_key";
    public static final String WALLETS_HISTORY = "WalletsHistory";
    public static final String QUIZ_OBJECT = "QuizObject";
    public static final String REWARD_OBJECT = "RewardObject";
    public static final String QUIZ_CONTEST_DATA_OBJECT = "QuizContestDataObject";
    public static final String NOTIF_CHANNEL_ID = "my_channel_01";
    public static final String SEND_WALLET_REQUEST = "Send_Wallet_Request";

    public static final String ADMIN = "Admin";

    public static final String WITHDRAW_REQUEST = "Withdraw_Request";

    public static final String WITHDRAW_ADMIN_SETUP = "WithdrawAdminSetup";
    public static final String BANK = "BANK";
    public static final String NEW_WORLD = "NW";
    public static final String ADS = "ADS";
    public static final String JOINING = "JOINING";

    public static final String WITHDRAW_OBJECT = "WithdrawObject";

    public static final String UPI = "UPI";



    public static String curr_date() {

        // Formats in the device's default time zone and locale, with day and month zero-padded to
        // two digits.
        Date currentTime = Calendar.getInstance().getTime();
        return new SimpleDateFormat("dd/MM/yyyy").format(currentTime);
    }

    public static boolean checkPermission(Context mContext) {
        // Runtime permissions start at API 23 (M); below that, permissions are granted at install
        // time, so true is returned without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : REQUEST_PERMISSIONS) {
                // Returns false at the first permission not granted, so true means every listed
                // permission is held.
                if (ActivityCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {

                    return false;
                }
            }
            return true;
        }else {
            return true;
        }

    }

    public static void requestPermission(Activity mActivity) {
        ActivityCompat.requestPermissions(mActivity, REQUEST_PERMISSIONS, REQUEST_PERMISSION_CODE);
    }
}
