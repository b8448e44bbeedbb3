/*
 * Registers TimerViewModel with Hilt's view-model lookup: BindsModule adds it to a ViewModel map
 * under its fully qualified class name, and KeyModule adds that same name to the key set.
 */
package com.obrinix.work.dorro.timetracker.ui.timer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimerViewModel_HiltModules {
  private TimerViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.obrinix.work.dorro.timetracker.ui.timer.TimerViewModel")
    public abstract ViewModel binds(TimerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must match the StringKey on binds exactly, or the key set and the map entry
      // will no longer agree.
      return "com.obrinix.work.dorro.timetracker.ui.timer.TimerViewModel";
    }
  }
}
