/*
 * Application class that lets Hilt generate and attach the app's dependency graph.
 */
package com.obrinix.work.dorro.timetracker

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class DorroApp : Hilt_DorroApp()
