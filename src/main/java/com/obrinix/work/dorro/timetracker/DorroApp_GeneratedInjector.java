/*
 * Declares one Dagger members-injection method for a DorroApp instance.
 */
package com.obrinix.work.dorro.timetracker;

public interface DorroApp_GeneratedInjector {
  void injectDorroApp(DorroApp dorroApp);
}
