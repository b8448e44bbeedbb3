/*
 * Declares the entry point a component implements to fill the injected fields of a TimerService.
 */
package com.obrinix.work.dorro.timetracker.service;

public interface TimerService_GeneratedInjector {
  void injectTimerService(TimerService timerService);
}
