/*
 * Wraps a label and a list of ReponseOld, both set by the constructor. The constructor keeps the
 * caller's list rather than a copy, and the getter hands back that same list, so changes made
 * through either reference show up here too.
 */
package com.synoria.myfmg.ui.connect.model;

import java.util.ArrayList;

public class QuestionOld {

    private String libelle;
    private ArrayList<ReponseOld> reponsesList;

    public QuestionOld(String libelle, ArrayList<ReponseOld> reponsesList) {
        this.libelle = libelle;
        this.reponsesList = reponsesList;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public ArrayList<ReponseOld> getReponsesList() {
        return reponsesList;
    }

    public void setReponsesList(ArrayList<ReponseOld> reponsesList) {
        this.reponsesList = reponsesList;
    }
}
