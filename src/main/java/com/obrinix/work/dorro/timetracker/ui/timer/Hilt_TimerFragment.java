/*
 * Injects TimerFragment during onAttach from its fragment component. The fragment's context and
 * its layout inflater are wrapped so that they carry both the host context and this fragment. One
 * wrapper, created lazily, serves both onAttach and getContext. Hilt's fragment factory supplies
 * the view models.
 */
package com.obrinix.work.dorro.timetracker.ui.timer;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of {@link TimerFragment}, as Hilt's processor would write it: the fragment is injected when
 * attached, its context carries the fragment component, and its view models come from Hilt's
 * factory.
 */
public abstract class Hilt_TimerFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first onAttach, or until getContext is called while a host context exists.
   * After that it is never rebuilt.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is first made. It controls whether getContext
   * still returns the wrapper after the host context is gone.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The parent's onAttach has to run first, because the wrapper is built from super.getContext.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has a null super.getContext. In that case null is returned, unless the
    // flag says to keep returning the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater gives views inflated here a context tied to this fragment rather than
    // only to the host.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Created under the lock only if still absent, so concurrent first calls end up sharing
        // one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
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
    // The flag ensures that repeated attachment injects only once.
    if (!injected) {
      injected = true;
      ((TimerFragment_GeneratedInjector) generatedComponent()).injectTimerFragment(UnsafeCasts.<TimerFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's ordinary factory is passed as the delegate that Hilt's factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
