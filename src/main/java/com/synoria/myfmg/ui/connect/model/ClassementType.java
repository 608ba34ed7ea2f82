/*
 * Pairs a public int clt_id with a String clt_libelle, each also exposed through a plain getter
 * and setter with no checks.
 */
package com.synoria.myfmg.ui.connect.model;

public class ClassementType {

    public int clt_id;
    public String clt_libelle;

    public int getClt_id() {
        return clt_id;
    }

    public void setClt_id(int clt_id) {
        this.clt_id = clt_id;
    }

    public String getClt_libelle() {
        return clt_libelle;
    }

    public void setClt_libelle(String clt_libelle) {
        this.clt_libelle = clt_libelle;
    }
}
