/*
 * Drives the Firebase messaging service directly with RemoteMessage bundles and inspects what the
 * notification manager then holds. receive creates a fresh service for each message, delivers it,
 * and returns the notification posted with id 0, or null if none was posted. notificationMessage
 * builds the bundle in FCM's key format, with an optional picture URL. The tests check the
 * channel, the texts, the big picture and the intent that the notification opens.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

public class PushTest extends AppTest {

    static Notification receive(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Every delivered message gets a "from" sender set here.
        message.putString("from", "sender");
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 0 is looked up; a notification posted under another id would read as null.
        return shadowOf(manager).getNotification(0);
    }

    static Bundle notificationMessage(String picture) {
        Bundle message = new Bundle();
        // Setting "gcm.n.e" to "1" marks the bundle as a notification message, so RemoteMessage
        // exposes the title and body keys that follow. Without it, the message is data-only.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "New templates");
        message.putString("gcm.notification.body", "Two more designs");
        if (picture != null) {
            message.putString("picture", picture);
        }
        return message;
    }

    @Test
    public void notificationOpensTheSplashWithThePicture() throws Exception {
        // The picture is a 4 by 4 PNG written to the app cache and passed as a file URI, so the
        // big picture loads from local storage.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = picture.toURI().toString();
        Notification notification = receive(notificationMessage(url));
        assertEquals("default", notification.getChannelId());
        assertEquals("New templates", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two more designs", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE));
        // The content intent is a PendingIntent; its shadow gives back the wrapped Intent, which
        // carries the picture URL under FCM_PARAM.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(url, open.getStringExtra(MyFirebaseMessagingService.FCM_PARAM));
    }

    @Test
    public void notificationWithoutAPictureHasNoBigPicture() {
        Notification notification = receive(notificationMessage(null));
        assertEquals("New templates", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(!notification.extras.containsKey(Notification.EXTRA_PICTURE));
        // Without a picture, the opening intent carries no "picture" extra.
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("picture"));
    }

    @Test
    public void dataOnlyMessagePostsNothingAndANewTokenIsOnlyLogged() {
        Bundle data = new Bundle();
        data.putString("picture", "https://example.com/p.png");
        // This bundle lacks "gcm.n.e", so the service posts nothing and receive returns null.
        assertNull(receive(data));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1");
        // A new token only goes to the log, checked as the first entry under this tag.
        assertEquals("Refreshed token: token-1", ShadowLog.getLogsForTag("MyFirebaseMessaging_1").get(0).msg);
    }
}
