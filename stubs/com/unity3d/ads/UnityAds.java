// Stand-in for Unity Ads: no ad is ever ready, show does nothing.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR, SHOW_ERROR }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {}

    public static void setListener(IUnityAdsListener listener) {}

    public static boolean isReady() { return false; }

    public static void show(Activity activity) {}

    public static void setDebugMode(boolean debug) {}
}
