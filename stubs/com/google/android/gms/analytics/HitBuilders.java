// Stand-in for Google Play services analytics: builders return plain hit maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> m = new HashMap<>();
            m.put("t", "screenview");
            return m;
        }
    }

    /**
     * Only category and action can be set here; the library's EventBuilder also offers setLabel
     * and setValue.
     */
    public static class EventBuilder {
        private final Map<String, String> m = new HashMap<>();

        public EventBuilder() { m.put("t", "event"); }

        public EventBuilder setCategory(String c) { m.put("ec", c); return this; }

        public EventBuilder setAction(String a) { m.put("ea", a); return this; }

        public Map<String, String> build() { return new HashMap<>(m); }
    }
}
