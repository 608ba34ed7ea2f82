package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Reseau {
    @PrimaryKey
    public int res_id;
    public String res_libelle;

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public String getRes_libelle() {
        return res_libelle;
    }

    public void setRes_libelle(String res_libelle) {
        this.res_libelle = res_libelle;
    }
}
