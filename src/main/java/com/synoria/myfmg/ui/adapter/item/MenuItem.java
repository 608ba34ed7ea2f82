package com.synoria.myfmg.ui.adapter.item;

/**
 * Entrée du menu de gauche : son id (un R.id, qui sert d'id à la ligne) et son libellé.
 */
public class MenuItem {

    private final int id;
    private final String title;
    private boolean isSelected = false;

    public MenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
