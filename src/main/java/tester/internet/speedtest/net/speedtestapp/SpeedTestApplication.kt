/*
 * Starts the mobile ads SDK and the app-open ad manager once per process, before any activity
 * runs.
 */
package tester.internet.speedtest.net.speedtestapp

import android.app.Application
import app.ui.listeners.NoOpAdListener
import com.google.android.gms.ads.MobileAds
import tester.internet.speedtest.net.speedtestapp.utils.AppOpenManager

class SpeedTestApplication : Application() {
    lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, NoOpAdListener.INSTANCE)
        // Constructing it registers the lifecycle callbacks and starts the first ad load.
        appOpenManager = AppOpenManager(this)
    }
}
