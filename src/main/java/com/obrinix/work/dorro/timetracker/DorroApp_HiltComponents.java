/*
 * Declares DorroApp's Dagger component tree, with SingletonC as the root. Each nested builder
 * module, once listed in a parent's modules, makes its class a subcomponent of that parent and
 * binds Hilt's builder interface to that class's Builder. The chain runs from SingletonC to
 * ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from
 * ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. Entry points on each
 * parent let Hilt's component managers fetch the child builders, so a child can only be built from
 * an existing parent.
 */
package com.obrinix.work.dorro.timetracker;

import com.obrinix.work.dorro.timetracker.di.AppModule;
import com.obrinix.work.dorro.timetracker.di.DatabaseModule;
import com.obrinix.work.dorro.timetracker.di.NotificationModule;
import com.obrinix.work.dorro.timetracker.service.TimerService_GeneratedInjector;
import com.obrinix.work.dorro.timetracker.ui.MainActivity_GeneratedInjector;
import com.obrinix.work.dorro.timetracker.ui.settings.SettingsFragment_GeneratedInjector;
import com.obrinix.work.dorro.timetracker.ui.settings.SettingsViewModel_HiltModules;
import com.obrinix.work.dorro.timetracker.ui.timer.TimerFragment_GeneratedInjector;
import com.obrinix.work.dorro.timetracker.ui.timer.TimerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Keeps {@link DorroApp}'s {@link SingletonComponent} annotated types together.
 */
public final class DorroApp_HiltComponents {
  /**
   * Private, so the outer class serves only as a namespace for the nested component types and is
   * never instantiated.
   */
  private DorroApp_HiltComponents() {
  }

  /**
   * Leaf of the tree: it installs no modules and has no child builders, so views built with a
   * fragment get only the bindings inherited from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects both SettingsFragment and TimerFragment. The default ViewModel factory entry point
   * gives those fragments the Hilt ViewModel factory, and installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child.
   */
  @Subcomponent(
      modules = DorroApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements SettingsFragment_GeneratedInjector,
      TimerFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views attached directly to an activity; it adds no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One instance is built per ViewModel. HiltViewModelFactory reads its map of ViewModel providers
   * through the factories entry point, and the two BindsModule entries add SettingsViewModel and
   * TimerViewModel to that map.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          TimerViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects MainActivity and exposes the FragmentC and ViewC builders through the two builder
   * entry points. Removing FragmentCBuilderModule or ViewCBuilderModule would leave those entry
   * points without a binding, and the build would fail at compile time.
   */
  @Subcomponent(
      modules = {
          DorroApp_HiltComponents.FragmentCBuilderModule.class,
          DorroApp_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * An ActivityRetainedScoped binding is cached once per instance of this component, which Hilt
   * keeps across configuration changes of an activity. The two KeyModule entries declare which
   * ViewModel classes Hilt manages. ViewModelCBuilderModule makes ViewModelC a child here, so
   * ViewModels can see retained bindings.
   */
  @Subcomponent(
      modules = {
          DorroApp_HiltComponents.ActivityCBuilderModule.class,
          DorroApp_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          TimerViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects TimerService. NotificationModule is installed only here, so its bindings reach the
   * service but not activities, fragments or ViewModels.
   */
  @Subcomponent(
      modules = NotificationModule.class
  )
  public abstract static class ServiceC implements TimerService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the graph and the injector for DorroApp. Any Singleton-scoped binding in its modules
   * is built once per instance and is visible to every subcomponent. Only ActivityRetainedC and
   * ServiceC are its direct children.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          DorroApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          DorroApp_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DorroApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Every builder module follows the same pattern. The subcomponents attribute registers the child
   * with whichever component lists the module, and the Binds method maps Hilt's generic builder
   * type to that child's Builder.
   */
  @Module(subcomponents = DorroApp_HiltComponents.ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so a FragmentC can only be built inside an activity component.
   */
  @Module(subcomponents = DorroApp_HiltComponents.FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(subcomponents = DorroApp_HiltComponents.ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so ViewModels can depend on retained
   * bindings but not on activity-level ones.
   */
  @Module(subcomponents = DorroApp_HiltComponents.ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, which makes each ActivityC a child of its retained component.
   */
  @Module(subcomponents = DorroApp_HiltComponents.ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC. Hilt's retained component manager reaches this builder through the
   * matching entry point on SingletonC.
   */
  @Module(subcomponents = DorroApp_HiltComponents.ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so services are built straight from the application graph with no
   * activity in between.
   */
  @Module(subcomponents = DorroApp_HiltComponents.ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
