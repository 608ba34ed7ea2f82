/*
 * Holds four public int fields, each with a getter and setter that pass values straight through;
 * unset fields read as 0.
 */
package com.synoria.myfmg.ui.connect.model;

public class ConcoursNational {

    public int ccn_id;
    public int usr_id;
    public int cls_points;
    public int cls_rang;

    public int getCcn_id() {
        return ccn_id;
    }

    /**
     * The parameter is named cls_id, but the value is stored in ccn_id.
     */
    public void setCcn_id(int cls_id) {
        this.ccn_id = cls_id;
    }

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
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
