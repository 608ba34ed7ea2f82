/*
 * Holds three public int fields and one String, each with a plain getter and setter; pcc_id and
 * prd_id carry the same names as fields of ProduitConcurrent and Produit.
 */
package com.synoria.myfmg.ui.connect.model;

public class ProduitArgumentaire {

    public int par_id;
    public int pcc_id;
    public int prd_id;
    public String par_fiche_argu;

    public int getPar_id() {
        return par_id;
    }

    public void setPar_id(int par_id) {
        this.par_id = par_id;
    }

    public int getPcc_id() {
        return pcc_id;
    }

    public void setPcc_id(int pcc_id) {
        this.pcc_id = pcc_id;
    }

    public int getPrd_id() {
        return prd_id;
    }

    public void setPrd_id(int prd_id) {
        this.prd_id = prd_id;
    }

    public String getPar_fiche_argu() {
        return par_fiche_argu;
    }

    public void setPar_fiche_argu(String par_fiche_argu) {
        this.par_fiche_argu = par_fiche_argu;
    }
}
