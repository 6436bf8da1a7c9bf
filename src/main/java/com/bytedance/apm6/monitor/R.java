package com.bytedance.apm6.monitor;

public final class R {
    private R() {
    }

    public static final class dimen {

        public static final int mohist_utility_large_pad_min_height = 2131165492;

        public static final int mohist_utility_large_pad_min_width  = 2131165493;

        private dimen() {

        }
    }

    public static final class string {

        public static final int app_name = 2131820611;

        public static final int just_now = 2131821064;
        public static final int minutes_ago= 2131821086;
        public static final int hours_ago= 2131821058;

        private string() {

        }
    }
}
