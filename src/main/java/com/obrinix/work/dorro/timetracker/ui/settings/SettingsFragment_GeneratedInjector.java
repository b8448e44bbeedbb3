/*
 * Declares the entry point a component implements to inject the fields of a SettingsFragment.
 */
package com.obrinix.work.dorro.timetracker.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
