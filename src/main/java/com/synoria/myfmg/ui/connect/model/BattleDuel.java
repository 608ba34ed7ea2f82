/*
 * Plain holder of five public int fields and two String fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class BattleDuel {

    public int btd_id;
    public int usr_1_id;
    public int usr_2_id;
    public int btl_id;
    public int btd_vainqueur_id;
    public String usr_1_image;
    public String usr_2_image;
}
