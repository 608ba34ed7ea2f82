/*
 * Plays the given video in a VideoView, with a MediaController anchored to it for play, pause and
 * seeking. Playback is asked for as soon as the activity is created.
 */
package com.synoria.myfmg.ui.connect.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.synoria.myfmg.R;

/**
 * Lit en plein écran la vidéo dont l'adresse est donnée par l'extra "url".
 */
public class VideoFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_activity_video_full_screen);
        // The fullscreen window flag hides the status bar while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        VideoView videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // VideoView waits until the media is prepared, so start() can follow setVideoURI at once.
        videoView.start();
    }
}
