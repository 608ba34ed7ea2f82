/*
 * STAND-IN for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose service can't be had here.
 * Only the members the app calls. The push token is an id made on the device: a random UUID made the first time it is
 * asked for and kept in the app's own storage, so it stays the same from one start to the next, as a real token does.
 * It is handed out through a completed Task, as the real getToken() does.
 */
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final String STORE = "com.google.firebase.messaging";

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        String token = store().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            keep(token);
        }
        return Tasks.forResult(token);
    }

    /** A token delivered as new (FirebaseMessagingService): getToken() answers it from then on. */
    synchronized void keep(String token) {
        store().edit().putString("token", token).apply();
    }

    private static SharedPreferences store() {
        return application().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** The running app (the real library is handed it when the process starts; this stand-in asks the framework). */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
