/*
 * Registers SettingsViewModel with Hilt's view model lookup. BindsModule adds the view model to a
 * map keyed by its fully qualified class name. KeyModule adds that same name to a key set. Both
 * classes have private constructors, so they are used only as annotated module declarations.
 */
package com.obrinix.work.dorro.timetracker.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds SettingsViewModel as a ViewModel entry in the map tagged with HiltViewModelMap, under
     * the class name given in StringKey.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.obrinix.work.dorro.timetracker.ui.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the StringKey value in BindsModule, so that the key set and the map
      // name the same entry.
      return "com.obrinix.work.dorro.timetracker.ui.settings.SettingsViewModel";
    }
  }
}
