package com.elvaren.android.imageindicator;

public final class R {

    public static final class drawable {
        public static final int image_indicator_arrow_left = 2131232607;
        public static final int image_indicator_arrow_left_focus = 2131232608;
        public static final int image_indicator_arrow_left_selector = 2131232609;
        public static final int image_indicator_arrow_right = 2131232610;
        public static final int image_indicator_arrow_right_focus = 2131232611;
        public static final int image_indicator_arrow_right_selector = 2131232612;
        public static final int image_indicator_dot;
        public static final int image_indicator_dot_focus;

        static {
            image_indicator_dot = 2131232613;
            image_indicator_dot_focus = 2131232614;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int image_indicater_layout;
        public static final int left_button;
        public static final int right_button;
        public static final int view_pager;

        static {
            image_indicater_layout = 2131296532;
            left_button = 2131296575;
            right_button = 2131296770;
            view_pager = 2131296956;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int image_indicator_layout;

        static {
            image_indicator_layout = 2131493021;
        }

        private layout() {
        }
    }

    private R() {
    }
}
