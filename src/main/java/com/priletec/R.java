package com.priletec;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int linear_layout_view_bg = 0x7f07020a;
    public static final int splash_logo_view = 0x7f0702e2;

    private drawable() {}
  }

  public static final class id {
    public static final int iv_logo = 0x7f080165;
    public static final int sp_container = 0x7f080308;
    public static final int thinking_analytics_tag_view_fragment_name = 0x7f080343;
    public static final int thinking_analytics_tag_view_id = 0x7f080344;
    public static final int thinking_analytics_tag_view_ignored = 0x7f080345;
    public static final int thinking_analytics_tag_view_onclick_timestamp = 0x7f080346;
    public static final int thinking_analytics_tag_view_properties = 0x7f080347;
    public static final int thinking_analytics_tag_view_value = 0x7f080348;
    public static final int tv_banner_result = 0x7f0803f8;
    public static final int tv_interstitial_result = 0x7f080400;
    public static final int tv_mediation_type = 0x7f080401;
    public static final int tv_reward_result = 0x7f080403;
    public static final int tv_version_no = 0x7f080408;

    private id() {}
  }

  public static final class layout {
    public static final int debug_info_view = 0x7f0b0048;
    public static final int open_mediation_splash = 0x7f0b00d2;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x7f100021;

    private string() {}
  }

  public static final class xml {
    public static final int network_config = 0x7f130005;

    private xml() {}
  }
}
