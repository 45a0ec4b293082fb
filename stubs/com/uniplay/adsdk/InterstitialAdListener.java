// Stand-in for the Uniplay ad SDK: the interstitial listener interface.
package com.uniplay.adsdk;

public interface InterstitialAdListener {
    void onInterstitialAdShow();

    void onInterstitialAdClick();

    void onInterstitialAdFailed(String msg);

    void onInterstitialAdClose();
}
