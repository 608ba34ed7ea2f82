/*
 * Holds six public fields, three int and three String, each with a getter and setter that read or
 * write it directly without checks. Unset ints read as 0 and unset Strings as null. prc_id and
 * pma_id share their names with the id fields of ProduitCategorie and ProduitMarque.
 */
package com.synoria.myfmg.ui.connect.model;

public class Produit {

    public int prd_id;
    public int prc_id;
    public int pma_id;
    public String prd_libelle;
    public String prd_image;
    public String prd_fiche_produit;

    public int getPrd_id() {
        return prd_id;
    }

    public void setPrd_id(int prd_id) {
        this.prd_id = prd_id;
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

    public String getPrd_libelle() {
        return prd_libelle;
    }

    public void setPrd_libelle(String prd_libelle) {
        this.prd_libelle = prd_libelle;
    }

    public String getPrd_image() {
        return prd_image;
    }

    public void setPrd_image(String prd_image) {
        this.prd_image = prd_image;
    }

    public String getPrd_fiche_produit() {
        return prd_fiche_produit;
    }

    public void setPrd_fiche_produit(String prd_fiche_produit) {
        this.prd_fiche_produit = prd_fiche_produit;
    }
}
