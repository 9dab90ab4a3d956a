package com.ixdevo.selenagomezvideosongs;

/**
 * Told when an interstitial has closed, or at once when none was shown.
 */
public interface AdCloseListener {
    /**
     * May run synchronously, inside the show call, when nothing was loaded.
     */
    void onAdClose();
}
