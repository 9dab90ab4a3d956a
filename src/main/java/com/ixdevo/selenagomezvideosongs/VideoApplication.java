package com.ixdevo.selenagomezvideosongs;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader once and counts each app start into "count".
 */
public class VideoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Done at application start, before any activity can display an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // An unset count reads 0, so the first start stores 1.
        Preferences.setPreference_int(this, "count", Preferences.getPreference_int(this, "count") + 1);
    }
}
