/*
 * Shows one module's media: a header image decoded from a Base64 constant and a video whose path
 * comes from a module looked up by id. The id is stored in the argument bundle by newInstance,
 * read back in onCreate, and used in onCreateView to observe the view model. Each module the view
 * model emits sets the video path and starts playback. A media controller is attached only once
 * the player reports a video size.
 */
package com.synoria.myfmg.ui.connect.fragment;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.synoria.myfmg.R;
import com.synoria.myfmg.ui.connect.viewmodel.ModuleViewModel;
import com.synoria.myfmg.ui.helper.Constants;

public class ModuleMediaFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    private ModuleViewModel mModuleViewModel;
    private int mod_id;
    private VideoView videoView;
    private ImageView mTopImage;
    private MediaController mc;


    /**
     * Stores the id in the arguments bundle, which the framework restores when it recreates the
     * fragment; building the fragment without this leaves mod_id at 0.
     */
    public static ModuleMediaFragment newInstance(int moduleId) {
        ModuleMediaFragment fragment = new ModuleMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PARAM1, moduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, mod_id keeps its default 0, and that value is passed to findById.
            mod_id = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_fragment_module_media, container, false);

        mTopImage = view.findViewById(R.id.home_bg_img);

        // An empty constant skips decoding, so the image view keeps whatever image it already
        // shows.
        if (!Constants.TOP_IMAGE_BASE64.equals("")) {
            // Decode Base64
            String base64Image = Constants.TOP_IMAGE_BASE64.replaceAll("^data:image/[^;]*;base64,?", "");
            // Malformed input throws IllegalArgumentException, and bytes
            // that are not an image give a null bitmap.
            byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);

            // Create Bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            // Set Bitmap to ImageView
            mTopImage.setImageBitmap(bitmap);
        }

        videoView = view.findViewById(R.id.module_media_video);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Attach the media controller once the video size is known
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // A new controller is built on every size change and replaces the previous
                        // one on the video view.
                        mc = new MediaController(getContext());
                        mc.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                        videoView.setMediaController(mc);
                        mc.setAnchorView(videoView);
                    }
                });
            }
        });
        // The view model is scoped to this fragment, so it outlives each recreated view of the
        // same fragment instance.
        mModuleViewModel = new ViewModelProvider(this).get(ModuleViewModel.class);
        // Tied to the view lifecycle, so updates stop when the view is destroyed; each emission
        // resets the path and restarts playback from the start.
        mModuleViewModel.findById(mod_id).observe(getViewLifecycleOwner(), module -> {
            videoView.setVideoPath(module.mod_media);
            videoView.start();
        });
        return view;
    }

}
