/*
 * STAND-IN for Google Maps (com.google.android.gms:play-services-maps), which needs Play services and cannot render
 * here. Only the members the app calls, doing the plain work: the map keeps what is added to it.
 */
package com.google.android.gms.maps.model;

/** A marker image: here the hue of the default pin it stands for. */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
