package com.landalin.utilities;

public final class R {
    private R() {}

    public static final class anim {
        public static final int alpha = 0x7f01000c;
        public static final int bottom_in = 0x7f01000d;
        public static final int diagonal_translate = 0x7f01001e;
        public static final int jump = 0x7f010023;
        public static final int left_in = 0x7f010024;
        public static final int left_out = 0x7f010025;
        public static final int right_in = 0x7f010029;
        public static final int right_out = 0x7f01002a;
        public static final int rotate = 0x7f01002b;
        public static final int scale_in_y = 0x7f01002e;
        public static final int scale_out_x = 0x7f010030;
        public static final int shake = 0x7f010032;
        public static final int top_out = 0x7f010033;

        private anim() {}
    }

    public static final class array {
        public static final int monday_week = 0x7f03000e;
        public static final int sunday_week = 0x7f03001e;

        private array() {}
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f0800b1;

        private drawable() {}
    }

    public static final class string {
        public static final int day = 0x7f110064;
        public static final int fr = 0x7f11008a;
        public static final int hour = 0x7f110093;
        public static final int m = 0x7f1100a7;
        public static final int min = 0x7f1100cc;
        public static final int minutie = 0x7f1100cd;
        public static final int mo = 0x7f1100ce;
        public static final int month = 0x7f1100cf;
        public static final int s = 0x7f110143;
        public static final int sa = 0x7f11014b;
        public static final int sec = 0x7f110151;
        public static final int second = 0x7f110152;
        public static final int su = 0x7f11015f;
        public static final int th = 0x7f110163;
        public static final int tu = 0x7f110165;
        public static final int we = 0x7f110170;

        private string() {}
    }
    
}
