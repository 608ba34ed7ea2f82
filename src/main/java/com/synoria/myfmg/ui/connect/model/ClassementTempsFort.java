/*
 * Plain holder of three public int fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class ClassementTempsFort {

    public int usr_id;
    public int ctf_points;
    public int ctf_rang;
}
