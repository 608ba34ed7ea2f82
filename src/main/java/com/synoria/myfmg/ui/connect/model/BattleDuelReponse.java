/*
 * Plain holder of four public int fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class BattleDuelReponse {

    public int bdr_id;
    public int btd_id;
    public int usr_id;
    public int bdr_correct;
}
