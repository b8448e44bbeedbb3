package com.obrinix.pomodoro.focus.sessiontimer;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f050282;

    public static final int purple_500 = 0x7f050283;

    public static final int purple_700 = 0x7f050284;

    public static final int teal_200 = 0x7f050291;

    public static final int teal_700 = 0x7f050292;

    public static final int white = 0x7f050297;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_arrow_back_ios_24 = 0x7f07009f;

    public static final int ic_launcher_background = 0x7f0700a9;

    public static final int ic_launcher_foreground = 0x7f0700aa;

    public static final int ic_radio_checked = 0x7f0700b2;

    public static final int ic_radio_unchecked = 0x7f0700b3;

    private drawable() {}
  }

  public static final class font {
    public static final int bai_jamjuree_bold = 0x7f080000;

    public static final int bai_jamjuree_light = 0x7f080001;

    public static final int bai_jamjuree_regular = 0x7f080002;

    public static final int integral_regular = 0x7f080003;

    public static final int open_sans_bold = 0x7f080004;

    public static final int open_sans_medium = 0x7f080005;

    public static final int open_sans_regular = 0x7f080006;

    public static final int roboto_flex_regular = 0x7f080007;

    public static final int roboto_light = 0x7f080008;

    public static final int roboto_thin = 0x7f080009;

    private font() {}
  }

  public static final class id {
    public static final int adView = 0x7f090047;

    public static final int nav_graph = 0x7f090142;

    public static final int nav_host_fragment = 0x7f090143;

    public static final int openSettingsFragment = 0x7f09015a;

    public static final int settingsFragment = 0x7f0901a1;

    public static final int timerFragment = 0x7f0901ea;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f0c001c;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_rounded = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int nav_graph = 0x7f0f0000;

    private navigation() {}
  }

  public static final class raw {
    public static final int notification = 0x7f110000;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 0x7f12001c;

    public static final int explanation_for_special_use = 0x7f12004e;

    private string() {}
  }

  public static final class style {
    public static final int Theme_DorroV2 = 0x7f130220;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    private xml() {}
  }
}
