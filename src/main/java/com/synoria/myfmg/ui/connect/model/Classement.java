/*
 * Data holder of six public fields, one String and five int. Each field has a getter and setter
 * that read or write it directly, with no checks or conversion, so accessors and direct field
 * access are interchangeable.
 */
package com.synoria.myfmg.ui.connect.model;

public class Classement {
    public int cls_id;
    public int clt_id;
    public int usr_id;
    /**
     * The only String field; the five int fields read as 0 until set.
     */
    public String clt_libelle;
    public int cls_points;
    public int cls_rang;

    public int getCls_id() {
        return cls_id;
    }

    public void setCls_id(int cls_id) {
        this.cls_id = cls_id;
    }

    public int getClt_id() {
        return clt_id;
    }

    public void setClt_id(int clt_id) {
        this.clt_id = clt_id;
    }

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public String getClt_libelle() {
        return clt_libelle;
    }

    public void setClt_libelle(String clt_libelle) {
        this.clt_libelle = clt_libelle;
    }

    public int getCls_points() {
        return cls_points;
    }

    public void setCls_points(int cls_points) {
        this.cls_points = cls_points;
    }

    public int getCls_rang() {
        return cls_rang;
    }

    public void setCls_rang(int cls_rang) {
        this.cls_rang = cls_rang;
    }
}
