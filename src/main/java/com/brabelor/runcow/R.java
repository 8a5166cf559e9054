package com.brabelor.runcow;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bdp_update_logo=0x7f020000;
        public static final int btn_close=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int webview_frame=0x7f020004;
    }
    public static final class id {
        public static final int btn_close=0x7f060005;
        public static final int ctn_loading=0x7f060002;
        public static final int frame_foreground=0x7f060004;
        public static final int main=0x7f060000;
        public static final int pb_loading=0x7f060003;
        public static final int textView1=0x7f060006;
        public static final int web_view=0x7f060001;
    }
    public static final class layout {
        public static final int dlg_webview=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int share_config=0x7f040001;
        public static final int p = 0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int NoBackDialog=0x7f050002;
    }
}
