/*
 * Declares an empty class with no members or behaviour.
 */
package com.synoria.myfmg.ui.connect.adapter;

public class ModuleQuizAdapter {
}
