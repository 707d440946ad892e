package com.galmeza.telvetro.www.mti_telvetro.Commons.PushNotification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Controllers.SignIn;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a partial wake lock for
 * this service while the service does its work. When the service is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GcmIntentService extends IntentService {

    public static final String PUSH_MODE_KEY = "push_mode_key";

    /**
     * Values handed to MyApp.setPushMode. Every other push type sets 0.
     */
    public static final int INSPECTION_PUSH = 2;
    public static final int NA_PUSH = 1;
    public static final int GARAGE_PUSH = 4;
    int currentMode = 0;

    /**
     * A fixed id means each new notification replaces the previous one rather than stacking.
     */
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;


    private NotificationManager mNotificationManager;
    /* Time to show mit claim top screen when push in second */
    private static final int TIME_TO_SHOW_TOP_SCREEN_IN_SECOND = 3;

    private boolean isRemoved = false;

    public static final String TAG = "GCM Demo";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // An empty bundle posts nothing but still falls through to release the wake lock.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            LogManager.showErrorLog("RAW PUSH", extras.toString());
            /*
             * Filter messages based on message type. Since it is likely that
             * GCM will be extended in the future with new message types, just
             * ignore any message types you're not interested in, or that you
             * don't recognize.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                // Send-error and deleted-message events show the raw extras text as the
                // notification body.
                sendNotification("Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                sendNotification("Deleted messages on server: "
                        + extras.toString());

                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                // Any exception here is printed and swallowed so the wake lock below is always
                // released.
                try {
                    String message = extras.getString("message");
                    String type = extras.getString("type");
                    String statusCode = extras.getString("statusCode");
                    // A missing or unknown type maps to Other, so the switch never sees null. K4K,
                    // Garage and Other only reset the push mode and post nothing.
                    switch (PushType.fromString(type)) {
                        case NA:
                            ((MyApp) getApplication()).setPushMode(NA_PUSH);
                            sendNotification(message);
                            break;
                        case Inspection:
                            ((MyApp) getApplication()).setPushMode(INSPECTION_PUSH);
                            sendNotification(message);
                            break;
                        default:
                            ((MyApp) getApplication()).setPushMode(0);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Wire text is matched case-insensitively, so "ISP" and "isp" both give Inspection.
     */
    public enum PushType {
        Inspection("isp"),
        NA("na"),
        K4K("k4k"),
        Garage("garage"),
        Other("other");
        private String text;

        PushType(String text) {
            this.text = text;
        }

        public String getText() {
            return this.text;
        }

        /**
         * Null or unrecognised text returns Other instead of throwing as valueOf would.
         */
        public static PushType fromString(String text) {
            if (text != null) {
                for (PushType b : PushType.values()) {
                    if (text.equalsIgnoreCase(b.text)) {
                        return b;
                    }
                }
            }
            return Other;
        }
    }

    /**
     * Garage status codes are matched case-insensitively; an unknown or null code gives Other.
     */
    public enum StatusCodeGarage {
        waiting_for_appointment("G001"),
        waiting_for_part("G002"),
        appointed("G003"),
        repairing("G004"),
        repaired("G005"),
        car_received("G006"),
        Other("other");
        private String text;

        StatusCodeGarage(String text) {
            this.text = text;
        }

        public String getText() {
            return this.text;
        }

        public static StatusCodeGarage fromString(String text) {
            if (text != null) {
                for (StatusCodeGarage b : StatusCodeGarage.values()) {
                    if (text.equalsIgnoreCase(b.text)) {
                        return b;
                    }
                }
            }
            return Other;
        }
    }

    /**
     * Put the message into a notification and post it.
     * This is just one simple example of what you might choose to do with
     * a GCM message.
     */
    private void sendNotification(String msg) {


        Log.d("push", msg);
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, SignIn.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing SignIn activity at the top of the task,
        // which receives onNewIntent, instead of creating another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);


        NotificationCompat.Builder build;
        NotificationManager notificationManager = (NotificationManager) getSystemService (Context.NOTIFICATION_SERVICE);

        // Channels exist from API 26. Re-creating an existing channel id does not change its
        // importance, so calling this for every message keeps the first settings.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {

            String NOTIFICATION_CHANNEL_ID = "mit_claim_id";
            CharSequence notificationChannelName = "mit_claim_name";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, notificationChannelName, importance);
            // On a secure lock screen the notification appears but its content is hidden.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);


            notificationManager.createNotificationChannel(notificationChannel);

            build = new NotificationCompat.Builder(this,notificationChannel.getId());

        }else{
            // Before API 26 there are no channels, and the priority set below controls how
            // prominently the notification is shown.
            build = new NotificationCompat.Builder(this);
        }


        NotificationCompat.Builder mBuilder = build
                .setSmallIcon(R.drawable.img_muangthai_telvetro_small)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(msg)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        Notification notification = mBuilder.build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
