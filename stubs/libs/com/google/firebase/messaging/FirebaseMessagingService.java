/*
 * STAND-IN for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging), whose push
 * service can't be had here. A plain started Service: an intent with the action NEW_TOKEN and the extra "token" keeps
 * that token where FirebaseMessaging.getToken() reads it and calls onNewToken, any other intent is a push message whose
 * extras are its data and calls onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** The action of the intent that declares the service in the manifest. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    /** The action of an intent that hands a new token to the service. */
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                // from now on getToken() answers this token, as the real service does
                FirebaseMessaging.getInstance().keep(intent.getStringExtra("token"));
                onNewToken(intent.getStringExtra("token"));
            } else if (intent.getExtras() != null) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
