package com.ixdevo.selenagomezvideosongs;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * Reports a failed player set-up: a user-recoverable error shows its dialog, and the player is
 * set up again when that dialog's request comes back; any other error shows a toast.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Passed to the error dialog and matched again in onActivityResult.
     */
    static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // The enum's name ends up in the text, for example DEVELOPER_KEY_INVALID.
            Toast.makeText(this, "There was an error initializing the player (" + errorReason + ")", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retries on any result code, including a cancelled dialog.
            getYouTubePlayerProvider().initialize(getString(R.string.Youtubeid), this);
        }
    }

    /**
     * Subclasses give the provider that set-up is retried on.
     */
    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
