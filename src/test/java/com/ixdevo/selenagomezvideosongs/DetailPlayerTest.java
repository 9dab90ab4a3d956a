/*
 * Drives the detail and player screens under Robolectric. A list row's click must start the detail
 * screen with that row's video id, and the detail thumbnail must start the player whether or not
 * an interstitial can be shown. The player must cue the video and report set-up failures.
 * YouTubePlayerView answers initialize through a post on the main looper, so the player checks
 * idle that looper before asserting.
 */
package com.ixdevo.selenagomezvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 5 to 7: a row's detail screen, the interstitial before the player, and the player.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPlayerTest extends Screens {

    @Test
    public void aRowOpensItsDetailScreen() throws Exception {
        final VideoActivity list = launchCachedList(LIST);
        // Two rows, one for each video in LIST.
        waitFor(() -> list.listvideo.getChildCount() == 2);
        row(list, 0).findViewById(R.id.imageViewphotogridview).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A1b2C3d4E5f", intent.getStringExtra("videoid"));
        // Builds the detail screen from the intent the list actually started, so the extras are
        // tested as passed rather than rebuilt by hand.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        assertEquals("First Song", detail.textviewphotocount.getText().toString());
        assertTrue(detail.<LinearLayout>findViewById(R.id.main_adTopBanner).getChildAt(0) instanceof AdView);
    }

    @Test
    public void theDetailThumbnailStartsThePlayerAfterTheInterstitialOrAtOnceWithoutOne() throws Exception {
        // With "interstitial-unit" an ad can load, and show closes it at once, which calls the
        // listener. With "" no ad ever loads and the listener is called directly. Either way the
        // player must start.
        for (String interstitial : new String[]{"interstitial-unit", ""}) {
            // AdUtils reads INSTID only in its constructor, so the value must be stored before the
            // screen is built.
            Preferences.setPreference(RuntimeEnvironment.getApplication(), "INSTID", interstitial);
            Intent open = new Intent().putExtra("videoid", "A1b2C3d4E5f").putExtra("videoname", "First Song");
            VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
            detail.imagegridcell.performClick();

            Intent intent = shadowOf(detail).getNextStartedActivity();
            assertEquals(VideoPlayerView.class.getName(), intent.getComponent().getClassName());
            assertEquals("A1b2C3d4E5f", intent.getStringExtra("videoid"));
        }
    }

    /**
     * Idles the main looper so the posted initialize answer has already reached the activity when
     * this returns.
     */
    private static VideoPlayerView play() {
        Intent intent = new Intent().putExtra("videoid", "A1b2C3d4E5f");
        VideoPlayerView player = Robolectric.buildActivity(VideoPlayerView.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void thePlayerCuesTheVideo() {
        VideoPlayerView player = play();

        // This YouTubePlayerView is a TextView whose cueVideo sets its text to the id, so the text
        // shows which video was cued.
        assertEquals("A1b2C3d4E5f", player.<TextView>findViewById(R.id.youtube_view).getText().toString());
    }

    @Test
    public void aFailedSetUpIsReportedAndARecoverableOneIsRetriedOnReturn() {
        VideoPlayerView player = play();
        YouTubePlayerView view = player.findViewById(R.id.youtube_view);

        // DEVELOPER_KEY_INVALID is not user-recoverable, so the base class shows a toast naming
        // the result instead of a dialog.
        player.onInitializationFailure(view, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("DEVELOPER_KEY_INVALID"));

        player.onInitializationFailure(view, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clears the text so that the last assert can only pass through the retry's cue.
        view.setText("");
        // RECOVERY_DIALOG_REQUEST makes the base class call initialize again with the Youtubeid
        // string. The idle then runs its posted success, which cues the id again.
        player.onActivityResult(YouTubeFailureRecoveryActivity.RECOVERY_DIALOG_REQUEST, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A1b2C3d4E5f", view.getText().toString());
    }
}
