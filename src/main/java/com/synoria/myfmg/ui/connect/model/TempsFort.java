/*
 * Room entity keyed by tpf_id that carries tft_id with its label tft_libelle, start and end
 * strings and an int bonus.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class TempsFort {
    @PrimaryKey
    public int tpf_id;
    public int tft_id;
    public String tft_libelle;
    public String tpf_description;
    public String tpf_debut;
    public String tpf_fin;
    public int tpf_pts_bonus;
}
