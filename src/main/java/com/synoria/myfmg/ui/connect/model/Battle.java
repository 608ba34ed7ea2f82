/*
 * Plain holder of public fields with no logic. The getter and setter pairs cover btl_id, qiz_id,
 * btl_libelle, btl_debut and btl_fin. usb_done and btl_debut_max have no accessors and are reached
 * only as fields.
 */
package com.synoria.myfmg.ui.connect.model;

public class Battle {

    public int btl_id;
    public int qiz_id;
    /**
     * Held as a String, not an int, and has no accessor.
     */
    public String usb_done;
    public String  btl_libelle;
    public String btl_debut;
    public String btl_fin;
    public String btl_debut_max;

    public int getBtl_id() {
        return btl_id;
    }

    public void setBtl_id(int btl_id) {
        this.btl_id = btl_id;
    }

    public int getQiz_id() {
        return qiz_id;
    }

    public void setQiz_id(int qiz_id) {
        this.qiz_id = qiz_id;
    }

    public String getBtl_libelle() {
        return btl_libelle;
    }

    public void setBtl_libelle(String btl_libelle) {
        this.btl_libelle = btl_libelle;
    }

    public String getBtl_debut() {
        return btl_debut;
    }

    public void setBtl_debut(String btl_debut) {
        this.btl_debut = btl_debut;
    }

    public String getBtl_fin() {
        return btl_fin;
    }

    public void setBtl_fin(String btl_fin) {
        this.btl_fin = btl_fin;
    }
}
