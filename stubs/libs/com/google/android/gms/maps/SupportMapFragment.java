/*
 * STAND-IN for Google Maps (com.google.android.gms:play-services-maps), which needs Play services and cannot render
 * here. Only the members the app calls, doing the plain work: the map keeps what is added to it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** A fragment holding a map: once its view exists, the map is ready and each getMapAsync callback gets it (posted). */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (map != null) deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMap((ViewGroup) view);
        deliver();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            while (!callbacks.isEmpty()) callbacks.remove(0).onMapReady(map);
        });
    }
}
