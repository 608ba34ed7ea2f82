/*
 * Plain holder of a public int fac_id and a String fac_libelle, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class FAQCategorie {

    public int fac_id;
    public String fac_libelle;
}
