/*
 * Pairs a public int hab_id with a String hab_libelle, each also exposed through a plain getter
 * and setter with no checks.
 */
package com.synoria.myfmg.ui.connect.model;

public class Habilitation {

    public int hab_id;
    public String hab_libelle;

    public int getHab_id() {
        return hab_id;
    }

    public void setHab_id(int hab_id) {
        this.hab_id = hab_id;
    }

    public String getHab_libelle() {
        return hab_libelle;
    }

    public void setHab_libelle(String hab_libelle) {
        this.hab_libelle = hab_libelle;
    }
}
