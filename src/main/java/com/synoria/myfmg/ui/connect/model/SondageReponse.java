/*
 * Room entity keyed by the pair (soa_id, son_id), so either id may repeat as long as the pair
 * stays unique.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;

@Entity(primaryKeys = {"soa_id", "son_id"})
public class SondageReponse {

    public int soa_id;
    public int son_id;
    public String soa_libelle;
    public int soa_score;
}
