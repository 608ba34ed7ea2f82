/*
 * STAND-IN for Google Maps (com.google.android.gms:play-services-maps), which needs Play services and cannot render
 * here. Only the members the app calls, doing the plain work: the map keeps what is added to it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom, 0, 0));
    }
}
