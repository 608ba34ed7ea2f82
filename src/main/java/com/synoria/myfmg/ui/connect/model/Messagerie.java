/*
 * Public fields only, four int and three String; mst_id and mst_libelle match the fields of
 * MessagerieTheme.
 */
package com.synoria.myfmg.ui.connect.model;

public class Messagerie {

    public int msg_id;
    public int mst_id;
    public String mst_libelle;
    public String msg_question;
    public String msg_reponse;
    public int msg_traite;
    public int msg_reponse_lu;
}
