package com.obrinix.work.dorro.timetracker

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.obrinix.work.dorro.timetracker.service.TimerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * What Android does for the app's service and Robolectric leaves to its user: the real
 * TimerService is created (and injected) once, bindService hands out its binder, and the intents
 * that the app starts it with reach its onStartCommand when [deliverStartedIntents] runs.
 */
class AndroidHost {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val serviceController: ServiceController<TimerService> = Robolectric.buildService(TimerService::class.java).create()
    val service: TimerService get() = serviceController.get()
    private var startId = 0

    init {
        val intent = Intent(app, TimerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, TimerService::class.java), service.onBind(intent)
        )
    }

    /** Stops the service's timer thread, which would otherwise outlive the test. */
    fun cancelTimer() {
        serviceController.withIntent(Intent(app, TimerService::class.java).setAction("TIMER_ACTION_SERVICE_CANCEL"))
            .startCommand(0, ++startId)
    }

    /** Hands every intent started since the last call to the service, in order. */
    fun deliverStartedIntents() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            serviceController.withIntent(intent).startCommand(0, ++startId)
        }
    }
}
