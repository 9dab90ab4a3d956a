/*
 * Plays one video: onCreate initializes the player view with a resource key, passing this activity
 * as the listener, and the success callback cues the id from the videoid extra.
 */
package com.ixdevo.selenagomezvideosongs;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoPlayerView extends YouTubeFailureRecoveryActivity {
    String videoid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayerview);
        YouTubePlayerView youTubeView = findViewById(R.id.youtube_view);
        youTubeView.initialize(getResources().getString(R.string.Youtubeid), this);
        videoid = getIntent().getStringExtra("videoid");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its earlier state, so cueing is skipped; cueVideo loads the
        // video without starting playback.
        if (!wasRestored) {
            player.cueVideo(videoid);
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return findViewById(R.id.youtube_view);

    }

}
