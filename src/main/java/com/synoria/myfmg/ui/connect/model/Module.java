/*
 * Data holder of fifteen public fields with no logic. Eleven of them also have a getter and setter
 * that read or write the field directly, without checks or conversion. Callers can therefore mix
 * accessor calls and direct field access freely. Int fields read as 0 and String fields read as
 * null until set.
 */
package com.synoria.myfmg.ui.connect.model;

public class Module {

    public int mod_id;
    public int prd_id;
    public int qiz_id;
    public String mod_libelle;
    public String mod_media;
    /**
     * mod_media_offline, mod_actif, mod_timer and mod_downloaded have no accessors and are read or
     * written only as public fields.
     */
    public String mod_media_offline;
    public int mod_actif;
    public String mod_start_date;
    public int mod_timer;
    public int mod_downloaded;
    /**
     * usm_done and usm_like are Strings while usm_note and usm_pts_classement are ints; their
     * accessors keep those types as they are.
     */
    public String usm_done;
    public int usm_note;
    public String usm_like;
    public int usm_pts_classement;
    public int nb_likes;

    public int getMod_id() {
        return mod_id;
    }

    public void setMod_id(int mod_id) {
        this.mod_id = mod_id;
    }

    public int getPrd_id() {
        return prd_id;
    }

    public void setPrd_id(int prd_id) {
        this.prd_id = prd_id;
    }

    public int getQiz_id() {
        return qiz_id;
    }

    public void setQiz_id(int qiz_id) {
        this.qiz_id = qiz_id;
    }

    public String getMod_libelle() {
        return mod_libelle;
    }

    public void setMod_libelle(String mod_libelle) {
        this.mod_libelle = mod_libelle;
    }

    public String getMod_media() {
        return mod_media;
    }

    public void setMod_media(String mod_media) {
        this.mod_media = mod_media;
    }

    public String getMod_start_date() {
        return mod_start_date;
    }

    public void setMod_start_date(String mod_start_date) {
        this.mod_start_date = mod_start_date;
    }

    public String getUsm_done() {
        return usm_done;
    }

    public void setUsm_done(String usm_done) {
        this.usm_done = usm_done;
    }

    public int getUsm_note() {
        return usm_note;
    }

    public void setUsm_note(int usm_note) {
        this.usm_note = usm_note;
    }

    public String getUsm_like() {
        return usm_like;
    }

    public void setUsm_like(String usm_like) {
        this.usm_like = usm_like;
    }

    public int getUsm_pts_classement() {
        return usm_pts_classement;
    }

    public void setUsm_pts_classement(int usm_pts_classement) {
        this.usm_pts_classement = usm_pts_classement;
    }

    public int getNb_likes() {
        return nb_likes;
    }

    public void setNb_likes(int nb_likes) {
        this.nb_likes = nb_likes;
    }
}
