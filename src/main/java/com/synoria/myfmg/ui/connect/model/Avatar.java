/*
 * Plain holder of a public int and a public String, with no methods.
 */
package com.synoria.myfmg.ui.connect.model;

public class Avatar {

    public int ava_id;
    public String ava_content;

}
