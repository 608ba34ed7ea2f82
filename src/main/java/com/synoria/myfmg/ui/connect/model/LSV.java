/*
 * Plain holder of a public int and two public String fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class LSV {

    public int lsv_id;
    public String lsv_description;
    public String lsv_image;
}
