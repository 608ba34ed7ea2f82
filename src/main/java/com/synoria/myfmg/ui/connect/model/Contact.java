/*
 * Plain holder of one public int and six public String fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class Contact {

    public int ctc_id;
    public String ctc_libelle;
    public String ctc_adresse;
    public String ctc_tel;
    public String ctc_magasin;
    public String ctc_url;
    public String ctc_image;
}
