/*
 * Checks that a push message becomes one system notification. Robolectric builds and creates the
 * service, which is fed a message for the English matches topic, and the shadow notification
 * manager is read back. The data entry under "message" becomes the text, the title is fixed, and a
 * tap opens the home screen.
 */
package ev.gu.ru.wc.tte.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import ev.gu.ru.wc.tte.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messageBecomesNotificationOpeningHome() {
        WcFirebaseMessagingService service = Robolectric.buildService(WcFirebaseMessagingService.class).create().get();
        // The text travels only in the data map, under the key "message", next to the topic.
        service.onMessageReceived(new RemoteMessage("/topics/matches_en", Map.of("message", "France 4 - 2 Croatia"), null));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("World Cup 2018 Guide", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("France 4 - 2 Croatia", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent. Its shadow returns the wrapped intent, whose
        // component names the activity a tap opens.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
