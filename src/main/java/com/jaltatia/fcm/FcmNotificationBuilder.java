/*
 * Builds one push message through chained setters, starting from initialize() and ending with
 * send(). send() starts a new thread that packs the sender's title, text, name, uid and token
 * under data and addresses the message to the receiver's token. It posts this as JSON with the
 * server key in the Authorization header. Nothing is returned to the caller; the response code or
 * the failure only goes to the log.
 */
package com.jaltatia.fcm;

import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one data message through the messaging server: "to" the receiver's token, with the data
 * keys MyFirebaseMessagingService reads. The POST runs off the main thread; a failure is logged.
 */
public class FcmNotificationBuilder {
    private static final String TAG = "FcmNotificationBuilder";
    /** The messaging server's send endpoint. */
    public static String FCM_URL = "https://fcm.googleapis.com/fcm/send";
    /** Placeholder: set the project's own FCM server key. */
    public static String SERVER_KEY = "YOUR_SERVER_KEY";

    private String mTitle;
    private String mMessage;
    private String mUsername;
    private String mUid;
    private String mFirebaseToken;
    private String mReceiverFirebaseToken;

    /**
     * Private, so every builder starts from initialize().
     */
    private FcmNotificationBuilder() {
    }

    public static FcmNotificationBuilder initialize() {
        return new FcmNotificationBuilder();
    }

    public FcmNotificationBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public FcmNotificationBuilder message(String message) {
        mMessage = message;
        return this;
    }

    public FcmNotificationBuilder username(String username) {
        mUsername = username;
        return this;
    }

    public FcmNotificationBuilder uid(String uid) {
        mUid = uid;
        return this;
    }

    public FcmNotificationBuilder firebaseToken(String firebaseToken) {
        mFirebaseToken = firebaseToken;
        return this;
    }

    public FcmNotificationBuilder receiverFirebaseToken(String receiverFirebaseToken) {
        mReceiverFirebaseToken = receiverFirebaseToken;
        return this;
    }

    /**
     * Returns at once. The thread reads the fields when it runs, so set them all before calling.
     */
    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject();
                    // org.json drops a key whose value is null, so any field never set is left out
                    // of the message.
                    data.put("title", mTitle);
                    data.put("text", mMessage);
                    data.put("username", mUsername);
                    data.put("uid", mUid);
                    data.put("fcm_token", mFirebaseToken);
                    JSONObject body = new JSONObject();
                    body.put("to", mReceiverFirebaseToken);
                    body.put("data", data);

                    // Android forbids network calls on the main thread, which is why this runs on
                    // the worker thread.
                    HttpURLConnection connection = (HttpURLConnection) new URL(FCM_URL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    // The header value is "key=" followed by SERVER_KEY.
                    connection.setRequestProperty("Authorization", "key=" + SERVER_KEY);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // Reading the response code completes the request. The code is only logged, so
                    // a rejected send looks the same to the caller as a delivered one.
                    Log.d(TAG, "send: " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "send failed", e);
                }
            }
        }).start();
    }
}
