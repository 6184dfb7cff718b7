// Ad service stand-in: replaces the Facebook interstitial ad wrapper; it loads and shows nothing.
package com.example.aspiration_pc11.biggercamera.network;

import android.app.Activity;

public class AdsClass {

    public AdsClass(Activity activity) {
    }

    public void loadFacebookFullscreenAds() {
    }

    public void showFbInterstitial() {
    }
}
