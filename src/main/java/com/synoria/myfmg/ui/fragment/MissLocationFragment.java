/*
 * Shows a fixed layout, fragment_miss_location, and takes no arguments or state.
 */
package com.synoria.myfmg.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.synoria.myfmg.R;

public class MissLocationFragment extends Fragment {

    private TextView mText;
    private Button mBtn;

    public MissLocationFragment() {
        // Required empty public constructor
    }

    /**
     * No arguments Bundle is set, since onCreateView only inflates the layout and reads nothing.
     */
    public static MissLocationFragment newInstance() {
        MissLocationFragment fragment = new MissLocationFragment();
        return fragment;
    }

    /**
     * attachToRoot is false so the fragment manager, not the inflater, adds the view to container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_miss_location, container, false);
    }
}
