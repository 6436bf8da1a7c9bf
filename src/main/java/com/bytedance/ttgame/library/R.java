package com.bytedance.ttgame.library;

public final class R {
  private R(){}

  public static final class drawable {
    private drawable(){}

    public static final int mz_push_notification_small_icon=0x7f080129;

    public static final int ttgame_gpush_status=0x7f0801bb;

    public static final int ttgame_gpush_status_l=0x7f0801bc;
  }
}
