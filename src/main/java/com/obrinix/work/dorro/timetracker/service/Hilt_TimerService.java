/*
 * Injects TimerService's fields from its service component in onCreate, before the subclass's own
 * onCreate body continues. The component manager is created lazily on the first request. Both
 * generatedComponent and inject use that single manager.
 */
package com.obrinix.work.dorro.timetracker.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link TimerService}, as Hilt's processor would write it: the service's fields are
 * injected in onCreate, before anything else runs.
 */
public abstract class Hilt_TimerService extends Service implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the unlocked null check in componentManager see a manager published by another
   * thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The outer check skips the lock once a manager exists. The inner check, made under the lock,
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // Once set, the flag turns later calls into no-ops, so fields are injected only once.
    if (!injected) {
      injected = true;
      ((TimerService_GeneratedInjector) this.generatedComponent()).injectTimerService(UnsafeCasts.<TimerService>unsafeCast(this));
    }
  }
}
