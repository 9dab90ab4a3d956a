/*
 * Shows one video's thumbnail and title, taken from the videoid and videoname extras sent by the
 * list screen, alongside a banner and an interstitial ad. The banner uses the ADID the list screen
 * saved. The interstitial uses a unit id from resources. Tapping the thumbnail goes through
 * AdUtils and opens VideoPlayerView with the same video id.
 */
package com.ixdevo.selenagomezvideosongs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoDetailActivity extends Activity {
    ImageView imagegridcell;
    TextView textviewphotocount;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    AdUtils adUtils;
    InterstitialAd mInterstitialAd;
    public AdView AD_TOP_BANNER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videodetailactivity);
        LoadAds();
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id_first));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Shows the interstitial the moment it finishes loading, so it appears over this screen
        // without any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        adUtils = new AdUtils(VideoDetailActivity.this);
        imagegridcell = findViewById(R.id.imageViewphotogridview);
        textviewphotocount = findViewById(R.id.textView);
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_image)
                .showImageForEmptyUri(R.drawable.no_image)
                .showImageOnFail(R.drawable.no_image).cacheInMemory(true)
                .cacheOnDisc(true).build();
        // Builds the same thumbnail URL as the list adapter, from the forwarded id.
        imageLoader.displayImage(getResources().getString(R.string.agadnotag) + getIntent().getStringExtra("videoid") + getResources().getString(R.string.pachdtag), imagegridcell, options);
        textviewphotocount.setText(getIntent().getStringExtra("videoname"));
        imagegridcell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player opens only from onAdClose, so reaching it depends on AdUtils calling
                // that callback.
                adUtils.showInterstitialAdEverytime(new AdCloseListener() {
                    @Override
                    public void onAdClose() {
                        Intent intent = new Intent(VideoDetailActivity.this, VideoPlayerView.class);
                        // Only the id is forwarded; the player needs nothing else.
                        intent.putExtra("videoid",getIntent().getStringExtra("videoid"));
                        startActivityForResult(intent, 122);
                    }
                });

            }
        });

    }
    public void LoadAds() {
        // Reads ADID from preferences itself; an empty value means no banner is added.
        if(!Preferences.getPreference(VideoDetailActivity.this,
                "ADID").isEmpty()) {
            // Create an ad.
            AD_TOP_BANNER = new AdView(VideoDetailActivity.this);
            AD_TOP_BANNER.setAdUnitId(Preferences.getPreference(
                    VideoDetailActivity.this, "ADID"));
            AD_TOP_BANNER.setAdSize(AdSize.BANNER);
            LinearLayout linearLayout = findViewById(R.id.main_adTopBanner);
            // Add the AdView to the view hierarchy. The view will have no size
            // until the ad is loaded.
            linearLayout.addView(AD_TOP_BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            AD_TOP_BANNER.loadAd(adRequest);
        }
    }

}
