/*
 * Hosts every screen of the app in one activity: fragments are swapped into R.id.content_fragment
 * under a custom action bar, and a slide-out side menu opens them. On launch it opens one of three
 * screens: a web page when a notification URL is present, the profile screen when no profile code
 * is stored, or the home screen otherwise. It then re-registers the device's push token with the
 * server at most once every seven days and checks the Play Store for an in-app update, which a
 * remote-config flag can make mandatory. Static fields hold the current title, URL, mode, menu
 * state and action bar, and static getters expose them so fragments can read them without a
 * reference to the activity.
 */
package com.synoria.myfmg.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.adapter.LeftMenuAdapter;
import com.synoria.myfmg.ui.connect.activity.LoginActivity;
import com.synoria.myfmg.ui.fragment.AccueilFragment;
import com.synoria.myfmg.ui.fragment.InfoFragment;
import com.synoria.myfmg.ui.fragment.NotificationFragment;
import com.synoria.myfmg.ui.fragment.ProfilFragment;
import com.synoria.myfmg.ui.fragment.WebViewFragment;
import com.synoria.myfmg.ui.helper.Constants;
import com.synoria.myfmg.ui.manager.SharedPrefManager;
import com.synoria.myfmg.ui.widget.ActionBarCustom;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import service.TokenManager;

/**
 * Implements LocationListener so that the activity itself can be passed to
 * LocationManager.requestLocationUpdates in onRequestPermissionsResult and onStart.
 */
public class MainActivity extends AppCompatActivity implements LocationListener  {
	private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Passed to startUpdateFlowForResult in checkUpdate, and matched in onActivityResult to log
     * how the update flow ended.
     */
    private static final int UPDATE_REQUEST_CODE = 7000;

	/**
	 * One-shot flag: when true, the next displayNewFragment call hides the menu button and resets
	 * the flag to false. It must therefore be set before that call, as onCreate does for the first
	 * profile screen.
	 */
	private boolean mHideMenu = false;
    /**
     * Used as the support action bar background in onCreate, behind the custom bar view.
     */
    private ColorDrawable background = new ColorDrawable(0xff2E6BB4);

    private ListView mMenu;
    private Switch mOfflineSwitch;
    private LeftMenuAdapter mAdapter;

    /**
     * Side menu container. Its visibility always changes together with mBlur and the static
     * isShowed flag.
     */
    private RelativeLayout mMenuFrame;
    /**
     * Overlay shown behind the open menu and hidden whenever the menu closes or a menu item is
     * chosen.
     */
    private FrameLayout mBlur;

    /**
     * Created when location permission is granted or in onStart, and set back to null after
     * updates are removed, so it is often null between lifecycle calls.
     */
    private LocationManager lm;

    /**
     * Request code for the combined fine and coarse location request made in onCreate;
     * onRequestPermissionsResult starts location updates only under this code.
     */
    public static int REQUEST_LOCATION = 123;
    public static int REQUEST_CAMERA_FROM_WEBVIEW = 457;
    public static int AUDIO_PERMISSION_REQUEST_CODE = 1001;
    public static int REQUEST_EXTERNAL_STORAGE = 789;

    /**
     * Private "profil_data" store. This class reads the keys "geoloc", "code", "offline" and
     * "token_time" from it.
     */
    public SharedPreferences sharedPref;
    private ImageButton mBtnProfilMenu;

    /**
     * Static so that fragments can reach the bar through getActionBarCustom and getTitre. It holds
     * the view found by whichever instance last ran initActionBar.
     */
    public static ActionBarCustom mActionBarCustom;
    /**
     * Last screen title. The menu button puts it back on the bar when the menu closes, because
     * opening the menu replaces the title with the app name.
     */
    private static String titre = "";
    /**
     * Stored by setMode and returned by getMode; nothing in this class interprets the value.
     */
    private static int mode = -1;

    String mTitle;
    /**
     * True while the side menu is open. It is static so that isMenuShowed can answer without an
     * instance.
     */
    private static boolean isShowed;

    public static int LOAD_PLV_ACCUEIL = 1;
    public static int LOAD_MERCH_ACCUEIL = 2;

    /**
     * Page address shared through getUrl. It is written from a notification extra, a Branch link,
     * setUrl, or the notifications, offline and info menu items. It starts as "" so that getUrl
     * has a value before anything is set.
     */
    private static String url = "";

    /**
     * Copied from the "geoloc" preference. A value of "y" or "" triggers the permission request,
     * and any other value skips it.
     */
    private String mGeoloc = "";

    String SENDER_ID = "YOUR_SENDER_ID";

    private AppUpdateManager appUpdateManager;

    /**
     * Volley queue created once in onCreate and used by updateToken for the registration POST.
     */
    private RequestQueue requestQueue1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The action bar is configured before setContentView. The fragment_actionbar layout is
        // inflated and installed as the support action bar's custom view.
        super.onCreate(savedInstanceState);

        getApplicationContext().setTheme(R.style.AppTheme);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(background);
        View customBar = LayoutInflater.from(this).inflate(R.layout.fragment_actionbar, null);
        getSupportActionBar().setCustomView(customBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom view's parent is the Toolbar. Zeroing its content insets and padding lets the
        // custom bar fill the whole width.
        Toolbar p = (Toolbar) customBar.getParent();
        p.setContentInsetsAbsolute(0,0);
        int end = p.getContentInsetEnd();
        p.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams abParams = getSupportActionBar().getCustomView().getLayoutParams();
        // initActionBar finds R.id.custombar through findViewById before setContentView has run.
        // The lookup can succeed only because the custom view was attached to the action bar just
        // above.
        initActionBar();

        sharedPref = getSharedPreferences("profil_data", MODE_PRIVATE);
        // This editor is captured by the offline switch listener below and reused for every
        // toggle.
        final SharedPreferences.Editor editor = sharedPref.edit();

        requestQueue1 = Volley.newRequestQueue(this);

        mGeoloc = sharedPref.getString("geoloc","");
        // Par défaut, on demande la géolocalisation, SAUF si on a refusé dans les préférences
        if(mGeoloc.equals("y") || mGeoloc.equals("")){
            // The request is made if either fine or coarse location is not granted. Both
            // permissions are asked for in one dialog, and the answer arrives in
            // onRequestPermissionsResult under REQUEST_LOCATION.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                // On demande la permission
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            }
        }

        Intent i = getIntent();
        // Si on a reçu une URL depuis une notification, on redirige vers cette URL
        if (i.hasExtra("url") && !i.getStringExtra("url").equals("") && !i.getStringExtra("url").equals(null)) {
            // Stored in the static url field before the fragment is shown. Removing the extra
            // afterwards stops onStart, which runs next and checks the same extra, from opening
            // the page a second time.
            url = i.getStringExtra("url");
            Log.d("GCM Data",url);
            displayNewFragment(WebViewFragment.newInstance(), getString(R.string.app_name), true, false);
            i.removeExtra("url");
        }
        else{
            // An empty "code" means no profile has been saved yet. mHideMenu is set first because
            // displayNewFragment reads and clears it, so the profile screen opens without a menu
            // button and with the back stack cleared.
            if(sharedPref.getString("code","").isEmpty()){
                mHideMenu = true;
                displayNewFragment(ProfilFragment.newInstance(), "Mon profil", false, true );
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Non-cancelable welcome dialog. Its OK listener is empty, so pressing OK only
                // dismisses it.
                builder.setMessage("Bienvenue sur "+getString(R.string.app_name)+" !\n\nVeuillez remplir votre profil pour commencer à utiliser l'application.")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                // The message view exists only after show(), so the lookup comes after it; both
                // null checks leave the text uncentred if the view is not found.
                if(alert.findViewById(android.R.id.message) != null) {
                    TextView tv = (TextView) alert.findViewById(android.R.id.message);
                    if (tv != null) {
                        tv.setGravity(Gravity.CENTER);
                    }
                }
            }
            else{
                // A stored profile code leads straight to the home screen, with the menu button
                // shown and the back stack cleared.
                mHideMenu = false;
                displayNewFragment(AccueilFragment.newInstance(), "Accueil", false, true );
            }
        }

        // The fragment transactions above are committed asynchronously, so they execute after this
        // layout has supplied the R.id.content_fragment container.
        setContentView(R.layout.activity_main);

        mMenu        = (ListView)findViewById(R.id.menu);

        mMenuFrame = (RelativeLayout) findViewById(R.id.menu_frame);

        mBlur       = (FrameLayout) findViewById(R.id.blur);

        mMenuFrame.setX(-mMenu.getWidth());

        // Création du slider menu
        mAdapter = new LeftMenuAdapter(getApplicationContext());
        mMenu.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Clicks are dispatched by the clicked row view's id, not by position (see
        // LeftPaneClickListner).
        mMenu.setOnItemClickListener(new LeftPaneClickListner());

        mOfflineSwitch = (Switch) findViewById(R.id.offline_switch);
        // The switch starts from the stored "offline" value. Each toggle writes it straight back,
        // and isNetworkAvailable reads it to force offline behaviour.
        mOfflineSwitch.setChecked(sharedPref.getBoolean("offline",false));

        mOfflineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("offline",isChecked);
                editor.apply();
            }
        });

        // A token_time of -1 means the token was never registered, so updateToken runs at once.
        // Otherwise it runs only once seven days have passed. For example, with token_time at day
        // 0, launching on day 8 gives tokenDate = day 7, which is before now, so it refreshes;
        // launching on day 6 does not.
        long tokenTime = sharedPref.getLong("token_time",-1);

        if(tokenTime != -1){
            final long now = System.currentTimeMillis();
            final Calendar tokenDate = Calendar.getInstance();
            tokenDate.setTime(new Date(tokenTime));
            tokenDate.add(Calendar.DATE,7);

            if(tokenDate.getTime().compareTo(new Date(now)) < 0){
                updateToken();
            }
        }
        else{
            updateToken();
        }

        // The manager must exist before checkUpdate, because its asynchronous callbacks use the
        // field.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        checkUpdate();

        // A failed token fetch is ignored. On success the token is stored through TokenManager,
        // and it is sent to the server immediately if no registration time has been recorded yet.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if(!task.isSuccessful()){
                return;
            }

            String token = task.getResult();
            new TokenManager(getApplicationContext()).storeToken(token);
            if (sharedPref.getLong("token_time", -1) == -1) updateToken();
        });
    }

    /**
     * Sends the stored profile code and the device token to
     * Constants.url_register_token_districom, but only when a profile code exists. Only a
     * successful response records token_time, which is what the seven-day check in onCreate
     * compares against. An error is just logged, so token_time stays unchanged and the next launch
     * tries again.
     */
    private void updateToken(){
        // The token and the code are captured as finals when the request is built, so getParams
        // sends those values even if the preferences change before the request goes out.
        final String token = SharedPrefManager.getInstance(MainActivity.this).getDeviceToken();
        final SharedPreferences.Editor editor = sharedPref.edit();
        if (!sharedPref.getString("code", "").equals("")) {
            final String code = sharedPref.getString("code", "");
            StringRequest request = new StringRequest(Request.Method.POST, Constants.url_register_token_districom, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.i("VOLLEY", response);
                    editor.putLong("token_time",System.currentTimeMillis());
                    editor.apply();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("VOLLEY ERROR", error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("code", code);
                    params.put("token", token);
                    return params;
                }
            };

            requestQueue1.add(request);
        }
    }

    /**
     * Vérifie si une mise à jour est disponible sur le Play Store
     */
    private void checkUpdate() {
        try {
            // fetch(60) allows cached config values up to 60 seconds old. The value is read only
            // after a successful fetch has been activated, so a failed fetch means no update check
            // happens on this launch.
            final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // ctx keeps a reference to the activity, because inside the anonymous listeners below
            // "this" refers to the listener, and startUpdateFlowForResult needs the Activity.
            MainActivity ctx = this;
            firebaseRemoteConfig.fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        firebaseRemoteConfig.activate().addOnCompleteListener(activateTask -> {

                        // Only the exact string "true" selects the immediate flow. Any other
                        // value, including an empty one, selects the flexible flow.
                        final String mustUpdate = firebaseRemoteConfig.getString("force_update_required");
                        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                        Log.d(TAG, "Checking for updates...");
                        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                            @Override
                            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                                // A flow starts only when an update is available and the chosen
                                // type is allowed. For example, if the flag is "false" and Play
                                // allows only IMMEDIATE, no flow starts at all.
                                if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                                    Log.d(TAG, "Update available!");
                                    try {
                                        if (mustUpdate.equals("true")) {
                                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                                // The result of the flow returns through
                                                // onActivityResult with UPDATE_REQUEST_CODE.
                                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, (Activity) ctx, UPDATE_REQUEST_CODE);
                                            }
                                        } else {
                                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, (Activity) ctx, UPDATE_REQUEST_CODE);
                                            }
                                        }
                                    }
                                    catch(IntentSender.SendIntentException e){
                                        e.printStackTrace();
                                    }
                                }
                                else{
                                    Log.d(TAG, "No Update available");
                                }
                            }
                        });
                        });
                    }
                }
            });
        }
        catch (Exception e) {
            Log.e(TAG, "checkUpdate failed", e);
        }
    }
    /**
     * Defines the custom ActionBar
     */
    private void initActionBar() {
    	// Sets the initial title to "Accueil" and wires the two bar buttons: the menu button
    	// toggles the side menu, and the close button goes back one fragment.
    	ActionBar actionBar = getSupportActionBar();
    	actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        titre = "Accueil";
        mActionBarCustom = (ActionBarCustom) findViewById(R.id.custombar);
        mActionBarCustom.init();
        mActionBarCustom.setTitle(titre);

        mActionBarCustom.setBtnMenuOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show_menu);
                slideIn.setFillAfter(true);
                Animation slideOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide_animation);
                slideOut.setFillAfter(true);

                // Closing restores the saved screen title, and opening shows the app name. In both
                // cases the menu frame, the overlay and isShowed change together.
                if(isShowed) {
                    isShowed = false;

                    mActionBarCustom.setTitle(titre);
                    mMenuFrame.startAnimation(slideOut);
                    mMenuFrame.clearAnimation();
                    mMenuFrame.setVisibility(View.GONE);
                    mBlur.setVisibility(View.GONE);
                }
                else {
                    isShowed = true;

                    mActionBarCustom.setTitle(getResources().getString(R.string.app_name));
                    mMenuFrame.startAnimation(slideIn);
                    mMenuFrame.clearAnimation();
                    mMenuFrame.setVisibility(View.VISIBLE);
                    mBlur.setVisibility(View.VISIBLE);
                    mActionBarCustom.showBtnMenu();
                }
            }
        });

        mActionBarCustom.setBtnCloseOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Pops one back-stack entry. displayNewFragment shows this button only for
                // WebViewFragment, and those screens are normally added to the back stack.
                getSupportFragmentManager().popBackStack();
            }
        });
    }

    // Handles the results of runtime permission requests
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.length > 0) {
            if (requestCode == REQUEST_LOCATION) {
                // Only grantResults[0] is checked, which is fine location, the first entry in the
                // array requested in onCreate. Updates from the network and GPS providers are then
                // requested every 2000 ms with a minimum distance of 0.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("LOCATION PERMISSION","GRANTED");
                    lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, (LocationListener) this);
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, (LocationListener) this);
                }
            } else if (requestCode == REQUEST_CAMERA_FROM_WEBVIEW) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("CAMERA PERMISSION", "GRANTED");
                }
                else if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("WRITE EXT PERMISSION","GRANTED");
                }
            }
            else if (requestCode == REQUEST_EXTERNAL_STORAGE) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("STORAGE PERMISSION", "GRANTED");
                }
                else if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("WRITE EXT PERMISSION","GRANTED");
                }
            }
        }
    }


    public static ActionBarCustom getActionBarCustom() {
    	return mActionBarCustom;
	}

    /**
     * Updates both the bar and titre, so that closing the side menu restores this title rather
     * than an older one.
     */
    public void setTitle(String title) {
        mActionBarCustom.setTitle(title);
        titre = title;
    }

    public void setMode(int code) {
        mode = code;
    }

    public static boolean isMenuShowed(){
        return isShowed;
    }

    /**
     * Opens the given address with any app that handles ACTION_VIEW, in a new task.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows a fragment, using its class simple name as the transaction tag. keepHistory adds the
     * transaction to the back stack, and clearHistory empties the back stack first. The tag also
     * decides the animations and which bar buttons are shown.
     */
    void displayNewFragment(Fragment fragment, String msTitle, boolean keepHistory, boolean clearHistory) {
        // Get the tag of the fragment
        String tag = fragment.getClass().getSimpleName();
        // Check if this fragment has been opened
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(tag);

        // mHideMenu is consumed here: it hides the menu button for this one call and then resets,
        // so the next call shows the button again.
        if (mHideMenu) {
            mActionBarCustom.hideBtnMenu();
            mHideMenu = false;
        } else {
            mActionBarCustom.showBtnMenu();
        }

		mActionBarCustom.setTitle(msTitle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // WebViewFragment slides up from the bottom and gets the close button. "SplitFragment"
        // gets the home button. All other fragments fade and hide both of those buttons.
        if(tag.equals("WebViewFragment")){
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_down);
            mActionBarCustom.showBtnClose();
        }
        else if(tag.equals("SplitFragment")){
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            mActionBarCustom.showBtnHomeFdv();
        }
        else {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            mActionBarCustom.hideBtnClose();
            mActionBarCustom.hideBtnHomeFdv();
        }

		// If a fragment with the same tag is already visible, it is replaced in place by the new
		// instance and the method returns without clearing history. For example, choosing Accueil
		// while Accueil is showing swaps in a fresh home fragment and adds one back-stack entry. A
		// matching fragment that is not visible falls through to the normal path.
		if (currentFragment != null) {

            if (currentFragment.isVisible()) {
                if (currentFragment.getClass() == fragment.getClass()) {
					fragmentTransaction.replace(R.id.content_fragment, fragment, tag);
                    if (keepHistory) {
                        fragmentTransaction.addToBackStack(null);
                    }
					fragmentTransaction.commit();
				}
				return;
			}
        }
        if(clearHistory) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            // Each popBackStack call queues the removal of one entry. Calling it count times
            // clears them all, and because the pops are queued before the commit below, the new
            // fragment lands on an empty stack.
            for (int i = 0; i < count; ++i) {
                fragmentManager.popBackStack();
            }
        }
        fragmentTransaction.replace(R.id.content_fragment, fragment, tag);
        if (keepHistory) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
	}

    /**
     * Public shortcut for fragments and callbacks: it keeps history and never clears it.
     */
    public void displayFragment(Fragment fragment, String msTitle) {
        displayNewFragment(fragment, msTitle, true, false);
    }

	@Override
	public void onBackPressed() {

        // The menu button is shown again, so it reappears after a profile screen opened with
        // mHideMenu.
        mActionBarCustom.showBtnMenu();
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }

        mBlur.setVisibility(View.GONE);

        // Both animations slide the menu frame horizontally by its own width over 500 ms. Only
        // slideOut is started, and only when the menu is open.
        Animation slideIn = new TranslateAnimation(-mMenuFrame.getWidth(), 0, 0, 0);
        slideIn.setDuration(500);
        slideIn.setFillAfter(true);
        slideIn.setFillEnabled(true);

        Animation slideOut = new TranslateAnimation(0, -mMenuFrame.getWidth(), 0, 0);
        slideOut.setDuration(500);
        slideOut.setFillAfter(true);
        slideOut.setFillEnabled(true);

        // Pressing back with the menu open also closes the menu and resets isShowed, and the
        // overlay is hidden in every case.
        if(isShowed) {
            mMenuFrame.startAnimation(slideOut);
            mMenuFrame.clearAnimation();
            mMenuFrame.setVisibility(View.GONE);
            isShowed = false;
        }
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is first forwarded to the fragment found at R.id.webview, if there is one.
        // The update result is then only logged.
        Fragment webFragment = getSupportFragmentManager().findFragmentById(R.id.webview);
        if (webFragment != null) {
            ((WebViewFragment) webFragment).onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode){
            case UPDATE_REQUEST_CODE:
                switch (resultCode){
                    case RESULT_CANCELED:
                        Log.d(TAG, "App update canceled.");
                        break;
                    case RESULT_OK:
                        Log.d(TAG, "App update successed!");
                        break;
                }
        }
    }

    /**
     * Each case closes the menu if it is open, resets isShowed, hides the overlay, and, except for
     * the login entry, sets titre and the bar title before showing its screen with history kept.
     * Row views from LeftMenuAdapter must carry one of these ids; any other id falls into the
     * default case and does nothing.
     */
    private class LeftPaneClickListner implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {

            // slideIn is built but only slideOut is started. It moves the frame left by its own
            // width over 500 ms.
            Animation slideIn = new TranslateAnimation(-mMenuFrame.getWidth(), 0, 0, 0);
            slideIn.setDuration(500);
            slideIn.setFillAfter(true);

            Animation slideOut = new TranslateAnimation(0, -mMenuFrame.getWidth(), 0, 0);
            slideOut.setDuration(500);
            slideOut.setFillAfter(true);

            switch (view.getId()) {
                case R.id.menu_profil:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;

                	titre = "Mon profil";

                    mBlur.setVisibility(View.GONE);
                    mActionBarCustom.setTitle("Mon profil");

                    // titre is assigned before the call so that closing the menu later restores
                    // "Mon profil".
                    displayNewFragment(ProfilFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_accueil:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;

                    titre = "Accueil";

                    mBlur.setVisibility(View.GONE);
                    mActionBarCustom.setTitle("Accueil");

                    displayNewFragment(AccueilFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_connect:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;

                    mBlur.setVisibility(View.GONE);

                    // Opens LoginActivity as a separate activity with fixed "id" and "login"
                    // extras. The title and the current fragment stay unchanged.
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    intent.putExtra("id",52);
                    intent.putExtra("login","demo_login");
                    MainActivity.this.startActivity(intent);
                    break;

                case R.id.menu_notif:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;
                    // Builds the address from the portal base, the app name in lower case, and the
                    // stored profile code. With no stored code the address ends in "code=".
                    url = Constants.url_portal+getResources().getString(R.string.app_name).toLowerCase()+"/notifications.php?code="+sharedPref.getString("code","");

                    mBlur.setVisibility(View.GONE);
                    titre = "Mes notifications";
                    mActionBarCustom.setTitle("Mes notifications");

                    displayNewFragment(NotificationFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_offline:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;
                    // The offline page address is built from the url_portal3 base rather than
                    // url_portal.
                    url = Constants.url_portal3+"plv/offline.html";

                    mBlur.setVisibility(View.GONE);
                    titre = "Offline";
                    mActionBarCustom.setTitle("Offline");

                    displayNewFragment(WebViewFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_animations:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;

                    mBlur.setVisibility(View.GONE);
                    titre = "Animations";
                    mActionBarCustom.setTitle("Animations");

                    // The animations, merchandising, PLV and RH entries show WebViewFragment
                    // without writing url, so url keeps whatever address was last stored.
                    displayNewFragment(WebViewFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_merch:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;

                    mBlur.setVisibility(View.GONE);
                    titre = "Merchandising";
                    mActionBarCustom.setTitle("Merchandising");

                    displayNewFragment(WebViewFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_plv:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;

                    mBlur.setVisibility(View.GONE);
                    titre = "PLV";
                    mActionBarCustom.setTitle("PLV");

                    displayNewFragment(WebViewFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_rh:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;

                    mBlur.setVisibility(View.GONE);
                    titre = "Espace RH";
                    mActionBarCustom.setTitle("Espace RH");

                    displayNewFragment(WebViewFragment.newInstance(),titre,true, false);
                    break;

                case R.id.menu_info:
                    if(isShowed) {
                        mMenuFrame.startAnimation(slideOut);
                        mMenuFrame.clearAnimation();
                        mMenuFrame.setVisibility(View.GONE);
                    }
                    isShowed = false;
                    // The info page address follows the same pattern as notifications, but with no
                    // query string.
                    url = Constants.url_portal+getResources().getString(R.string.app_name).toLowerCase()+"/apropos.html";

                    mBlur.setVisibility(View.GONE);
                    titre = "A propos";
                    mActionBarCustom.setTitle("A propos");

                    displayNewFragment(InfoFragment.newInstance(),titre,true, false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * An instance method that writes the shared static url, which getUrl then returns.
     */
    public void setUrl(String myUrl) {
        url = myUrl;
    }

    public static String getUrl(){
        // url can become null through setUrl, so callers of getUrl get "" instead of null.
        if(url != null){
            return url;
        }
        else{
            return "";
        }
    }

    public static String getTitre(){
        // Reads the title currently on the bar, which can be the app name while the menu is open,
        // rather than the titre field.
        return mActionBarCustom.getTitle();
    }

    public static int getMode(){
        return mode;
    }

    public boolean isNetworkAvailable() {

        // The offline switch overrides the device state: when it is on, this returns false even if
        // a network is active.
        if(sharedPref.getBoolean("offline",false)){
            return false;
        }

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Any active network counts as available, with no check that it actually reaches the
            // internet.
            return activeNetworkInfo != null;
        }

        return false;
    }

    public boolean isLowConnection(){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing connectivity service or no active network counts as a low connection.
        if(connectivityManager == null){
            return true;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if(activeNetworkInfo == null ){
            return true;
        }
        else if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
            return false;
        }
        else if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
            // On mobile data, only the five listed subtypes count as low. Any other subtype, LTE
            // for example, returns false. Network types other than Wi-Fi and mobile fall to the
            // final branch and count as low.
            switch (activeNetworkInfo.getSubtype()){
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return true;
                default:
                    return false;
            }
        }
        else{
            return true;
        }
    }

	@Override
    public void onStart() {
        super.onStart();
        // Starts a Branch session with the intent's data. If the link parameters contain "url",
        // the page opens in WebViewFragment with history kept. If the key is missing, the
        // JSONException is printed and nothing is shown.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
					Log.i("BRANCH SDK", referringParams.toString());
					try {
						setUrl(referringParams.getString("url"));
						displayFragment(WebViewFragment.newInstance(), getResources().getString(R.string.app_name));
					} catch (JSONException e) {
						e.printStackTrace();
					}
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
				}
			}
		}, this.getIntent().getData(), this);

		// Location runs only if fine or coarse permission is already granted. Because both
		// registrations share one try block, an exception from the network provider also skips the
		// GPS registration.
		if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
			|| ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (lm == null) {
                lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            }
            try {
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, (LocationListener) MainActivity.this);
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, (LocationListener) MainActivity.this);
            } catch (SecurityException ex) {
                Log.i(TAG, "fail to request location update, ignore", ex);
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "network provider does not exist, " + ex.getMessage());
            }
            try {
                // Removes this listener and sets lm back to null. Any exception here is printed,
                // and onStart continues.
                lm.removeUpdates((LocationListener) MainActivity.this);
                lm = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Si on a reçu une URL depuis une notification, on redirige vers cette URL
        Intent i = getIntent();
        // Handles a notification URL in the same way as onCreate. Together with onNewIntent, this
        // covers an intent delivered to an activity that was already running.
        if (i.hasExtra("url") && !i.getStringExtra("url").equals("") && !i.getStringExtra("url").equals(null)) {
            url = i.getStringExtra("url");
            Log.d("GCM Data",url);
            displayNewFragment(WebViewFragment.newInstance(), getString(R.string.app_name), true, false);
            i.removeExtra("url");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent, which onStart and the Branch session read,
        // sees the newest extras and data instead of the original launch intent.
        this.setIntent(intent);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Unregisters this listener and drops lm. When lm is already null, the resulting
            // exception is caught and printed, so onStop still completes.
            lm.removeUpdates((LocationListener) MainActivity.this);
            lm = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
