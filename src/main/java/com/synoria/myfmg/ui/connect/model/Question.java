/*
 * Plain holder of two public int fields and two String fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class Question {

    public int quq_id;
    public int qiz_id;
    public String quq_libelle;
    public String quq_correction;
}
