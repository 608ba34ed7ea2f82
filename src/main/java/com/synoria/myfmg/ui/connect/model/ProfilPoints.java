/*
 * Plain holder of three public int fields and two String fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class ProfilPoints {

    public int ppt_id;
    public int usr_id;
    public String ppt_date;
    public int ppt_points;
    public String ppt_motif;
}
