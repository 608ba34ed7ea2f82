package com.synoria.myfmg.ui.connect.model;

/**
 * Réponse d'une QuestionOld : son libellé et si elle est juste.
 */
public class ReponseOld {

    private String libelle;
    private boolean correct;

    public ReponseOld(String libelle, boolean correct) {
        this.libelle = libelle;
        this.correct = correct;
    }

    public String getLibelle() {
        return libelle;
    }
}
