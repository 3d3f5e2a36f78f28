package com.priletec.ads;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_config = 2131951621;

        private xml() {
        }
    }

    public static final class drawable {
        public static final int linear_layout_view_bg = 2131165706;

        private drawable() {
        }
    }

    public static final class id {
        public static final int thinking_analytics_tag_view_fragment_name = 2131231555;
        public static final int thinking_analytics_tag_view_id = 2131231556;
        public static final int thinking_analytics_tag_view_ignored = 2131231557;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 2131231558;
        public static final int thinking_analytics_tag_view_properties = 2131231559;
        public static final int thinking_analytics_tag_view_value = 2131231560;
        public static final int tv_banner_result = 2131231736;
        public static final int tv_interstitial_result = 2131231744;
        public static final int tv_mediation_type = 2131231745;
        public static final int tv_reward_result = 2131231747;
        public static final int tv_version_no = 2131231752;

        private id() {
        }
    }

    public static final class layout {
        public static final int debug_info_view = 2131427400;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755041;

        private string() {
        }
    }
}
