/*
 * Shows the description of one LSV record picked by an integer id passed in the fragment
 * arguments. onCreate reads the id. onCreateView decodes the shared base64 header image when one
 * is set, then subscribes to the view model's findById result and fills the description text on
 * each non-null emission. onResume asks the hosting MainActivity to turn swipe refresh on, so the
 * fragment has to be hosted by that activity.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.activity.MainActivity;
import com.synoria.myfmg.ui.connect.model.LSV;
import com.synoria.myfmg.ui.connect.viewmodel.LSVViewModel;
import com.synoria.myfmg.ui.helper.Constants;

import java.util.Objects;

public class LSVFragment extends Fragment {

    /**
     * Bundle key that newInstance writes the id under and onCreate reads it back from.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays 0 when the fragment was created without an arguments bundle.
     */
    private int lsv_id;

    private LSVViewModel mLSVViewModel;

    private ImageView mTopImage;
    private TextView mDescriptionText;

    /**
     * The id travels in the arguments rather than a field so it survives when the system recreates
     * the fragment from its saved arguments.
     */
    public static LSVFragment newInstance(int param1) {
        LSVFragment fragment = new LSVFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lsv_id = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.connect_fragment_lsv, container, false);

        mTopImage = (ImageView)view.findViewById(R.id.home_bg_img);
        if(!Constants.TOP_IMAGE_BASE64.equals("")) {
            // Strips a leading data URI prefix such as "data:image/png;base64," so only the
            // payload is decoded; a bare base64 string passes through unchanged.
            String base64String = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not a decodable image, in which case
            // setImageBitmap clears the view instead of failing.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            mTopImage.setImageBitmap(decodedByte);
        }
        mDescriptionText = (TextView)view.findViewById(R.id.lsv_description_text);

        mLSVViewModel = new ViewModelProvider(this).get(LSVViewModel.class);

        // Observing with the view lifecycle owner drops the subscription when the view is
        // destroyed, so a recreated view does not stack a second observer.
        mLSVViewModel.findById(lsv_id).observe(getViewLifecycleOwner(), new Observer<LSV>() {
            @Override
            public void onChanged(LSV lsv) {
                // A null value means no row matches lsv_id, and the previous text is kept.
                if(lsv != null) {
                    mDescriptionText.setText(lsv.lsv_description);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // requireNonNull throws if the fragment is detached, and the cast throws if the host is
        // not MainActivity.
        super.onResume();
        ((MainActivity)Objects.requireNonNull(getActivity())).enableSwipeRefresh();
    }
}
