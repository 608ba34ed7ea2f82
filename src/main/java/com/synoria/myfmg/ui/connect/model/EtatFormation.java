package com.synoria.myfmg.ui.connect.model;

/**
 * Training state codes, numbered 0 to 2 in order of progress.
 */
public class EtatFormation {

    //    formation pas encore faite
    public static final int NON_REALISE = 0;
    //    formation commencée mais pas encore terminée
    public static final int EN_COURS = 1;
    //    formation terminée
    public static final int TERMINE = 2;
}
