// Stand-in for the GDT (Tencent) interstitial SDK: no ad is ever received or shown.
package com.qq.e.ads.interstitial;

import android.app.Activity;

public class InterstitialAD {
    public InterstitialAD(Activity activity, String appId, String posId) {}

    public void setADListener(AbstractInterstitialADListener listener) {}

    public void loadAD() {}

    public void show() {}
}
