package in.veltafen.privacypolicylib;

public final class R {
    public static final class id {
        public static final int activity_policy=0x7f0b006b;
        public static final int progressBar=0x7f0b006d;
        public static final int reloadImageView=0x7f0b006e;
        public static final int webView=0x7f0b006c;
    }
    public static final class layout {
        public static final int activity_policy=0x7f03001a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070011;
        public static final int activity_vertical_margin=0x7f070049;
    }
    public static final class drawable {
        public static final int rsz_refresh_icon=0x7f020092;
    }
    public static final class string {
        public static final int app_name=0x7f06004e;
    }
}
