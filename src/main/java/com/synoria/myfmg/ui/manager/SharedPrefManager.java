/*
 * Keeps one instance bound to the application context, and reads and writes a single token entry
 * in its own preferences file.
 */
package com.synoria.myfmg.ui.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Garde le token push de l'appareil dans les préférences, là où MainActivity.updateToken() le relit.
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "push_token";
    private static final String KEY_DEVICE_TOKEN = "token";

    private static SharedPrefManager mInstance;
    private final Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context.getApplicationContext();
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        // A call from another application context replaces the instance, so the stored context
        // always matches the latest caller's application.
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public boolean saveDeviceToken(String token) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded.
        return sharedPreferences.edit().putString(KEY_DEVICE_TOKEN, token).commit();
    }

    public String getDeviceToken() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // null until a token has been saved.
        return sharedPreferences.getString(KEY_DEVICE_TOKEN, null);
    }
}
