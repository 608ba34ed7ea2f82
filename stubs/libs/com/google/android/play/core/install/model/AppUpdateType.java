/*
 * STAND-IN for Play's in-app updates (com.google.android.play:app-update): the update flow types.
 */
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
