package com.lorvitor.klock;

/** Application-specific resources (`/res/` directory).  */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;
    public static int customDarkBackground = 0x7f050030;
    public static int customOrange = 0x7f050031;
    public static int ic_launcher_background = 0x7f050062;
    public static int purple_200 = 0x7f0502fb;
    public static int purple_500 = 0x7f0502fc;
    public static int purple_700 = 0x7f0502fd;
    public static int teal_200 = 0x7f05030a;
    public static int teal_700 = 0x7f05030b;
    public static int white = 0x7f05030e;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_baseline_add_alarm_24 = 0x7f070088;
    public static int ic_launcher_background = 0x7f070092;
    public static int ic_launcher_foreground = 0x7f070093;
    public static int launcher_icon = 0x7f07009d;
    public static int question = 0x7f0700e6;
    public static int rectangle_button = 0x7f0700e7;
    public static int round_launcher_icon = 0x7f0700e8;
  }

  public static final class id {
    private id() {}

    public static int btn_1 = 0x7f080062;
    public static int btn_2 = 0x7f080063;
    public static int prg_1 = 0x7f080164;
    public static int prg_2 = 0x7f080165;
    public static int submit = 0x7f0801ae;
    public static int txt_1 = 0x7f0801e2;
    public static int txt_2 = 0x7f0801e3;
  }

  public static final class layout {
    private layout() {}

    public static int activity_info = 0x7f0b001c;
    public static int activity_main = 0x7f0b001d;
    public static int activity_splash_screen = 0x7f0b001e;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0d0000;
    public static int ic_launcher_foreground = 0x7f0d0001;
    public static int ic_launcher_round = 0x7f0d0002;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0f001c;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Klock = 0x7f100059;
    public static int SplashTheme = 0x7f100194;
    public static int Theme_Klock = 0x7f100229;
    public static int fab_square = 0x7f100469;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f120000;
    public static int data_extraction_rules = 0x7f120001;
  }
}
