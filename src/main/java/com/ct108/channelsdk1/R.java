package com.ct108.channelsdk1;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131558471;

        private string() {
        }
    }
}
