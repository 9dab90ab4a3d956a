/*
 * Serves a temporary site folder through WebHost for the whole class and has the list screen fetch
 * videos/list.txt from it. It checks the rows, the banner, a thumbnail download and what is stored
 * in preferences, then the failures that close the screen and the no-network dialog. Each fetch
 * rewrites or deletes list.txt before building a fresh screen, so the tests share one host but not
 * one payload.
 */
package com.ixdevo.selenagomezvideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import webhost.WebHost;

/**
 * Job 1, the list fetched from the stand-in web host, and its error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends Screens {
    private static File site;
    private static WebHost host;

    @BeforeClass
    public static void startHost() throws Exception {
        // A temporary folder keeps list.txt writes out of stubs/host/site, and the vi link reuses
        // that folder's thumbnail files.
        site = Files.createTempDirectory("site").toFile();
        new File(site, "videos").mkdir();
        Files.createSymbolicLink(new File(site, "vi").toPath(), Paths.get("stubs/host/site/vi").toAbsolutePath());
        host = new WebHost(site);
    }

    @AfterClass
    public static void stopHost() {
        host.stop();
    }

    /**
     * null deletes list.txt so the host answers 404, and any other string becomes the file's UTF-8
     * body. Unlike launchCachedList, it stores no cached response.
     */
    private static VideoActivity fetch(String list) throws Exception {
        File file = new File(site, "videos/list.txt");
        file.delete();
        if (list != null) {
            Files.write(file.toPath(), list.getBytes("UTF-8"));
        }
        return Robolectric.buildActivity(VideoActivity.class).setup().get();
    }

    @Test
    public void listsTheVideosFromTheWebHost() throws Exception {
        final VideoActivity activity = fetch(LIST);
        // Waiting until the second video's thumbnail exists in the disk cache confirms an image
        // was downloaded through the host, not only listed.
        final String thumbnail = "https://img.youtube.com/vi/G6h7I8j9K0l/0.jpg";
        waitFor(() -> activity.listvideo.getChildCount() == 2 && ImageLoader.getInstance().getDiskCache().get(thumbnail).exists());

        assertEquals("First Song", title(activity, 0));
        assertEquals("Second Song", title(activity, 1));
        assertTrue(activity.<LinearLayout>findViewById(R.id.main_adTopBanner).getChildAt(0) instanceof AdView);
        // A successful fetch must cache the raw body and set callApi. It must also store the ads
        // object's two unit ids under ADID and INSTID.
        assertEquals(LIST, Preferences.getPreference(activity, "response"));
        assertTrue(Preferences.getPreference_boolean(activity, "callApi"));
        assertEquals("banner-unit", Preferences.getPreference(activity, "ADID"));
        assertEquals("interstitial-unit", Preferences.getPreference(activity, "INSTID"));
    }

    @Test
    public void anEmptyFailedOrNonJsonResponseOrNoVideosClosesTheScreen() throws Exception {
        // The four failures are an empty file (sent as 200 with no body), a 404 from deleting the
        // file, HTML that is not JSON, and JSON with no videos. Each must show the toast and
        // finish the screen.
        for (String list : new String[]{"", null, "<html>busy</html>", "{\"ads\":{}}"}) {
            final VideoActivity activity = fetch(list);
            waitFor(activity::isFinishing);
            assertEquals("Try after some time", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aPayloadWithoutAdsStillListsItsVideosWithNoBanner() throws Exception {
        String list = "{\"videos\":[{\"title\":\"Only Song\",\"id\":\"A1b2C3d4E5f\"}]}";
        final VideoActivity fetched = fetch(list);
        waitFor(() -> fetched.listvideo.getChildCount() == 1);
        // The same payload is then loaded through the cache path, and the loop below checks that
        // both sources behave alike.
        final VideoActivity cached = launchCachedList(list);
        waitFor(() -> cached.listvideo.getChildCount() == 1);

        for (VideoActivity activity : new VideoActivity[]{fetched, cached}) {
            assertEquals("Only Song", title(activity, 0));
            // Without an ads object, no banner child is added.
            assertEquals(0, activity.<LinearLayout>findViewById(R.id.main_adTopBanner).getChildCount());
        }
    }

    @Test
    public void noNetworkShowsTheDialogAndFetchesNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network makes isNetworkAvailableWithDialog return false and show its
        // "No Internet" dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fetch(LIST);

        // a fetch would have shown its progress dialog after this one
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("No Internet", title.getText().toString());
    }
}
