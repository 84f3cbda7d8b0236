package app.speedtest.home

import j.a.a.a.a.model.TestResult
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.saveToDatabase() {
    // Stops early when the fragment has no activity.
    if (activity == null) return
    try {
        val calendar = Calendar.getInstance()
        var ipServer = ""
        var country = ""
        // The server IP and country texts are read from the views on the main thread
        withContext(Dispatchers.Main) {
            ipServer = binding.serverIpLabel.text.toString()
            country = binding.countryLabel.text.toString()
        }
        // The record gets id 0, so Room assigns the key, and the current time in milliseconds as
        // text, alongside the measured values.
        db.testDao().insert(
            TestResult(
                0, connectionType, downloadSpeed.toString(), uploadSpeed.toString(),
                pingValue.toString(), jitterValue.toString(),
                ipServer, country, calendar.timeInMillis.toString()
            )
        )
    } catch (e: Exception) {
        // Any failure, including reading the views, is dropped without any signal to the caller.
        return
    }
}
