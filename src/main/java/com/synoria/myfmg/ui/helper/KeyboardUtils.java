package com.synoria.myfmg.ui.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Prévient quand le clavier virtuel s'affiche ou se masque : à chaque mise en page de l'activité, la
 * partie visible de la fenêtre est comparée à la hauteur de la vue racine.
 */
public class KeyboardUtils {

    /** Au-delà de cette hauteur masquée (en dp), le clavier est considéré comme affiché. */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 200;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View rootView = activity.findViewById(android.R.id.content).getRootView();
        final float density = activity.getResources().getDisplayMetrics().density;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean wasVisible = false;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                float hiddenDp = (rootView.getHeight() - visible.height()) / density;
                boolean isVisible = hiddenDp > KEYBOARD_MIN_HEIGHT_DP;
                if (isVisible != wasVisible) {
                    wasVisible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
