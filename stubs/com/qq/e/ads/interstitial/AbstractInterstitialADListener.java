// Stand-in for the GDT (Tencent) interstitial SDK: listener whose two callbacks the caller implements.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceive();
}
