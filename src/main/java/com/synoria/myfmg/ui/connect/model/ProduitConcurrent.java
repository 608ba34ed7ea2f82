/*
 * Holds five public fields, three int and two String. Each has a getter and setter that pass the
 * value straight through without checks, so direct field access and accessors give the same
 * result; unset ints read as 0.
 */
package com.synoria.myfmg.ui.connect.model;

public class ProduitConcurrent {

    public int pcc_id;
    public int prc_id;
    public int pma_id;
    public String pcc_libelle;
    public String pcc_image;

    public int getPcc_id() {
        return pcc_id;
    }

    public void setPcc_id(int pcc_id) {
        this.pcc_id = pcc_id;
    }

    public int getPrc_id() {
        return prc_id;
    }

    public void setPrc_id(int prc_id) {
        this.prc_id = prc_id;
    }

    public int getPma_id() {
        return pma_id;
    }

    public void setPma_id(int pma_id) {
        this.pma_id = pma_id;
    }

    public String getPcc_libelle() {
        return pcc_libelle;
    }

    public void setPcc_libelle(String pcc_libelle) {
        this.pcc_libelle = pcc_libelle;
    }

    public String getPcc_image() {
        return pcc_image;
    }

    public void setPcc_image(String pcc_image) {
        this.pcc_image = pcc_image;
    }
}
