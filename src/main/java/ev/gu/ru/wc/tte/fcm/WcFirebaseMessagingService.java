/*
 * Receives push messages, logs their sender, data payload and notification body, then posts a
 * system notification titled with the app name whose body is the payload's "message" entry.
 * Tapping it opens MainActivity. Each notification gets an id from createID, so earlier ones are
 * normally kept rather than replaced, and on Android O or later the channel is registered before
 * posting.
 */
package ev.gu.ru.wc.tte.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.ui.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class WcFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Fully qualified runtime class name, used as the log tag.
     */
    private String TAG = getClass().getName();
    public static final String TOPIC_MATCH_RESULT = "matches";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // Runs for every message; if the data has no "message" key the body is null and a
        // notification is still posted.
        sendNotification(getString(R.string.app_name), remoteMessage.getData().get("message"));
    }

    public static String getTopic(String language) {
        // For example, getTopic("en") returns "matches_en".
        return TOPIC_MATCH_RESULT + "_" + language;
    }

    private void sendNotification(String title, String body) {
        int notificationId = createID();
        Intent intent = new Intent(this, MainActivity.class);
        // Brings an existing MainActivity forward, finishing activities above it, instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_noti)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; registering the same channel id again does not create a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "GuideWorldCup2018", NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    /**
     * Formats now as day, hour, minute and second, e.g. the 14th at 18:30:05 gives 14183005, then
     * adds a random int; int overflow wraps, so any int, even a negative one, can result. If
     * anything throws, the error is logged and 0 is returned.
     */
    public int createID(){
        Date now = new Date();
        Random random = new Random();
        int id = 0;
        try {
            id = Integer.parseInt(new SimpleDateFormat("ddHHmmss",  Locale.US).format(now)) + random.nextInt();
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return id;
    }
}
