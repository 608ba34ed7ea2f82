/*
 * Handles broadcasts with the action "ON_NEW_TOKEN". It stores the token and device extras in the
 * private "profil" preferences and, when those preferences hold a nonzero user_id, registers the
 * device with the server. registerDevice first posts the stored login to an endpoint list and
 * copies each returned LIBELLE/URL pair into the matching static field of Constants. Only after
 * that does it post the user id, token and device to Constants.url_register_device. Both requests
 * run on one lazily created static Volley queue, failures are only logged or printed, and nothing
 * is returned to the caller.
 */
package com.synoria.myfmg.ui.connect.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalReceiver extends BroadcastReceiver {

    /**
     * Set to the context of the latest onReceive call; each broadcast overwrites it.
     */
    public Context mContext;

    /**
     * Shared by every instance and every call, so all requests go through a single queue; stays
     * null until getQueue first runs.
     */
    private static RequestQueue sQueue;

    /**
     * Synchronized so two threads calling at once cannot each build a queue; the application
     * context is used so the long-lived queue does not hold on to a short-lived receiver or
     * activity context.
     */
    private static synchronized RequestQueue getQueue(Context ctx) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return sQueue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;

        // Any other action is ignored; calling equals on the literal means a null action simply
        // fails the test.
        if ("ON_NEW_TOKEN".equals(intent.getAction())) {

            // A missing extra yields null, which is written to the preferences as is.
            String token = intent.getStringExtra("token");
            String device = intent.getStringExtra("device");

            //save token to shared preferences
            SharedPreferences sharedPref = context.getSharedPreferences("profil", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("token", token);
            editor.putString("device", device);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the receiver does not block on storage.
            editor.apply();

            //there is actually a user logged in so we save the device
            if (sharedPref.getInt("user_id", 0) != 0) {
                // Passes the values just received rather than rereading them from the preferences.
                registerDevice(context, sharedPref.getInt("user_id", 0), token, device);
            }

        }
    }

    /**
     * Met à jour les URLs de l'API puis enregistre le device de l'utilisateur
     */
    public static void registerDevice(Context ctx, final int usr_id, final String token, final String device) {

        // Sends two POSTs in a chain. The second POST, to url_register_device, goes out only after
        // the first returns STATUS "OK" with a URLS array. All calls share one request queue.
        RequestQueue queue = getQueue(ctx);

        // Final so the anonymous request can read it; the login is read when Volley builds the
        // request body, not when this method is called.
        final SharedPreferences sharedPref = ctx.getSharedPreferences("profil", Context.MODE_PRIVATE);



        String url_connexion = Constants.url_api_urls;
        url_connexion = Constants.url_api_urls_districom;

        // First request of the chain: its success callback updates the URLs and then queues the
        // second request.
        StringRequest sr = new StringRequest(Request.Method.POST, url_connexion, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty body ends the chain with no URL update and no registration.
                if (!response.equals("")) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        // A missing STATUS, or any value other than "OK", skips both the URL
                        // update and the registration.
                        if (jo.has("STATUS") && jo.getString("STATUS").equals("OK")) {
                            // Without a URLS array nothing is changed and the device is not
                            // registered.
                            if (jo.has("URLS")) {
                                JSONArray ja = jo.getJSONArray("URLS");
                                // Entries are applied in order; an entry lacking LIBELLE or URL
                                // makes getString throw, which leaves the earlier updates in place
                                // and skips registration.
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject url_obj = ja.getJSONObject(i);

                                    // Labels not listed below fall through and are ignored; if a
                                    // label appears twice the later URL wins, e.g. two "login"
                                    // entries leave url_user_login holding the second one.
                                    switch (url_obj.getString("LIBELLE")) {
                                        case "battle_check" : {
                                            Constants.url_battle_check = url_obj.getString("URL");
                                            break;
                                        }
                                        case "update_profil" : {
                                            Constants.url_update_profil = url_obj.getString("URL");
                                            break;
                                        }
                                        case "forgot" : {
                                            Constants.url_user_forgot = url_obj.getString("URL");
                                            break;
                                        }
                                        case "module_quiz" : {
                                            Constants.url_module_quiz = url_obj.getString("URL");
                                            break;
                                        }
                                        // Sets the address of the second request; if the list has
                                        // no register_device entry, whatever Constants held before
                                        // is used.
                                        case "register_device" : {
                                            Constants.url_register_device = url_obj.getString("URL");
                                            break;
                                        }
                                        case "json" : {
                                            Constants.url_json_dataset = url_obj.getString("URL");
                                            break;
                                        }
                                        case "like" : {
                                            Constants.url_like_module = url_obj.getString("URL");
                                            break;
                                        }
                                        case "login" : {
                                            Constants.url_user_login = url_obj.getString("URL");
                                            break;
                                        }
                                        case "read_notifications" : {
                                            Constants.url_read_notifications = url_obj.getString("URL");
                                            break;
                                        }
                                        case "battle_inscription": {
                                            Constants.url_battle_inscription = url_obj.getString("URL");
                                            break;
                                        }
                                        case "battle_reponse": {
                                            Constants.url_battle_reponse = url_obj.getString("URL");
                                            break;
                                        }
                                        case "battle_check_duel": {
                                            Constants.url_battle_check_duel = url_obj.getString("URL");
                                            break;
                                        }
                                        case "login_infos": {
                                            Constants.url_user_login_infos = url_obj.getString("URL");
                                            break;
                                        }
                                    }
                                }

                                // Read after the loop so it reflects any register_device entry in
                                // this same response.
                                String url_connexion = Constants.url_register_device;

                                // The response body is ignored.
                                StringRequest sr = new StringRequest(Request.Method.POST, url_connexion, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                    }
                                }, new Response.ErrorListener() {
                                    // A failed registration is only logged and is not retried
                                    // here.
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        //Failure Callback
                                        Log.i("VOLLEY ERROR", error.toString());

                                    }
                                }){
                                    @Override
                                    protected Map<String,String> getParams(){
                                        // usr_id is sent as its decimal text, e.g. 42 becomes
                                        // "42".
                                        Map<String,String> params = new HashMap<String,String>();
                                        params.put("id", String.valueOf(usr_id));
                                        params.put("token", token);
                                        params.put("device", device);

                                        return params;
                                    }
                                };


                                // Added from inside the first request's callback, so it can only
                                // go out after the URL list has been applied.
                                queue.add(sr);
                            }


                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed; the chain stops, and the URL fields keep
                        // whatever values were set before the exception.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // A failed URL request is only logged, so neither the URLs nor the device registration
            // are updated.
            @Override
            public void onErrorResponse(VolleyError error) {
                //Failure Callback
                Log.i("VOLLEY ERROR", error.toString());

            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String,String>();
                // "urls" is sent with an empty value, and the login falls back to "" when none is
                // stored.
                params.put("urls", "");
                params.put("login", sharedPref.getString("login", ""));

                return params;
            }
        };
        // Queuing returns at once; the rest of the chain runs later in the callbacks.
        queue.add(sr);

    }
}
