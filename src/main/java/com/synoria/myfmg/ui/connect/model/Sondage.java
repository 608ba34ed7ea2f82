/*
 * Room entity for one sondage row keyed by son_id, holding a label, a question text, an soa_id
 * value and start and end strings. son_debut and son_fin have no accessors and are used through
 * their public fields.
 */
package com.synoria.myfmg.ui.connect.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Sondage {

    @PrimaryKey
    public int son_id;
    public String son_libelle;
    public String son_question;
    /**
     * Plain int column; no foreign key is declared, so Room does not check it against
     * SondageReponse rows.
     */
    public int soa_id;
    public String son_debut;
    public String son_fin;

    public int getSon_id() {
        return son_id;
    }

    public void setSon_id(int son_id) {
        this.son_id = son_id;
    }

    public String getSon_libelle() {
        return son_libelle;
    }

    public void setSon_libelle(String son_libelle) {
        this.son_libelle = son_libelle;
    }

    public String getSon_question() {
        return son_question;
    }

    public void setSon_question(String son_question) {
        this.son_question = son_question;
    }

    public int getSoa_id() {
        return soa_id;
    }

    public void setSoa_id(int soa_id) {
        this.soa_id = soa_id;
    }
}
