/*
 * Plain holder of a public int mst_id and a String mst_libelle, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class MessagerieTheme {

    public int mst_id;
    public String mst_libelle;
}
