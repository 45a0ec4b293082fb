// Stand-in for Google Play services analytics: hits are logged, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class Tracker {
    private String screen;

    public void setScreenName(String name) { screen = name; }

    public void send(Map<String, String> hit) { Log.d("Tracker", screen + " " + hit); }
}
