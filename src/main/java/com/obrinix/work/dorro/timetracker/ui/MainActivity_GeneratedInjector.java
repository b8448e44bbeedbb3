/*
 * Declares the entry point a component implements to inject the fields of a MainActivity.
 */
package com.obrinix.work.dorro.timetracker.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
