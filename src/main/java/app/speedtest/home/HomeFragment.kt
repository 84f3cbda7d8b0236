/*
 * Turns a Start tap into one coroutine on Dispatchers.IO. The coroutine times HTTP requests made
 * with HttpURLConnection and passes each figure to the main thread through withContext before the
 * next phase begins. setRefreshing is the only place that starts or cancels testJob, and it will
 * not start a second test while one is active. Results are stored in public fields as each phase
 * ends, and the screen's state is read from the visibility of the result buttons, with no separate
 * flag. Connectivity changes are watched from onViewCreated until onDestroyView, and each change
 * posts ReloadLambda to the root view.
 */
package app.speedtest.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.room.Room
import app.ads.InterstitialAds
import app.ui.bindings.SpeedTestBinding
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tester.internet.speedtest.net.speedtestapp.Database.SpeedTestDatabase
import tester.speedtest.net.best.speedtestapp.R

/**
 * The speed-test screen. A test measures ping and jitter, then download, then upload against the
 * server whose base URL is "server_url" in the "speedtestprefss" preferences (default
 * R.string.speedtest_server_url), saves the result and shows it with Done and Restart.
 */
class HomeFragment : Fragment() {
    /**
     * Each transfer moves 1 MiB in 64 KiB chunks, which is 16 chunks. All PINGS round trips feed
     * both the ping average and the jitter.
     */
    companion object {
        const val DOWNLOAD_BYTES = 1 shl 20
        const val UPLOAD_BYTES = 1 shl 20
        const val CHUNK = 64 * 1024
        const val PINGS = 5
    }

    val initialState = 0
    lateinit var binding: SpeedTestBinding
    lateinit var db: SpeedTestDatabase
    var speedGraphAdapter: SpeedGraphAdapter? = null

    // Last measured figures, rounded to 2 decimals; labels and the saved row both use toString().
    var connectionType = ""
    var downloadSpeed = 0f
    var uploadSpeed = 0f
    var pingValue = 0f
    var jitterValue = 0f

    /**
     * The running test, if any. setRefreshing checks isActive on it, so tapping Start again during
     * a test does not launch a second one.
     */
    private var testJob: Job? = null
    private lateinit var startButton: View
    private lateinit var restartButton: View
    private lateinit var statusText: TextView

    // Called on a system thread; the view's queue runs ReloadLambda on the main thread.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = reload()
        override fun onLost(network: Network) = reload()
        private fun reload() {
            binding.rootView.post { ReloadLambda(this@HomeFragment).invoke() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_home, container, false) as ConstraintLayout
        binding = SpeedTestBinding(
            v, v.findViewById(R.id.frame_container), v.findViewById(R.id.connection_type_text),
            v.findViewById(R.id.gauge_layout), v.findViewById(R.id.second_animation_view),
            v.findViewById(R.id.speed_layout), v.findViewById(R.id.animation_view),
            v.findViewById(R.id.content_layout), v.findViewById(R.id.top_row), v.findViewById(R.id.icon_view),
            v.findViewById(R.id.value_label), v.findViewById(R.id.guideline), v.findViewById(R.id.image_view),
            v.findViewById(R.id.upload_text), v.findViewById(R.id.text_row), v.findViewById(R.id.status_text),
            v.findViewById(R.id.inner_layout), v.findViewById(R.id.bottom_row),
            v.findViewById(R.id.second_image_view), v.findViewById(R.id.download_text),
            v.findViewById(R.id.metrics_row), v.findViewById(R.id.status_row), v.findViewById(R.id.ping_text),
            v.findViewById(R.id.unit_label), v.findViewById(R.id.result_buttons), v.findViewById(R.id.speedometer),
            v.findViewById(R.id.share_icon), v.findViewById(R.id.server_ip_text), v.findViewById(R.id.info_row),
            v.findViewById(R.id.jitter_text), v.findViewById(R.id.country_text)
        )
        // These are kept as fields because updateToogleButtonImage, updateReset and
        // updateResultText change them after the view is built.
        startButton = v.findViewById(R.id.start_button)
        restartButton = v.findViewById(R.id.restart_button)
        statusText = v.findViewById(R.id.status_text)
        startButton.setOnClickListener(StartTestClickListener(this))
        v.findViewById<View>(R.id.done_button).setOnClickListener(ResultDoneClickListener(this))
        restartButton.setOnClickListener(RestartClickListener(this))
        // This is built after binding is assigned, because the adapter keeps that binding and
        // writes to its icon and speedometer views.
        speedGraphAdapter = SpeedGraphAdapter(binding)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Same shared instance, name and fallback as HistoryFragment.
        if (SpeedTestDatabase.instance == null) {
            SpeedTestDatabase.instance = Room.databaseBuilder(requireContext().applicationContext, SpeedTestDatabase::class.java, "SpeedTestDatabasee")
                .fallbackToDestructiveMigration()
                .build()
        }
        // This cannot be null here, because the block above fills in the shared instance when it
        // is empty.
        db = SpeedTestDatabase.instance!!
        // Shows the current network type straight away instead of waiting for the first callback.
        updateConnectionState(initialState)
        // An empty NetworkRequest matches every network, so onAvailable and onLost fire for all of
        // them. The registration is undone in onDestroyView.
        connectivity().registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    override fun onDestroyView() {
        // The callback is unregistered first, so nothing more posts to a view that is being torn
        // down. Cancelling the job takes effect at runTest's next withContext switch, because the
        // blocking reads and writes are not suspension points.
        connectivity().unregisterNetworkCallback(networkCallback)
        testJob?.cancel()
        super.onDestroyView()
    }

    private fun connectivity() = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** With results showing, returns the screen to its initial state; otherwise starts a test. */
    fun updateState(state: Int) {
        // Results count as showing when the Done/Restart row is VISIBLE. That visibility is the
        // only screen state this method checks.
        if (binding.resultButtons.visibility == View.VISIBLE) resetScreen() else setRefreshing(0, true)
    }

    /** Shows the active network's type, WIFI or Mobile, as TestResultAdapter reads it. */
    fun updateConnectionState(state: Int) {
        // A null active network, or any type other than TYPE_WIFI such as ethernet, is labelled
        // Mobile.
        val type = connectivity().activeNetworkInfo?.type
        connectionType = if (type == ConnectivityManager.TYPE_WIFI) "WIFI" else "Mobile"
        binding.connectionTypeLabel.text = connectionType
    }

    /** true starts a test unless one is running; false stops it. */
    fun setRefreshing(index: Int, refreshing: Boolean) {
        if (!refreshing) {
            testJob?.cancel()
            testJob = null
        } else if (testJob?.isActive != true) {
            // The preference is read at every start, so a changed server URL is used from the next
            // test onwards. getString returns the non-null default when the key is absent.
            val base = requireContext().getSharedPreferences("speedtestprefss", 0)
                .getString("server_url", getString(R.string.speedtest_server_url))!!
            updateToogleButtonImage(toogleState = true)
            updateConnectionState(initialState)
            // A new scope on Dispatchers.IO keeps the blocking network work off the main thread.
            // runTest switches back with withContext(Dispatchers.Main) for every UI change.
            testJob = CoroutineScope(Dispatchers.IO).launch { runTest(base) }
        }
    }

    fun updateReset(visibility: Int) {
        restartButton.visibility = visibility
    }

    fun updateResultText(state: Int, text: String) {
        statusText.text = text
    }

    /** true hides Start while a test runs; false shows it. */
    fun updateToogleButtonImage(toogleState: Boolean) {
        // INVISIBLE keeps Start's space in the layout, so the views around it stay in place while
        // it is hidden.
        startButton.visibility = if (toogleState) View.INVISIBLE else View.VISIBLE
    }

    /** Shows or hides Done and Restart. */
    fun setResultsVisible(visible: Boolean) {
        // GONE frees the row's space, unlike INVISIBLE. Restart gets the same visibility through
        // updateReset.
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.resultButtons.visibility = visibility
        updateReset(visibility)
    }

    /**
     * Runs after a failed run and when updateState finds results showing. It clears only the
     * views: the stored figures in the fields stay until the next test overwrites them.
     */
    private fun resetScreen() {
        binding.speedometer.setValue(0f)
        binding.valueLabel.text = "0"
        for (label in listOf(binding.pingLabel, binding.jitterLabel, binding.downloadLabel, binding.uploadLabel)) label.text = ""
        updateResultText(initialState, "")
        setResultsVisible(false)
        updateToogleButtonImage(toogleState = false)
    }

    /**
     * Each phase does its blocking network work on the IO thread, then switches to Main only long
     * enough to update labels, so the status text moves through ping, download, upload and done.
     * Any IOException skips every later phase, so nothing is saved for a partial run.
     */
    private suspend fun runTest(base: String) {
        try {
            // Resolving the host first makes a bad server fail before any timing starts. An
            // unknown host throws UnknownHostException and a malformed base URL throws
            // MalformedURLException, and both are IOExceptions.
            val ip = InetAddress.getByName(URL(base).host).hostAddress
            withContext(Dispatchers.Main) {
                binding.serverIpLabel.text = ip
                // The country shown comes from the device's default locale, not from the server.
                binding.countryLabel.text = Locale.getDefault().displayCountry
                updateResultText(initialState, "ping")
            }
            // The pings run one after another, and each one times the whole request from opening
            // the connection to reading the body.
            val pings = List(PINGS) { ping(base) }
            // For pings of 40, 50, 45, 60 and 55 ms the mean is 50.0. The successive changes are
            // 10, 5, 15 and 5, so the jitter is 35 / 4 = 8.75.
            pingValue = round2(pings.average())
            // jitter: mean change between successive pings
            jitterValue = round2(pings.zipWithNext { a, b -> abs(b - a) }.average())
            withContext(Dispatchers.Main) {
                binding.pingLabel.text = pingValue.toString()
                binding.jitterLabel.text = jitterValue.toString()
                updateResultText(initialState, "download")
            }
            // Download and upload run one after the other, and each keeps its own start time, so
            // one phase's time never counts towards the other.
            downloadSpeed = transfer(base, false)
            withContext(Dispatchers.Main) {
                binding.downloadLabel.text = downloadSpeed.toString()
                updateResultText(initialState, "upload")
            }
            uploadSpeed = transfer(base, true)
            withContext(Dispatchers.Main) {
                binding.uploadLabel.text = uploadSpeed.toString()
                updateResultText(initialState, "done")
            }
            // This is reached only when every phase has succeeded, so it never runs for a test cut
            // short by an exception.
            saveToDatabase()
            withContext(Dispatchers.Main) {
                // The interstitial needs the Activity and the main thread. SetRefreshingLambda is
                // passed as the callback that runs once the ad closes or fails.
                InterstitialAds.loadAndShowInterstitial(requireActivity(), SetRefreshingLambda(this@HomeFragment))
            }
        } catch (e: IOException) {
            // Server unreachable: uncaught on Dispatchers.IO this would crash the app.
            withContext(Dispatchers.Main) {
                Toast.makeText(requireContext(), "Speed test failed", Toast.LENGTH_LONG).show()
                // Resetting brings Start back so the user can try again.
                resetScreen()
            }
        }
    }

    /** Round trip of one GET /ping, in ms. */
    private fun ping(base: String): Double {
        // nanoTime is a monotonic clock, so changes to the wall clock during the test do not
        // affect the timing. Dividing by 1e6 gives milliseconds: 45,000,000 ns is 45.0 ms.
        val start = System.nanoTime()
        (URL("$base/ping").openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }
        return (System.nanoTime() - start) / 1e6
    }

    /** Downloads DOWNLOAD_BYTES or uploads UPLOAD_BYTES, following the speed on the gauge; returns Mbps. */
    private suspend fun transfer(base: String, upload: Boolean): Float {
        // The icon is fetched once per phase and passed to every gauge update in that phase.
        val icon = withContext(Dispatchers.Main) {
            ContextCompat.getDrawable(requireContext(), if (upload) R.drawable.ic_upload else R.drawable.ic_download)
        }
        // One 64 KiB buffer serves both directions: its zero bytes are sent as the upload body,
        // and each download read fills it.
        val buf = ByteArray(CHUNK)
        val start = System.nanoTime()
        var total = 0L
        var shown = 0L
        // Converts bytes and elapsed time to Mbps: 1,048,576 bytes in 2 s is 8,388,608 bits / 1e6
        // / 2 = 4.194, which round2 makes 4.19.
        fun speed() = round2(total * 8 / 1e6 / ((System.nanoTime() - start) / 1e9))
        suspend fun show(mbps: Float) {
            withContext(Dispatchers.Main) {
                // refreshing true keeps the phase icon visible, and animate true makes the gauge
                // move to each new value with an animation.
                speedGraphAdapter?.setData(0, icon, true, mbps, true)
                binding.valueLabel.text = mbps.toString()
            }
        }
        // Shows the speed once per CHUNK bytes moved.
        suspend fun moved(n: Int) {
            total += n
            // The check compares against the last total shown, not a multiple of CHUNK, so it
            // still works when download reads return less than a full chunk.
            if (total - shown >= CHUNK) {
                shown = total
                show(speed())
            }
        }
        if (upload) {
            val conn = URL("$base/upload").openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            // Fixed-length mode sends a Content-Length of UPLOAD_BYTES and streams each write out
            // as it happens, so the whole body is not buffered before sending.
            conn.setFixedLengthStreamingMode(UPLOAD_BYTES)
            conn.outputStream.use { out ->
                while (total < UPLOAD_BYTES) {
                    // The last write is cut short so that exactly UPLOAD_BYTES are written, as the
                    // fixed length requires. With 1 MiB and 64 KiB chunks, every write is full.
                    val n = minOf(CHUNK.toLong(), UPLOAD_BYTES - total).toInt()
                    out.write(buf, 0, n)
                    moved(n)
                }
            }
            // The server answers once it has read the whole body.
            conn.inputStream.use { it.readBytes() }
        } else {
            // The bytes parameter asks the server for DOWNLOAD_BYTES, but the loop reads until the
            // end of the stream, so the amount timed is whatever the server actually sends.
            val conn = URL("$base/download?bytes=$DOWNLOAD_BYTES").openConnection() as HttpURLConnection
            conn.inputStream.use { input ->
                while (true) {
                    val n = input.read(buf)
                    // read returns -1 only at the end of the stream. A read of 0 bytes just adds
                    // nothing.
                    if (n < 0) break
                    moved(n)
                }
            }
        }
        // The final figure covers the whole transfer, so it can differ from the last value shown
        // during the transfer. It is shown without the CHUNK limit.
        val mbps = speed()
        show(mbps)
        return mbps
    }

    /**
     * Math.round works on the value times 100: 4.196 becomes 419.6, rounds to 420 and comes back
     * as 4.2.
     */
    private fun round2(v: Double) = (Math.round(v * 100) / 100.0).toFloat()
}
