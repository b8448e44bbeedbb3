/*
 * Gives the application its singleton Dagger component and injects the application's own fields
 * once, at the start of onCreate. ApplicationComponentManager holds a ComponentSupplier that
 * builds the component. Both generatedComponent and injection reach the component through
 * componentManager.
 */
package com.obrinix.work.dorro.timetracker;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link DorroApp}, as Hilt's processor would write it: it builds the SingletonC
 * component that the build's Dagger pass generates, and injects the application in onCreate.
 */
public abstract class Hilt_DorroApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier passes the application itself to the context module, so bindings that ask for the
   * application context receive this instance.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDorroApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DorroApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the subclass's fields are set by the time its own
    // onCreate body runs after its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag is set before injecting, so a repeated call never injects the application a second
    // time.
    if (!injected) {
      injected = true;
      ((DorroApp_GeneratedInjector) generatedComponent()).injectDorroApp(UnsafeCasts.<DorroApp>unsafeCast(this));
    }
  }
}
