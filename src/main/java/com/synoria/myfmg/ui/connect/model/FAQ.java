/*
 * Holds five public fields, two int and three String. Each has a getter and setter that pass the
 * value straight through, so callers may use either the fields or the accessors with the same
 * effect.
 */
package com.synoria.myfmg.ui.connect.model;

public class FAQ {

    public int faq_id;
    /**
     * fac_id and fac_libelle carry the same names and types as the two fields of FAQCategorie.
     */
    public int fac_id;
    public String fac_libelle;
    public String faq_question;
    public String faq_answer;

    public int getFaq_id() {
        return faq_id;
    }

    public void setFaq_id(int faq_id) {
        this.faq_id = faq_id;
    }

    public int getFac_id() {
        return fac_id;
    }

    public void setFac_id(int fac_id) {
        this.fac_id = fac_id;
    }

    public String getFac_libelle() {
        return fac_libelle;
    }

    public void setFac_libelle(String fac_libelle) {
        this.fac_libelle = fac_libelle;
    }

    public String getFaq_question() {
        return faq_question;
    }

    public void setFaq_question(String faq_question) {
        this.faq_question = faq_question;
    }

    public String getFaq_answer() {
        return faq_answer;
    }

    public void setFaq_answer(String faq_answer) {
        this.faq_answer = faq_answer;
    }
}
