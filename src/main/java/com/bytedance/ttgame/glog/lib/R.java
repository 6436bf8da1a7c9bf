package com.bytedance.ttgame.glog.lib;

public final class R {
    private R() {}

    public static final class string {
        public final static int app_name = 2131820611;
        private string() {}
    }
}
