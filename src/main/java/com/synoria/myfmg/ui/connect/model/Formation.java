/*
 * Holds the display data of one demo training course. All values are fixed by the constructor
 * except the user's like flag and the like counter, which are the only two fields with setters.
 */
package com.synoria.myfmg.ui.connect.model;

/**
 * Formation (démo) : nom, avancement en %, image, état (voir EtatFormation), like de l'utilisateur
 * et compteurs de vues, de likes et de commentaires.
 */
public class Formation {

    private String name;
    /**
     * Percentage of the course done, kept exactly as passed, with no range check.
     */
    private int progress;
    private String image_path;
    // EtatFormation.NON_REALISE, EN_COURS ou TERMINE
    private int etat;
    private boolean liked;
    private int views;
    private int likes;
    private int comments;

    public Formation(String name, int progress, String image_path, int etat, boolean liked, int views, int likes, int comments) {
        this.name = name;
        this.progress = progress;
        this.image_path = image_path;
        this.etat = etat;
        this.liked = liked;
        this.views = views;
        this.likes = likes;
        this.comments = comments;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public String getImage_path() {
        return image_path;
    }

    public int getEtat() {
        return etat;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Changes only the flag; the like counter is not touched here and is changed separately
     * through setLikes.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getViews() {
        return views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }
}
