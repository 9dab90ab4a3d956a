/*
 * Runs the app from its manifest launcher against a local HTTPS file host and prints the rows, the
 * image memory-cache keys and whether a banner view was added, for a person to read. Its only
 * assertion is inside waitFor, so it fails only when rows or thumbnails do not appear in time.
 */
package com.ixdevo.selenagomezvideosongs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import webhost.WebHost;

/**
 * Starts the app as a phone's launcher would, against the stand-in web host serving
 * stubs/host/site, and prints what the list screen shows. No test: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Screens {

    @Test
    public void start() throws Exception {
        // The host must be listening before the activity is built. The finally block stops it so
        // port 443 is free for later test classes.
        WebHost host = new WebHost(new File("stubs/host/site"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher class comes from the package manager instead of being named, so the run
            // follows whichever activity the manifest marks as launcher.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            final ListView list = activity.findViewById(R.id.listvideo);
            // Each displayed thumbnail adds a memory-cache key. Waiting until the keys reach the
            // row count keeps the printout from running before the images arrive.
            waitFor(() -> list.getChildCount() > 0 && ImageLoader.getInstance().getMemoryCache().keys().size() >= list.getChildCount());

            System.out.println(launcher.getSimpleName() + " shows " + list.getChildCount() + " rows:");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText());
            }
            System.out.println("thumbnails shown (address_size): " + ImageLoader.getInstance().getMemoryCache().keys());
            System.out.println("banner added: " + (((LinearLayout) activity.findViewById(R.id.main_adTopBanner)).getChildCount() > 0));
        } finally {
            host.stop();
        }
    }
}
