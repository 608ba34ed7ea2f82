/*
 * Holds six public fields; all except pex_date have a getter and setter that pass the value
 * straight through without checks.
 */
package com.synoria.myfmg.ui.connect.model;

public class ParoleExpert {

    public int pex_id;
    public int usr_id;
    public String pex_description;
    public String pex_media;
    public String pex_image;
    /**
     * No accessor exists for this field; it is reached only as a public field.
     */
    public String pex_date;

    public int getPex_id() {
        return pex_id;
    }

    public void setPex_id(int pex_id) {
        this.pex_id = pex_id;
    }

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public String getPex_description() {
        return pex_description;
    }

    public void setPex_description(String pex_description) {
        this.pex_description = pex_description;
    }

    public String getPex_media() {
        return pex_media;
    }

    public void setPex_media(String pex_media) {
        this.pex_media = pex_media;
    }

    public String getPex_image() {
        return pex_image;
    }

    public void setPex_image(String pex_image) {
        this.pex_image = pex_image;
    }
}
