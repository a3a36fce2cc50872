package com.zenmevel;

public final class R {
    public static final class anim {
        public static final int left_to_right=0x7f040000;
        public static final int right_to_left=0x7f040001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int b=0x7f020000;
        public static final int b1=0x7f020001;
        public static final int ic_launcher=0x7f020002;
    }
    public static final class id {
        public static final int RelativeKOL=0x7f090002;
        public static final int about=0x7f09000d;
        public static final int all=0x7f09000b;
        public static final int favorite=0x7f09000c;
        public static final int imgSms=0x7f090008;
        public static final int imgStar=0x7f090007;
        public static final int relativeBG=0x7f090003;
        public static final int textView1=0x7f090000;
        public static final int textView2=0x7f090001;
        public static final int tvAyaMidanid=0x7f090004;
        public static final int tvDate=0x7f09000a;
        public static final int tvZenmeVel=0x7f090005;
        public static final int tvFavorite=0x7f090009;
        public static final int tvPageNo=0x7f090006;
    }
    public static final class layout {
        public static final int about_activity=0x7f030000;
        public static final int activity_main=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int action_settings=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
