/*
 * Receives Firebase Cloud Messaging pushes and shows each message that carries a notification
 * payload as a system notification. When the message data has a "picture" URL, the image is
 * downloaded and shown in an expanded big-picture view. Tapping the notification opens
 * SplashScreenActivity, with the picture value passed as an extra.
 */
package com.example.mycvmakerapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private final static String CHANNEL_NAME = "FCM";
    private final static String CHANNEL_DESC = "Firebase Cloud Messaging";
    public static final String FCM_PARAM = "picture";


    /**
     * Counts notifications posted by this service instance and is shown as the notification
     * number; it goes back to 0 whenever the service is recreated.
     */
    private int numMessages = 0;


    @Override
    public void onNewToken(String refreshedToken) {
        Log.d("MyFirebaseMessaging_1", "Refreshed token: " + refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        String from = remoteMessage.getFrom();
        Log.d("FROM", from);
        // Data-only messages, with no notification block, are received but produce nothing on
        // screen.
        if (notification != null) {
            sendNotification(notification, data);
        }
    }

    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Bundle bundle = new Bundle();
        bundle.putString(FCM_PARAM, data.get(FCM_PARAM));
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtras(bundle);

        PendingIntent pendingIntent;
        // On API 31 (S) and above a PendingIntent must state whether it is mutable or immutable,
        // so FLAG_IMMUTABLE is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
            // replaced by those of the newest message.
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this,
                    0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        String channelId = "default";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setContentInfo("Hello")
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher_round))
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setNumber(++numMessages)
                        .setSmallIcon(R.mipmap.ic_launcher_round);

        try {
            // The download runs synchronously on the thread that calls onMessageReceived. On an
            // IOException the notification is still posted, just without the big picture.
            String picture = data.get(FCM_PARAM);
            if (picture != null && !"".equals(picture)) {
                URL url = new URL(picture);
                InputStream pictureStream = url.openConnection().getInputStream();
                Bitmap bigPicture = BitmapFactory.decodeStream(pictureStream);
                pictureStream.close();
                notificationBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle().bigPicture(bigPicture)
                                .setSummaryText(notification.getBody())
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 (O) and above a notification is only shown on an existing channel, so the
        // channel is created before notify. Creating a channel that already exists does not reset
        // settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(CHANNEL_DESC);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            // The fixed id 0 makes each new notification replace the previous one rather than
            // stack beside it.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
