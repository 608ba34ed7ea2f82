package com.synoria.myfmg.ui.connect.model;

/**
 * Document d'une formation : son nom et son adresse ("" si aucune).
 */
public class Document {

    private String name;
    private String url;

    public Document(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }
}
