/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.obrinix.work.dorro.timetracker;

public final class DorroApp_ComponentTreeDeps {
}
