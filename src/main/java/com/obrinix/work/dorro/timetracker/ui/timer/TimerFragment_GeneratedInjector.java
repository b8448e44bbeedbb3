/*
 * Declares how a TimerFragment instance receives its injected fields.
 */
package com.obrinix.work.dorro.timetracker.ui.timer;

public interface TimerFragment_GeneratedInjector {
  void injectTimerFragment(TimerFragment timerFragment);
}
