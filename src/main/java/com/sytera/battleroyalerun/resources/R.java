package com.sytera.battleroyalerun.resources;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int app_icon = 0x7f060002;

        private drawable() {}
    }

    public static final class string {
        public static final int google_play_app_id = 0x7f0c0024;

        private string() {}
    }
}
