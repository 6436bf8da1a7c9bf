package com.bytedance.reader_apk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f110043;

        private string() {
        }
    }
}
