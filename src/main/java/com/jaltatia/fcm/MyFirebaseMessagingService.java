package com.jaltatia.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltatia.R;
import com.jaltatia.activities.MainActivity;
import com.jaltatia.utils.SessionManager;
import com.jaltatia.utils.TokenSession;
import com.jaltatia.utils.commons;

/**
 * Stores refreshed FCM tokens and turns data messages into a single notification that opens
 * MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    SessionManager SM;
    TokenSession TS;

    /**
     * Called if the FCM registration token is updated, including when it is initially generated.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d(TAG, "Refreshed token received");

        TS = new TokenSession(getBaseContext());
        SM = new SessionManager(getBaseContext());

        TS.setToken(token);

    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Any key missing from the payload yields null, which is passed on as is.
            final String title = remoteMessage.getData().get("title");
            final String message = remoteMessage.getData().get("text");
            final String senderUserName = remoteMessage.getData().get("username");
            final String senderUserKey = remoteMessage.getData().get("uid");
            final String tokens = remoteMessage.getData().get("fcm_token");

            // Channels exist only from API 26. The channel must exist before notify there, or the
            // notification is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // To create a Notification Channel
                createNotifChannel(this);
            }

            sendNotification(title, message, senderUserName, senderUserKey, tokens);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotifChannel(Context context) {
        String channelId = commons.NOTIF_CHANNEL_ID;
        String channelName = "MyApp events";
        String channelDescription = "MyApp event controls";
        boolean channelShowBadge = false;
        // On API 26+ sound comes from the channel, so LOW importance keeps it silent and setSound
        // is ignored. A channel's importance is not changed by re-creating it with the same id.
        int channelImportance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notifChannel;

        notifChannel = new NotificationChannel(channelId, channelName, channelImportance);
        {
            notifChannel.setDescription(channelDescription);
            notifChannel.setShowBadge(channelShowBadge);
            notifChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
        NotificationManager notifManager = context.getSystemService(NotificationManager.class);
        notifManager.createNotificationChannel(notifChannel);
        Log.d(TAG, "createNotifChannel: created=" + channelId);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody, String senderUserName, String senderUserKey, String tokens) {
        // The extras name the sender; CLEAR_TOP reuses an existing instance instead of stacking
        // another.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(commons.ARG_RECEIVER,senderUserName);
        intent.putExtra(commons.ARG_RECEIVER_KEY,senderUserKey);
        intent.putExtra(commons.ARG_FIREBASE_TOKEN,tokens);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once. Extras are not part of its
        // identity, so request code 0 reuses the last one; FLAG_UPDATE_CURRENT gives it these extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId(commons.NOTIF_CHANNEL_ID)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
