/*
 * Holds a pair of public string fields, plat_nom and client_nom, with no behaviour.
 */
package com.synoria.myfmg.ui.objects;

public class Plateforme {

    public String plat_nom;
    public String client_nom;
}
