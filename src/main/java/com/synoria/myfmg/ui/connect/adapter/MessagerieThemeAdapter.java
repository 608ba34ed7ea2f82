/*
 * Lets a spinner hold MessagerieTheme objects but show their mst_libelle. The base ArrayAdapter
 * inflates each row and fills it with toString(). label() then replaces that text, both for the
 * closed spinner and for its drop-down list.
 */
package com.synoria.myfmg.ui.connect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.synoria.myfmg.ui.connect.model.MessagerieTheme;

import java.util.ArrayList;

/**
 * Spinner des thèmes de la messagerie : chaque ligne affiche le libellé du thème,
 * l'élément sélectionné est le MessagerieTheme lui-même.
 */
public class MessagerieThemeAdapter extends ArrayAdapter<Object> {

    public MessagerieThemeAdapter(Context context, int resource, ArrayList<Object> themes) {
        super(context, resource, themes);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The row layout's root must be a TextView and every item must be a MessagerieTheme, or the
     * casts throw ClassCastException.
     */
    private View label(View view, int position) {
        ((TextView) view).setText(((MessagerieTheme) getItem(position)).mst_libelle);
        return view;
    }

    /**
     * Remplace la liste des thèmes affichés.
     */
    public void submitList(ArrayList themes) {
        // clear() and addAll() each notify the spinner of a change unless notifyOnChange has been
        // turned off.
        clear();
        addAll(themes);
    }
}
