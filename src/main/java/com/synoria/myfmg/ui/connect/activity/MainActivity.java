package com.synoria.myfmg.ui.connect.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.fragment.AccueilFragment;
import com.synoria.myfmg.ui.connect.fragment.AlertesFragment;
import com.synoria.myfmg.ui.connect.fragment.MenuFragment;
import com.synoria.myfmg.ui.connect.fragment.ModuleCategoriesFragment;
import com.synoria.myfmg.ui.connect.fragment.ProfilFragment;
import com.synoria.myfmg.ui.connect.helper.DataSync;
import com.synoria.myfmg.ui.connect.model.Habilitation;
import com.synoria.myfmg.ui.connect.model.Notification;
import com.synoria.myfmg.ui.connect.viewmodel.HabilitationViewModel;
import com.synoria.myfmg.ui.connect.viewmodel.NotificationViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Écran hôte de l'appli de formation : les fragments s'affichent dans le conteneur, sous un SwipeRefreshLayout qui
 * relance la synchronisation des données, au-dessus de la barre de navigation du bas (accueil, modules, menu,
 * profil, alertes). "ON_NEW_TOKEN" est reçu par GlobalReceiver, déclaré dans le manifeste.
 */
public class MainActivity extends AppCompatActivity {

    public static BottomNavigationView bottomNavigationView;

    private SwipeRefreshLayout mSwipeRefresh;
    private SharedPreferences sharedPref;
    private List<Habilitation> mHabilitations = new ArrayList<>();
    private String mTabTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_activity_main);

        sharedPref = getSharedPreferences("profil", Context.MODE_PRIVATE);

        mSwipeRefresh = findViewById(R.id.connect_swipe_refresh);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent);
        mSwipeRefresh.setOnRefreshListener(this::refresh);
        // Le contenu défile dans le fragment : on ne tire pour rafraîchir qu'une fois en haut de sa liste.
        mSwipeRefresh.setOnChildScrollUpCallback((parent, child) -> {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.connect_content_fragment);
            return current != null && current.getView() != null && canScrollUp(current.getView());
        });

        bottomNavigationView = findViewById(R.id.connect_bottom_navigation);
        bottomNavigationView.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });

        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            FragmentManager fm = getSupportFragmentManager();
            int count = fm.getBackStackEntryCount();
            setTitle(count > 0 ? fm.getBackStackEntryAt(count - 1).getName() : mTabTitle);
        });

        // Les onglets lisent canAccess en créant leur vue : le premier s'affiche une fois les habilitations lues.
        HabilitationViewModel habilitationViewModel = new ViewModelProvider(this).get(HabilitationViewModel.class);
        habilitationViewModel.getHabilitations().observe(this, habilitations -> {
            mHabilitations = habilitations;
            if (getSupportFragmentManager().findFragmentById(R.id.connect_content_fragment) == null) {
                showTab(bottomNavigationView.getSelectedItemId());
            }
        });

        // Le badge des alertes : les notifications non lues.
        new ViewModelProvider(this).get(NotificationViewModel.class).getNotifications().observe(this, notifications -> {
            int count = 0;
            for (Notification notification : notifications) {
                if ("n".equals(notification.not_lu)) count++;
            }
            setAlertesBadge(count);
        });
    }

    /** Affiche le fragment racine de l'onglet, sans historique. */
    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.action_modules) {
            fragment = ModuleCategoriesFragment.newInstance();
        } else if (itemId == R.id.action_menu) {
            fragment = MenuFragment.newInstance();
        } else if (itemId == R.id.action_profil) {
            fragment = ProfilFragment.newInstance();
        } else if (itemId == R.id.action_alertes) {
            fragment = AlertesFragment.newInstance();
        } else {
            fragment = AccueilFragment.newInstance();
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        mTabTitle = bottomNavigationView.getMenu().findItem(itemId).getTitle().toString();
        setTitle(mTabTitle);
        fm.beginTransaction().replace(R.id.connect_content_fragment, fragment).commit();
    }

    public void displayFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.connect_content_fragment, fragment)
                .addToBackStack(title)
                .commit();
        setTitle(title);
    }

    /** Coche l'onglet sans changer d'écran. */
    public static void setBottomItemSelected(int menuItemId) {
        bottomNavigationView.getMenu().findItem(menuItemId).setChecked(true);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null;
    }

    /** Vrai si l'utilisateur a l'habilitation de ce libellé. */
    public boolean canAccess(String habilitation) {
        for (Habilitation h : mHabilitations) {
            if (habilitation.equals(h.hab_libelle)) return true;
        }
        return false;
    }

    public void enableSwipeRefresh() {
        mSwipeRefresh.setEnabled(true);
    }

    public void disableSwipeRefresh() {
        mSwipeRefresh.setEnabled(false);
    }

    /** Relance la synchronisation des données de l'utilisateur. */
    private void refresh() {
        if (!isNetworkAvailable()) {
            mSwipeRefresh.setRefreshing(false);
            connectionAlert();
            return;
        }
        DataSync.run(this, sharedPref.getInt("user_id", 0), sharedPref.getString("login", ""), ok -> {
            mSwipeRefresh.setRefreshing(false);
            if (!ok) alert(getString(R.string.connect_error));
        });
    }

    public void connectionAlert() {
        alert(getString(R.string.connect_no_connection));
    }

    private void alert(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(true)
                .setPositiveButton("OK", (dialog, id) -> { })
                .create().show();
    }

    public void setAlertesBadge(int count) {
        if (count > 0) {
            bottomNavigationView.getOrCreateBadge(R.id.action_alertes).setNumber(count);
        } else {
            bottomNavigationView.removeBadge(R.id.action_alertes);
        }
    }

    /**
     * À la déconnexion : GlobalReceiver (manifeste) reste à l'écoute pour garder le jeton, mais sans user_id il
     * n'enregistre plus d'appareil.
     */
    public void removeReceiver() {
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() == View.VISIBLE && view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
