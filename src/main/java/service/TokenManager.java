package service;

import android.content.Context;
import android.content.Intent;

import com.synoria.myfmg.ui.manager.SharedPrefManager;

/**
 * Reçoit le token push de l'appareil : le garde (SharedPrefManager) et le diffuse ("ON_NEW_TOKEN", extras token et
 * device) pour que l'appli connect enregistre l'appareil de l'utilisateur connecté (GlobalReceiver).
 */
public class TokenManager {

    public static final String ACTION_NEW_TOKEN = "ON_NEW_TOKEN";
    public static final String DEVICE = "android";

    private final Context mContext;

    public TokenManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public void storeToken(String token) {
        SharedPrefManager.getInstance(mContext).saveDeviceToken(token);

        Intent tokenReceived = new Intent(ACTION_NEW_TOKEN);
        tokenReceived.setPackage(mContext.getPackageName());
        tokenReceived.putExtra("token", token);
        tokenReceived.putExtra("device", DEVICE);
        mContext.sendBroadcast(tokenReceived);
    }
}
