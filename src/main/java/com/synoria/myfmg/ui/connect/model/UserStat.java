/*
 * Room entity for one stats row keyed by stat_id and tied to a user only through the usr_id int
 * column. It holds a rank and several counters; objectif_or has no accessor and is used through
 * its public field.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserStat {
    @PrimaryKey
    public int stat_id;
    /**
     * No foreign key is declared, so Room accepts an id with no matching User row, and several
     * stats rows may share one usr_id.
     */
    public int usr_id;
    public int cls_rang;
    /**
     * nb_modules_done and nb_modules are independent columns. Nothing here keeps the first at or
     * below the second, and a ratio of the two divides by zero when nb_modules has its default of
     * 0.
     */
    public int nb_modules_done;
    public int nb_consecutifs;
    public int nb_modules;
    public int objectif_or;

    public int getStat_id() {
        return stat_id;
    }

    public void setStat_id(int stat_id) {
        this.stat_id = stat_id;
    }

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public int getNb_modules_done() {
        return nb_modules_done;
    }

    public void setNb_modules_done(int nb_modules_done) {
        this.nb_modules_done = nb_modules_done;
    }

    public int getNb_consecutifs() {
        return nb_consecutifs;
    }

    public void setNb_consecutifs(int nb_consecutifs) {
        this.nb_consecutifs = nb_consecutifs;
    }

    public int getNb_modules() {
        return nb_modules;
    }

    public void setNb_modules(int nb_modules) {
        this.nb_modules = nb_modules;
    }

    public int getCls_rang() {
        return cls_rang;
    }

    public void setCls_rang(int cls_rang) {
        this.cls_rang = cls_rang;
    }
}
