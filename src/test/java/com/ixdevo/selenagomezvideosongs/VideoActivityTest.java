/*
 * Checks the list screen from cached state with no host running. It covers the cached titles in
 * order, the share image's chooser intent, and the back-press rating dialog. That dialog's buttons
 * rate, share or leave, and it appears when the start count is 1 but not when it is 2.
 */
package com.ixdevo.selenagomezvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 2 to 4 on the list screen, with no web host running.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest extends Screens {

    @Test
    public void listsTheCachedVideosWithNoNetwork() throws Exception {
        final VideoActivity activity = launchCachedList(LIST);
        waitFor(() -> activity.listvideo.getChildCount() == 2);
        assertEquals("First Song", title(activity, 0));
        assertEquals("Second Song", title(activity, 1));
    }

    @Test
    public void sharesTheAppFromTheShareImage() {
        // An empty cached response is enough, since only the share image is used.
        VideoActivity activity = launchCachedList("");
        activity.findViewById(R.id.ivpopup).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the store-link suffix is checked, so the text before it may change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixdevo.selenagomezvideosongs"));
    }

    /**
     * Builds a fresh screen on each call and checks by title that the rating dialog is the latest
     * dialog before clicking. The idle runs anything the click posts.
     */
    private static VideoActivity pressBackAndTap(int button) {
        VideoActivity activity = launchCachedList("");
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate App", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theFirstStartAsksForARatingOnBackAndOtherStartsGoBack() {
        // the Application counted this start: count is 1
        VideoActivity rated = pressBackAndTap(DialogInterface.BUTTON_POSITIVE);
        // Positive opens the market URI for this package and finishes the screen.
        assertEquals("market://details?id=com.ixdevo.selenagomezvideosongs", shadowOf(rated).getNextStartedActivity().getDataString());
        assertTrue(rated.isFinishing());

        // Neutral opens the share chooser and keeps the screen open.
        VideoActivity shared = pressBackAndTap(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(shared).getNextStartedActivity().getAction());
        assertFalse(shared.isFinishing());

        // Negative just finishes the screen.
        assertTrue(pressBackAndTap(DialogInterface.BUTTON_NEGATIVE).isFinishing());

        // With count at 2, back shows no new dialog, which is checked by the latest dialog still
        // being the same object, and the screen finishes at once.
        Preferences.setPreference_int(RuntimeEnvironment.getApplication(), "count", 2);
        VideoActivity activity = launchCachedList("");
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }
}
