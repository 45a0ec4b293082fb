package com.valtavel.valtavel;

public final class R {
    public static final class string {
        public static final int app_name = 2131165465;
        public static final int sound = 2131165388;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427376;
        public static final int AppTheme = 2131427377;
    }

    public static final class array {
        public static final int logros = 2131230727;
    }
}
