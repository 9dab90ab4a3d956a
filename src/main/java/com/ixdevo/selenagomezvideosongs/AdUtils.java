package com.ixdevo.selenagomezvideosongs;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial for the unit id stored under "INSTID" and shows it on request.
 */
public class AdUtils {
    private InterstitialAd interstitialAd;
    private AdCloseListener adCloseListener;

    public AdUtils(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Preferences.getPreference(context, "INSTID"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad before telling the caller, so a later show may find one
                // loaded.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                adCloseListener.onAdClose();
            }
        });
        // First load happens at construction; each close then requests the next one.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial whenever one is loaded and tells the listener once it closes; with
     * none loaded the listener is told at once.
     */
    public void showInterstitialAdEverytime(AdCloseListener adCloseListener) {
        if (interstitialAd.isLoaded()) {
            // Set before show() because onAdClosed reads this field to tell the caller.
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
        } else {
            adCloseListener.onAdClose();
        }
    }
}
