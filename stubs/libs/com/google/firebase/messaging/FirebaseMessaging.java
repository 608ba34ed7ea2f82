/*
 * STAND-IN for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), whose service can't be had here.
 * Only the members the app calls. The push token is an id made on the device (a random UUID made the first time it is
 * asked for, then the same one for the life of the process), handed out through a completed Task as the real
 * getToken() does.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        synchronized (this) {
            if (token == null) {
                token = UUID.randomUUID().toString();
            }
            return Tasks.forResult(token);
        }
    }
}
