/*
 * Room entity for one RDP row: each public field becomes a column, and rdp_id is the primary key.
 * Getters and setters exist for id, label, description, image and url; rdp_tags, rdp_date and
 * rdp_source have none and are read and written through their public fields.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class RDP {
    @PrimaryKey
    public int rdp_id;
    public String rdp_libelle;
    public String rdp_description;
    public String rdp_image;
    public String rdp_url;
    public String rdp_tags;
    /**
     * The date is held as text, so Room stores it as a string and any ordering on this column
     * compares strings.
     */
    public String rdp_date;
    public String rdp_source;

    public int getRdp_id() {
        return rdp_id;
    }

    public void setRdp_id(int rdp_id) {
        this.rdp_id = rdp_id;
    }

    public String getRdp_libelle() {
        return rdp_libelle;
    }

    public void setRdp_libelle(String rdp_libelle) {
        this.rdp_libelle = rdp_libelle;
    }

    public String getRdp_description() {
        return rdp_description;
    }

    public void setRdp_description(String rdp_description) {
        this.rdp_description = rdp_description;
    }

    public String getRdp_image() {
        return rdp_image;
    }

    public void setRdp_image(String rdp_image) {
        this.rdp_image = rdp_image;
    }

    public String getRdp_url() {
        return rdp_url;
    }

    public void setRdp_url(String rdp_url) {
        this.rdp_url = rdp_url;
    }
}
