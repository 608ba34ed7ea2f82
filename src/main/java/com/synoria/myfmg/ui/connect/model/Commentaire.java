/*
 * Holds one comment on a training course, its author and its message, set once by the constructor
 * and only read afterwards.
 */
package com.synoria.myfmg.ui.connect.model;

/**
 * Commentaire d'une formation : son auteur et son message.
 */
public class Commentaire {

    private String auteur;
    private String message;

    public Commentaire(String auteur, String message) {
        this.auteur = auteur;
        this.message = message;
    }

    public String getAuteur() {
        return auteur;
    }

    public String getMessage() {
        return message;
    }
}
