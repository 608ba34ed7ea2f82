/*
 * Holds a quiz label and its list of QuestionOld items as a plain in-memory object; it has no Room
 * annotations, so it is not mapped to a table.
 */
package com.synoria.myfmg.ui.connect.model;

import java.util.ArrayList;

public class QuizOld {

    private String libelle;
    private ArrayList<QuestionOld> questionsList;

    public QuizOld(String libelle, ArrayList<QuestionOld> questionsList) {
        this.libelle = libelle;
        // The list reference is kept as passed, so any later change the caller makes to that list
        // also shows through this object.
        this.questionsList = questionsList;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public ArrayList<QuestionOld> getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(ArrayList<QuestionOld> questionsList) {
        this.questionsList = questionsList;
    }
}
