/*
 * Turns push traffic into app behaviour. A new device token goes to TokenManager, and each data
 * message becomes a notification whose tap starts MainActivity, carrying the message's url extra
 * when there is one. The title falls back to the app name and the text to an empty string.
 */
package service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.activity.MainActivity;

import java.util.Map;

/**
 * Service push de l'application : un nouveau token va à TokenManager ; un message devient une notification dont la
 * touche ouvre MainActivity sur son "url" (données du message : title, message, url).
 */
public class PushMessagingService extends FirebaseMessagingService {

    /**
     * The same id names the channel created on Android O and later and the channel the builder
     * posts to.
     */
    private static final String CHANNEL_ID = "notifications";

    @Override
    public void onNewToken(String token) {
        new TokenManager(getApplicationContext()).storeToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.containsKey("title") ? data.get("title") : getString(R.string.app_name);
        String message = data.containsKey("message") ? data.get("message") : "";

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data.containsKey("url")) {
            intent.putExtra("url", data.get("url"));
        }
        // Serves both as the PendingIntent request code and as the notification id. Distinct
        // request codes keep FLAG_UPDATE_CURRENT from overwriting the url extra of an earlier
        // notification's intent, and distinct ids keep earlier notifications shown. The mask keeps
        // the low 28 bits, so the value is never negative.
        int id = (int) (System.currentTimeMillis() & 0xfffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}
