/*
 * STAND-IN for Google Maps (com.google.android.gms:play-services-maps), which needs Play services and cannot render
 * here. Only the members the app calls, doing the plain work: the map keeps what is added to it.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map: keeps its markers and camera. Nothing is drawn, so the markers (getMarkers) and the info window
 * a marker shows (getShownInfoWindow, added in the map's view; a tap on it goes to the info-window click listener) can
 * be read back.
 */
public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final ViewGroup view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private boolean myLocationEnabled;
    private View shownInfoWindow;

    GoogleMap(ViewGroup view) {
        this.view = view;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        // nothing is drawn
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.position;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options);
    }

    /** Removes every marker, and the info window shown. */
    public void clear() {
        markers.clear();
        if (shownInfoWindow != null) view.removeView(shownInfoWindow);
        shownInfoWindow = null;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public View getShownInfoWindow() {
        return shownInfoWindow;
    }

    /** Marker.showInfoWindow: the adapter's window (or its contents), shown in the map's view; a tap on it is a click. */
    public void showInfoWindow(final Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (shownInfoWindow != null) view.removeView(shownInfoWindow);
        shownInfoWindow = window;
        if (window == null) return;
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        view.addView(window);
    }
}
