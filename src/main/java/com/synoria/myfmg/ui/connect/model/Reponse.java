/*
 * Room entity for one answer row keyed by qua_id; quq_id and qiz_id are plain int columns with no
 * declared foreign key.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Reponse {
    public int quq_id;
    public int qiz_id;
    @PrimaryKey
    public int qua_id;
    public String qua_libelle;
    public int qua_correct;
    public int isChecked;
}
