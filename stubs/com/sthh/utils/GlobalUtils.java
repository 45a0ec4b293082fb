// Stand-in for the sthh utils SDK: the UMeng online parameter is always the given default.
package com.sthh.utils;

public class GlobalUtils {
    public static String getUmengParameter(String key, String defaultValue) { return defaultValue; }
}
