/*
 * Plain holder of one public int and four public String fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class Communication {

    public int com_id;
    public String com_description;
    public String com_libelle;
    public String com_fichier;
    public String com_image;
}
