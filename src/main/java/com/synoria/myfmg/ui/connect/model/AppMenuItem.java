/*
 * Bundles a Drawable, a title String and a View.OnClickListener as public fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

import android.graphics.drawable.Drawable;
import android.view.View;

public class AppMenuItem {

    public Drawable icon;
    public String title;
    public View.OnClickListener listener;

}
