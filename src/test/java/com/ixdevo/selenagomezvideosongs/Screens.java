/*
 * Shared helpers for the Robolectric screen tests: a two-video payload with ad unit ids, a
 * launcher that stores that payload as the cached response, row lookups and a polling wait.
 * Subclasses also inherit the image-loader teardown that runs after each test.
 */
package com.ixdevo.selenagomezvideosongs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public abstract class Screens {
    /**
     * The ads object carries the banner and interstitial unit ids that VideoListTest expects a
     * fetch to store as ADID and INSTID.
     */
    static final String LIST = "{\"videos\":[{\"title\":\"First Song\",\"id\":\"A1b2C3d4E5f\"},{\"title\":\"Second Song\",\"id\":\"G6h7I8j9K0l\"}],"
            + "\"ads\":{\"adid\":\"banner-unit\",\"interid\":\"interstitial-unit\"}}";

    @After
    public void destroyImageLoader() {
        // the loader's singleton outlives the Application that Robolectric makes for each test
        ImageLoader.getInstance().destroy();
    }

    /**
     * Sets callApi to true and stores a response, the state a successful fetch leaves behind. An
     * empty response suits tests that only need the screen.
     */
    static VideoActivity launchCachedList(String response) {
        Preferences.setPreference_boolean(RuntimeEnvironment.getApplication(), "callApi", true);
        Preferences.setPreference(RuntimeEnvironment.getApplication(), "response", response);
        return Robolectric.buildActivity(VideoActivity.class).setup().get();
    }

    static String title(VideoActivity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.textView)).getText().toString();
    }

    static View row(VideoActivity activity, int position) {
        return activity.listvideo.getChildAt(position);
    }

    /**
     * Polls at most 250 times. Each round idles the main looper for 20 ms and also sleeps 20 ms of
     * real time so background loads can progress, about 5 s in all. The final assert fails the
     * test if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // idleFor also runs the frames that lay out the views
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
