package com.synoria.myfmg.ui.connect.model;

/**
 * Parent des questions
 */
public class Quiz {

    /**
     * Question rows point back to this quiz through qiz_id.
     */
    public int qiz_id;
    public String qiz_libelle;
}
