/*
 * Builds a SettingsViewModel from eight settings use cases, which form a get and save pair for
 * each of work time, short break time, long break time and play sound. The factory stores one
 * provider per use case. get() resolves all eight and passes them, in a fixed order, to
 * newInstance, which calls the view model constructor. create and newInstance are static shortcuts
 * for building the factory, or the view model, from providers or from ready-made use cases.
 */
package com.obrinix.work.dorro.timetracker.ui.settings;

import com.obrinix.work.dorro.timetracker.data.settings.SettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each of the eight provider fields is read only inside get(), so no use case is built until a
   * view model is requested.
   */
  private final Provider<SettingsUseCase.GetWorkTime> getWorkTimeUCProvider;

  private final Provider<SettingsUseCase.SaveWorkTime> saveWorkTimeUCProvider;

  private final Provider<SettingsUseCase.GetShortBreakTime> getShortBreakTimeUCProvider;

  private final Provider<SettingsUseCase.SaveShortBreakTime> saveShortBreakTimeUCProvider;

  private final Provider<SettingsUseCase.GetLongBreakTime> getLongBreakTimeUCProvider;

  private final Provider<SettingsUseCase.SaveLongBreakTime> saveLongBreakTimeUCProvider;

  private final Provider<SettingsUseCase.GetPlaySound> getPlaySoundProvider;

  private final Provider<SettingsUseCase.SavePlaySound> savePlaySoundUCProvider;

  /**
   * The arguments are positional and match the field order. All eight use case types differ, so
   * swapping two arguments fails to compile rather than silently crossing the wiring.
   */
  public SettingsViewModel_Factory(Provider<SettingsUseCase.GetWorkTime> getWorkTimeUCProvider,
      Provider<SettingsUseCase.SaveWorkTime> saveWorkTimeUCProvider,
      Provider<SettingsUseCase.GetShortBreakTime> getShortBreakTimeUCProvider,
      Provider<SettingsUseCase.SaveShortBreakTime> saveShortBreakTimeUCProvider,
      Provider<SettingsUseCase.GetLongBreakTime> getLongBreakTimeUCProvider,
      Provider<SettingsUseCase.SaveLongBreakTime> saveLongBreakTimeUCProvider,
      Provider<SettingsUseCase.GetPlaySound> getPlaySoundProvider,
      Provider<SettingsUseCase.SavePlaySound> savePlaySoundUCProvider) {
    this.getWorkTimeUCProvider = getWorkTimeUCProvider;
    this.saveWorkTimeUCProvider = saveWorkTimeUCProvider;
    this.getShortBreakTimeUCProvider = getShortBreakTimeUCProvider;
    this.saveShortBreakTimeUCProvider = saveShortBreakTimeUCProvider;
    this.getLongBreakTimeUCProvider = getLongBreakTimeUCProvider;
    this.saveLongBreakTimeUCProvider = saveLongBreakTimeUCProvider;
    this.getPlaySoundProvider = getPlaySoundProvider;
    this.savePlaySoundUCProvider = savePlaySoundUCProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The providers are resolved left to right in declaration order. A use case whose provider
    // throws stops construction before any later provider is asked.
    return newInstance(getWorkTimeUCProvider.get(), saveWorkTimeUCProvider.get(), getShortBreakTimeUCProvider.get(), saveShortBreakTimeUCProvider.get(), getLongBreakTimeUCProvider.get(), saveLongBreakTimeUCProvider.get(), getPlaySoundProvider.get(), savePlaySoundUCProvider.get());
  }

  /**
   * Equivalent to the constructor, and takes the same eight providers in the same order.
   */
  public static SettingsViewModel_Factory create(
      Provider<SettingsUseCase.GetWorkTime> getWorkTimeUCProvider,
      Provider<SettingsUseCase.SaveWorkTime> saveWorkTimeUCProvider,
      Provider<SettingsUseCase.GetShortBreakTime> getShortBreakTimeUCProvider,
      Provider<SettingsUseCase.SaveShortBreakTime> saveShortBreakTimeUCProvider,
      Provider<SettingsUseCase.GetLongBreakTime> getLongBreakTimeUCProvider,
      Provider<SettingsUseCase.SaveLongBreakTime> saveLongBreakTimeUCProvider,
      Provider<SettingsUseCase.GetPlaySound> getPlaySoundProvider,
      Provider<SettingsUseCase.SavePlaySound> savePlaySoundUCProvider) {
    return new SettingsViewModel_Factory(getWorkTimeUCProvider, saveWorkTimeUCProvider, getShortBreakTimeUCProvider, saveShortBreakTimeUCProvider, getLongBreakTimeUCProvider, saveLongBreakTimeUCProvider, getPlaySoundProvider, savePlaySoundUCProvider);
  }

  /**
   * Builds a view model from use cases that are already resolved, bypassing the providers
   * entirely. Each call yields a new SettingsViewModel.
   */
  public static SettingsViewModel newInstance(SettingsUseCase.GetWorkTime getWorkTimeUC,
      SettingsUseCase.SaveWorkTime saveWorkTimeUC,
      SettingsUseCase.GetShortBreakTime getShortBreakTimeUC,
      SettingsUseCase.SaveShortBreakTime saveShortBreakTimeUC,
      SettingsUseCase.GetLongBreakTime getLongBreakTimeUC,
      SettingsUseCase.SaveLongBreakTime saveLongBreakTimeUC,
      SettingsUseCase.GetPlaySound getPlaySound,
      SettingsUseCase.SavePlaySound savePlaySoundUC) {
    // The argument order here must match the SettingsViewModel constructor parameters. For
    // example, the fourth argument is saveShortBreakTimeUC and the seventh is getPlaySound.
    return new SettingsViewModel(getWorkTimeUC, saveWorkTimeUC, getShortBreakTimeUC, saveShortBreakTimeUC, getLongBreakTimeUC, saveLongBreakTimeUC, getPlaySound, savePlaySoundUC);
  }
}
