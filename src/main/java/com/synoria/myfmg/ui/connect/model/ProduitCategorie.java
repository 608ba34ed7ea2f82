/*
 * Plain holder of two public int fields and two String fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class ProduitCategorie {

    public int prc_id;
    public String prc_libelle;
    public int prc_ordre;
    public String prc_image;
}
