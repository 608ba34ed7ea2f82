/*
 * Pairs a public int pma_id with a String pma_libelle, each also exposed through a plain getter
 * and setter with no checks.
 */
package com.synoria.myfmg.ui.connect.model;

public class ProduitMarque {

    public int pma_id;
    public String pma_libelle;

    public int getPma_id() {
        return pma_id;
    }

    public void setPma_id(int pma_id) {
        this.pma_id = pma_id;
    }

    public String getPma_libelle() {
        return pma_libelle;
    }

    public void setPma_libelle(String pma_libelle) {
        this.pma_libelle = pma_libelle;
    }
}
