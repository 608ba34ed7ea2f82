package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Reponse {
    /**
     * Keep quq_id at 0 on insert so Room assigns a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    public int quq_id;
    public int qiz_id;
    public int qua_id;
    public String qua_libelle;
    public int qua_correct;
    public int isChecked;
}
