package tech.obnelor.loadinglibrary;

public final class R {
    public static final class attr {
        public static final int emptyDrawable = 2130772539;
        public static final int emptyText = 2130772540;
        public static final int emptyView = 2130772533;
        public static final int errorDrawable = 2130772541;
        public static final int errorText = 2130772542;
        public static final int errorView = 2130772534;
        public static final int loadingAnimator = 2130772536;
        public static final int loadingBackground = 2130772537;
        public static final int loadingProgressDrawable = 2130772538;
        public static final int loadingView = 2130772535;
        public static final int retryLoadAlways = 2130772543;
        public static final int showLoadingDebug = 2130772544;
    }
    public static final class drawable {
        public static final int icon_empty = 2130837811;
        public static final int icon_failure = 2130837812;
    }
    public static final class id {
        public static final int empty_img = 2131821234;
        public static final int empty_text = 2131821235;
        public static final int failure_img = 2131821243;
        public static final int failure_text = 2131821244;
    }
    public static final class layout {
        public static final int empty_view = 2130968737;
        public static final int failure_view = 2130968740;
    }
    public static final class string {
        public static final int content_empty = 2131361943;
        public static final int fetch_data_failure = 2131361955;
    }
    public static final class styleable {
        public static final int[] LoadingLayout = { 2130772533, 2130772534, 2130772535, 2130772536,
                2130772537, 2130772538, 2130772539, 2130772540, 2130772541, 2130772542, 2130772543,
                2130772544 };
        public static final int LoadingLayout_emptyDrawable = 6;
        public static final int LoadingLayout_emptyText = 7;
        public static final int LoadingLayout_emptyView = 0;
        public static final int LoadingLayout_errorDrawable = 8;
        public static final int LoadingLayout_errorText = 9;
        public static final int LoadingLayout_errorView = 1;
        public static final int LoadingLayout_loadingAnimator = 3;
        public static final int LoadingLayout_loadingBackground = 4;
        public static final int LoadingLayout_loadingProgressDrawable = 5;
        public static final int LoadingLayout_loadingView = 2;
        public static final int LoadingLayout_retryLoadAlways = 10;
        public static final int LoadingLayout_showLoadingDebug = 11;
    }
}
