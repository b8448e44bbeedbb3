package com.maxkeppeler.sheets.duration;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int scd_duration_dialog_at_least_placeholder = 2131886299;

    public static final int scd_duration_dialog_at_most_placeholder = 2131886300;

    public static final int scd_duration_dialog_clear_input = 2131886301;

    public static final int scd_duration_dialog_delete_last_input = 2131886302;

    public static final int scd_duration_dialog_hour_code = 2131886303;

    public static final int scd_duration_dialog_hours = 2131886304;

    public static final int scd_duration_dialog_minute_code = 2131886305;

    public static final int scd_duration_dialog_minutes = 2131886306;

    public static final int scd_duration_dialog_second_code = 2131886307;

    public static final int scd_duration_dialog_seconds = 2131886308;

    private string() {
    }
  }
}
