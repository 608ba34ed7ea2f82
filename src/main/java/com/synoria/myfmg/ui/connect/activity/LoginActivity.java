/*
 * Decides at start-up whether to show the login form or open a session straight away, and handles
 * the form's two actions with Volley POST requests. onCreate checks the intent extras and then the
 * stored profile, in a fixed order. login() and forgot() post form fields and read the STATUS
 * field of the JSON reply. Every successful path ends in openSession, which waits for DataSync
 * before it writes user_id and login, so a stored user_id also means the data was synced.
 */
package com.synoria.myfmg.ui.connect.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.helper.DataSync;
import com.synoria.myfmg.ui.connect.helper.GlobalReceiver;
import com.synoria.myfmg.ui.helper.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Entrée de l'appli de formation : connexion par identifiant et mot de passe (url_user_login), mot de passe oublié
 * (url_user_forgot). Ouverte par l'appli terrain avec l'utilisateur ("id", "login"), la session s'ouvre sans mot de
 * passe ; après une déconnexion ("LOGOUT"), le formulaire s'affiche. Une session ouvre MainActivity une fois les
 * données de l'utilisateur synchronisées, avec les préférences "profil" user_id et login.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText mLoginEdit;
    private EditText mPasswordEdit;
    private View mProgress;
    /**
     * The "profil" preferences: openSession writes user_id and login here and reads token and
     * device.
     */
    private SharedPreferences sharedPref;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_activity_login);

        sharedPref = getSharedPreferences("profil", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(this);

        mLoginEdit = findViewById(R.id.login_login_edit);
        mPasswordEdit = findViewById(R.id.login_password_edit);
        mProgress = findViewById(R.id.login_progress);
        findViewById(R.id.login_button).setOnClickListener(v -> login());
        findViewById(R.id.login_forgot_text).setOnClickListener(v -> forgot());

        Bundle extras = getIntent().getExtras();
        // The logout extra is checked first, so it wins even when an id is also present; a plain
        // launch has null extras and falls through to the stored user_id.
        if (extras != null && "SUCCEEDED".equals(extras.getString("LOGOUT"))) {
            Toast.makeText(this, R.string.connect_logged_out, Toast.LENGTH_SHORT).show();
        } else if (extras != null && extras.getInt("id", 0) != 0) {
            // L'appli terrain a déjà identifié l'utilisateur.
            openSession(extras.getInt("id"), extras.getString("login", ""));
        } else if (sharedPref.getInt("user_id", 0) != 0) {
            // Session en cours : ses données sont déjà là.
            startActivity(new Intent(this, MainActivity.class));
            // finish() keeps the login screen out of the back stack once MainActivity opens.
            finish();
        }
    }

    private void login() {
        final String login = mLoginEdit.getText().toString().trim();
        // The password is not trimmed, unlike the login, so leading and trailing spaces are sent.
        final String password = mPasswordEdit.getText().toString();
        if (login.equals("") || password.equals("")) {
            alert(getString(R.string.connect_login_empty));
            return;
        }
        // On success the progress view stays up, because openSession keeps it visible until the
        // sync ends.
        mProgress.setVisibility(View.VISIBLE);
        StringRequest sr = new StringRequest(Request.Method.POST, Constants.url_user_login, response -> {
            try {
                JSONObject jo = new JSONObject(response);
                // USR_ID is read as a string and parsed: {"STATUS":"OK","USR_ID":"42"} opens a
                // session for user 42, and a non-numeric USR_ID ends in the catch below.
                if (jo.has("STATUS") && jo.getString("STATUS").equals("OK")) {
                    openSession(Integer.parseInt(jo.getString("USR_ID")), login);
                    return;
                }
                // A reply whose STATUS is missing or not OK counts as wrong credentials.
                mProgress.setVisibility(View.GONE);
                alert(getString(R.string.connect_login_wrong));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                mProgress.setVisibility(View.GONE);
                alert(getString(R.string.connect_error));
            }
        }, error -> {
            Log.i("VOLLEY ERROR", error.toString());
            mProgress.setVisibility(View.GONE);
            alert(getString(R.string.connect_error));
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", login);
                params.put("password", password);
                return params;
            }
        };
        requestQueue.add(sr);
    }

    private void forgot() {
        final String login = mLoginEdit.getText().toString().trim();
        if (login.equals("")) {
            alert(getString(R.string.connect_forgot_empty));
            return;
        }
        StringRequest sr = new StringRequest(Request.Method.POST, Constants.url_user_forgot, response -> {
            try {
                JSONObject jo = new JSONObject(response);
                // A missing STATUS gives the same message as an unknown login.
                alert(getString(jo.has("STATUS") && jo.getString("STATUS").equals("OK")
                        ? R.string.connect_forgot_sent : R.string.connect_forgot_unknown));
            } catch (JSONException e) {
                e.printStackTrace();
                alert(getString(R.string.connect_error));
            }
        }, error -> {
            Log.i("VOLLEY ERROR", error.toString());
            alert(getString(R.string.connect_error));
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", login);
                return params;
            }
        };
        requestQueue.add(sr);
    }

    /** Synchronise les données de l'utilisateur, l'enregistre comme connecté, puis ouvre MainActivity. */
    private void openSession(final int usr_id, final String login) {
        mProgress.setVisibility(View.VISIBLE);
        DataSync.run(this, usr_id, login, ok -> {
            mProgress.setVisibility(View.GONE);
            // On a sync failure nothing is stored, so the next launch still shows the form.
            if (!ok) {
                alert(getString(R.string.connect_error));
                return;
            }
            // The profile is written only after a successful sync, which is what lets onCreate
            // open MainActivity directly from a stored user_id.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("user_id", usr_id);
            editor.putString("login", login);
            editor.apply();
            // Jeton déjà reçu (GlobalReceiver l'a gardé) : le device de cet utilisateur est enregistré.
            String token = sharedPref.getString("token", "");
            // An empty token skips the device registration.
            if (!token.equals("")) {
                // The application context is used because this activity finishes right after this
                // call.
                GlobalReceiver.registerDevice(getApplicationContext(), usr_id, token, sharedPref.getString("device", ""));
            }
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        });
    }

    private void alert(String message) {
        // The empty OK listener only dismisses the dialog; the back key or a touch outside also
        // closes it.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(true)
                .setPositiveButton("OK", (dialog, id) -> { })
                .create().show();
    }
}
