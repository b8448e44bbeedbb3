/*
 * Builds TimerViewModel instances for Dagger from six providers: one for the task repository, four
 * for settings use cases, and one for the sound notification controller. The constructor only
 * stores the providers. Each call to get pulls one value from every provider and passes them to
 * newInstance, so the view model receives whatever scoping each provider applies. create is a
 * static way to build the factory, and newInstance can be called directly when the dependencies
 * are already at hand.
 */
package com.obrinix.work.dorro.timetracker.ui.timer;

import com.obrinix.work.dorro.timetracker.core.sound.SoundNotificationController;
import com.obrinix.work.dorro.timetracker.data.settings.SettingsUseCase;
import com.obrinix.work.dorro.timetracker.data.tasks.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerViewModel_Factory implements Factory<TimerViewModel> {
  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<SettingsUseCase.GetWorkTime> getWorkTimeUCProvider;

  private final Provider<SettingsUseCase.GetShortBreakTime> getShortBreakTimeUCProvider;

  private final Provider<SettingsUseCase.GetLongBreakTime> getLongBreakTimeUCProvider;

  private final Provider<SettingsUseCase.GetPlaySound> getPlaySoundUCProvider;

  private final Provider<SoundNotificationController> soundNotificationControllerProvider;

  /**
   * Keeps the providers unresolved, so building the factory never creates any dependency; nothing
   * is fetched until get is called.
   */
  public TimerViewModel_Factory(Provider<TaskRepository> taskRepositoryProvider,
      Provider<SettingsUseCase.GetWorkTime> getWorkTimeUCProvider,
      Provider<SettingsUseCase.GetShortBreakTime> getShortBreakTimeUCProvider,
      Provider<SettingsUseCase.GetLongBreakTime> getLongBreakTimeUCProvider,
      Provider<SettingsUseCase.GetPlaySound> getPlaySoundUCProvider,
      Provider<SoundNotificationController> soundNotificationControllerProvider) {
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.getWorkTimeUCProvider = getWorkTimeUCProvider;
    this.getShortBreakTimeUCProvider = getShortBreakTimeUCProvider;
    this.getLongBreakTimeUCProvider = getLongBreakTimeUCProvider;
    this.getPlaySoundUCProvider = getPlaySoundUCProvider;
    this.soundNotificationControllerProvider = soundNotificationControllerProvider;
  }

  @Override
  public TimerViewModel get() {
    // Each call constructs a new TimerViewModel and asks every provider again; any reuse of view
    // models across calls has to come from the caller, not from this factory.
    return newInstance(taskRepositoryProvider.get(), getWorkTimeUCProvider.get(), getShortBreakTimeUCProvider.get(), getLongBreakTimeUCProvider.get(), getPlaySoundUCProvider.get(), soundNotificationControllerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds no caching, so each call returns a separate
   * factory around the same providers.
   */
  public static TimerViewModel_Factory create(Provider<TaskRepository> taskRepositoryProvider,
      Provider<SettingsUseCase.GetWorkTime> getWorkTimeUCProvider,
      Provider<SettingsUseCase.GetShortBreakTime> getShortBreakTimeUCProvider,
      Provider<SettingsUseCase.GetLongBreakTime> getLongBreakTimeUCProvider,
      Provider<SettingsUseCase.GetPlaySound> getPlaySoundUCProvider,
      Provider<SoundNotificationController> soundNotificationControllerProvider) {
    return new TimerViewModel_Factory(taskRepositoryProvider, getWorkTimeUCProvider, getShortBreakTimeUCProvider, getLongBreakTimeUCProvider, getPlaySoundUCProvider, soundNotificationControllerProvider);
  }

  /**
   * Forwards the arguments in the same order to the TimerViewModel constructor, with no null
   * checks, so it works both for get and for callers that already hold the dependencies.
   */
  public static TimerViewModel newInstance(TaskRepository taskRepository, SettingsUseCase.GetWorkTime getWorkTimeUC,
      SettingsUseCase.GetShortBreakTime getShortBreakTimeUC, SettingsUseCase.GetLongBreakTime getLongBreakTimeUC,
      SettingsUseCase.GetPlaySound getPlaySoundUC, SoundNotificationController soundNotificationController) {
    return new TimerViewModel(taskRepository, getWorkTimeUC, getShortBreakTimeUC, getLongBreakTimeUC, getPlaySoundUC, soundNotificationController);
  }
}
