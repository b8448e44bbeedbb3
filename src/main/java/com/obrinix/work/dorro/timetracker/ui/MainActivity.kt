/*
 * Hosts the timer screen, keeps a binding to TimerService while visible, and forwards start,
 * resume, pause and cancel commands to it as intents through IntentHelper. The ad banner is shown
 * only while the bound service reports Started, so each command, binding change and ad load calls
 * showHideAd. Ads begin only after consent: manageAds refreshes consent and initializes ads once
 * they are allowed, and a guard keeps initialization to a single run. On creation it also keeps
 * the screen on, asks for notification permission on Android 13 and later, and asks for an in-app
 * review.
 */
package com.obrinix.work.dorro.timetracker.ui

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.obrinix.pomodoro.focus.sessiontimer.R
import com.obrinix.work.dorro.timetracker.commons.TIMER_ACTION_SERVICE_CANCEL
import com.obrinix.work.dorro.timetracker.commons.TIMER_ACTION_SERVICE_PAUSE
import com.obrinix.work.dorro.timetracker.commons.TIMER_ACTION_SERVICE_START
import com.obrinix.work.dorro.timetracker.service.TimerService
import com.obrinix.work.dorro.timetracker.service.TimerServiceState
import com.obrinix.work.dorro.timetracker.util.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(){


    /**
     * Set only in onServiceConnected; reading it before then throws, which is why showHideAd
     * checks isTimerServiceBound first.
     */
    lateinit var timerService: TimerService
    /**
     * Flips to true on the first initializeAds call, so repeated consent paths do not initialize
     * ads twice.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Compose state, so UI that reads it recomposes when the binding starts or ends.
     */
    var isTimerServiceBound by mutableStateOf(false)
    private val timerServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Bound to TimerService, cast the IBinder and get the service instance.
            val binder = service as TimerService.TimerBinder
            this@MainActivity.timerService = binder.getService()
            isTimerServiceBound = true
            // Visibility depends on the service state, which is reachable only from this point on.
            showHideAd()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Android calls this when the service's process dies unexpectedly, not on
            // unbindService, which is why onStop clears the flag itself.
            isTimerServiceBound = false
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Keeps the display on while this activity is in front, so a running countdown stays
        // visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions
            // skip the request.
            requestPermissions(Manifest.permission.POST_NOTIFICATIONS)
        }

        showReviewRequest()
        manageAds()

    }

    private fun manageAds(){

        val params = ConsentRequestParameters.Builder()
            .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The listeners run later; when consent is needed, the form callback is what triggers
        // initializeAds.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError ->
                    // Consent has been gathered.
                    Log.w("dev", java.lang.String.format("%s: %s",
                        loadAndShowError?.errorCode,
                        loadAndShowError?.message))
                    // canRequestAds is checked again after the form, since the user may have
                    // declined.
                    if (consentInformation.canRequestAds()) {
                        initializeAds()
                    }
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
                // Consent gathering failed.
                Log.w("TAG", java.lang.String.format("%s: %s",
                    requestConsentError.errorCode,
                    requestConsentError.message))
            })

        // Consent stored by an earlier session lets ads start at once, without waiting for the
        // update above. Both paths call initializeAds, which proceeds only once.
        if (consentInformation.canRequestAds()) {
            initializeAds()
        }


    }

    private fun initializeAds() {

        // getAndSet returns the earlier value, so only the first caller continues.
        if(isMobileAdsInitializeCalled.getAndSet(true)){
            return
        }

        showHideAd()

        MobileAds.initialize(this) {}
        // The layout must contain an AdView with id adView; the not-null assertion throws
        // otherwise.
        val adView = findViewById<AdView>(R.id.adView)!!

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView.loadAd(adRequest)

        adView.adListener = object: AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError)
                val adRequest = AdRequest.Builder().build()

            }
            // Reapplies visibility once the banner has content, so it matches the current timer
            // state.
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded()
                val adRequest = AdRequest.Builder().build()
                showHideAd()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE creates the service if needed, so binding works even before any timer
        // is started; onStop releases it.
        Intent(this, TimerService::class.java).also { intent ->
            bindService(intent, timerServiceConnection, Context.BIND_AUTO_CREATE)
        }
        showHideAd()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the bindService call in onStart, so each start and stop cycle holds exactly
        // one binding.
        unbindService(timerServiceConnection)
        isTimerServiceBound = false
        showHideAd()
    }


    fun startTimerService(timerTimeExtra: Pair<String, Int>) {
        // The pair is handed to IntentHelper as the time extra for the new countdown.
        IntentHelper.triggerTimerForegroundService(this, TIMER_ACTION_SERVICE_START, timerTimeExtra)
        showHideAd()
    }

    fun resumeTimerService(){
        // No time extra is sent, so the service keeps its remaining duration and continues from
        // it.
        IntentHelper.triggerTimerForegroundService(this, TIMER_ACTION_SERVICE_START)
        showHideAd()
    }

    fun pauseTimerService(){
        IntentHelper.triggerTimerForegroundService(this, TIMER_ACTION_SERVICE_PAUSE)
        showHideAd()
    }

    fun cancelTimerService(){
        IntentHelper.triggerTimerForegroundService(this, TIMER_ACTION_SERVICE_CANCEL)
        showHideAd()
    }

    /**
     * Also called by TimerFragment whenever the bound service's state changes, since the service
     * handles the intents sent above only after they return.
     */
    fun showHideAd(){
        if(isTimerServiceBound){
            // Only Started shows the banner; GONE also frees its layout space while the timer is
            // paused, idle or ended.
            findViewById<AdView>(R.id.adView)!!.visibility = if(timerService.currentState.value.ableToShowAds()) View.VISIBLE else View.GONE
        }
    }

    private fun requestPermissions(vararg permissions: String) {
        // registerForActivityResult must run before the activity reaches STARTED, which holds
        // because this is called from onCreate.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
            ) { permissionResults: Map<String, Boolean> ->
                for (entry in permissionResults.entries) {
                    // The results are only logged; nothing else in this class reads whether the
                    // permission was granted.
                    Log.d("MainActivity", "${entry.key} = ${entry.value}")
                }
            }
        requestPermissionLauncher.launch(
            permissions.toList().toTypedArray()
        )
    }

    private fun showReviewRequest(){
        val manager = ReviewManagerFactory.create(applicationContext)
        val request = manager.requestReviewFlow()
        // The review flow launches only when a ReviewInfo was obtained, and failures are ignored;
        // Play decides whether the dialog actually appears.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                manager.launchReviewFlow(this, reviewInfo)
            }
        }
    }
}
