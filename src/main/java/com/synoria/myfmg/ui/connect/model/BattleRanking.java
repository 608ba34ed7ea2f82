/*
 * Plain holder of three public int fields, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class BattleRanking {

    public int btd_id;
    public int usr_id;
    public int btl_id;
}
