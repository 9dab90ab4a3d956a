// Stand-in for the YouTube Android Player API's player view (a player service and renderer, not
// rebuilt here). initialize answers later on the main thread: a non-empty developer key gives a
// player that shows the id of the video it cues; an empty one fails (DEVELOPER_KEY_INVALID).
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (developerKey.isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer() {
                        @Override
                        public void cueVideo(String videoId) {
                            setText(videoId);
                        }
                    }, false);
                }
            }
        });
    }
}
