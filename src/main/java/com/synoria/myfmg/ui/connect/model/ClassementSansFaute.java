/*
 * Holds three public int fields, each with a getter and setter that pass values straight through
 * without checks; unset fields read as 0.
 */
package com.synoria.myfmg.ui.connect.model;

public class ClassementSansFaute {

    public int usr_id;
    public int csf_rang;
    public int csf_nb;

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public int getCsf_rang() {
        return csf_rang;
    }

    public void setCsf_rang(int csf_rang) {
        this.csf_rang = csf_rang;
    }

    public int getCsf_nb() {
        return csf_nb;
    }

    public void setCsf_nb(int csf_nb) {
        this.csf_nb = csf_nb;
    }
}
