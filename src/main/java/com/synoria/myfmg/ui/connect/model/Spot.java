/*
 * Room entity for one spot keyed by spot_id, with label, description and image text columns.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Spot {

    @PrimaryKey
    public int spot_id;
    public String spot_libelle;
    public String spot_description;
    public String spot_image;
}
