/*
 * Room entity for one user row keyed by usr_id. It holds the user's name, mail, login and image,
 * plus ids and labels for role, group, platform and cli copied into the same row. Most fields have
 * a getter and setter that only read or write the public field; cli_banner and rdp_banner have
 * neither and are used directly.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class User {
    @PrimaryKey
    public int usr_id;
    /**
     * String fields left unset are null, and Room writes them as NULL columns.
     */
    public String usr_lname;
    public String usr_fname;
    public String usr_mail;
    public String usr_login;
    /**
     * Each id and its label are separate columns with separate setters. Changing rol_id leaves
     * rol_libelle as it was, and the grp, plt and cli pairs behave the same way.
     */
    public int rol_id;
    public String rol_libelle;
    public int grp_id;
    public String grp_libelle;
    /**
     * bdg_id and ava_id are plain int columns; no foreign key is declared, so Room does not check
     * them against any other table.
     */
    public int bdg_id;
    public String usr_image;
    public int ava_id;
    public int cli_id;
    public int plt_id;
    public String plt_libelle;
    public String cli_libelle;
    public String cli_description;
    public String cli_image;
    public String cli_banner;
    public String rdp_banner;

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public String getUsr_lname() {
        return usr_lname;
    }

    public void setUsr_lname(String usr_lname) {
        this.usr_lname = usr_lname;
    }

    public String getUsr_fname() {
        return usr_fname;
    }

    public void setUsr_fname(String usr_fname) {
        this.usr_fname = usr_fname;
    }

    public String getUsr_login() {
        return usr_login;
    }

    public void setUsr_login(String usr_login) {
        this.usr_login = usr_login;
    }

    public int getRol_id() {
        return rol_id;
    }

    public void setRol_id(int rol_id) {
        this.rol_id = rol_id;
    }

    public String getRol_libelle() {
        return rol_libelle;
    }

    public void setRol_libelle(String rol_libelle) {
        this.rol_libelle = rol_libelle;
    }

    public int getGrp_id() {
        return grp_id;
    }

    public void setGrp_id(int grp_id) {
        this.grp_id = grp_id;
    }

    public String getGrp_libelle() {
        return grp_libelle;
    }

    public void setGrp_libelle(String grp_libelle) {
        this.grp_libelle = grp_libelle;
    }

    public String getUsr_mail() {
        return usr_mail;
    }

    public void setUsr_mail(String usr_mail) {
        this.usr_mail = usr_mail;
    }

    public int getBdg_id() {
        return bdg_id;
    }

    public void setBdg_id(int bdg_id) {
        this.bdg_id = bdg_id;
    }

    public String getUsr_image() {
        return usr_image;
    }

    public void setUsr_image(String usr_image) {
        this.usr_image = usr_image;
    }

    public int getAva_id() {
        return ava_id;
    }

    public void setAva_id(int ava_id) {
        this.ava_id = ava_id;
    }


    public int getCli_id() {
        return cli_id;
    }

    public void setCli_id(int cli_id) {
        this.cli_id = cli_id;
    }

    public int getPlt_id() {
        return plt_id;
    }

    public void setPlt_id(int plt_id) {
        this.plt_id = plt_id;
    }

    public String getPlt_libelle() {
        return plt_libelle;
    }

    public void setPlt_libelle(String plt_libelle) {
        this.plt_libelle = plt_libelle;
    }

    public String getCli_libelle() {
        return cli_libelle;
    }

    public void setCli_libelle(String cli_libelle) {
        this.cli_libelle = cli_libelle;
    }

    public String getCli_description() {
        return cli_description;
    }

    public void setCli_description(String cli_description) {
        this.cli_description = cli_description;
    }

    public String getCli_image() {
        return cli_image;
    }

    public void setCli_image(String cli_image) {
        this.cli_image = cli_image;
    }
}
