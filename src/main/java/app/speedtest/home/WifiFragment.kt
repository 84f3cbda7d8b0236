/*
 * Sets up a device list backed by DeviceAdapter, reads the Wi-Fi DHCP data once when the view is
 * created, and starts a scan straight away. The swipe layout's refresh listener is
 * RefreshListener, built with this fragment. startScan replaces scanResults with an empty list,
 * turns on the refresh spinner and runs scanConnectedIps on Dispatchers.IO. intToIp turns the
 * DhcpInfo integer form into dotted text.
 */
package app.speedtest.home

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.devices.DeviceInfo
import app.ui.bindings.HistoryBinding
import j.a.a.a.a.adapter.DeviceAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tester.speedtest.net.best.speedtestapp.R

/**
 * Lists the named devices of the Wi-Fi network's subnet; pulling down scans again.
 */
class WifiFragment : Fragment() {
    lateinit var binding: HistoryBinding
    lateinit var wifiDetectorAdapter: DeviceAdapter
    var scanResults: ArrayList<DeviceInfo>? = null
    var dhcpInfo: DhcpInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_wifi, container, false) as ConstraintLayout
        // HistoryBinding is reused for this layout, and the slots this screen does not have are
        // passed as null.
        binding = HistoryBinding(
            root, root.findViewById(R.id.admob_native_container_wifi), null, null, null, null,
            root.findViewById(R.id.native_container_wifi), null, null, root.findViewById(R.id.swipe_refresh),
            null, root.findViewById(R.id.devices_recyclerview), root.findViewById(R.id.devices_count_text)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        wifiDetectorAdapter = DeviceAdapter(requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = wifiDetectorAdapter
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // This is read only here, so dhcpInfo keeps the values from the moment the view was
        // created.
        dhcpInfo = wifiManager.dhcpInfo
        startScan()
    }

    /** Scans the subnet again from an empty list, off the main thread. */
    fun startScan() {
        // Each scan gets a new list, so the previous scan's list is replaced, not added to.
        scanResults = ArrayList()
        binding.refreshLayout.isRefreshing = true
        // The scan runs on Dispatchers.IO so the blocking network work stays off the main thread.
        CoroutineScope(Dispatchers.IO).launch { scanConnectedIps() }
    }

    /** An address as DhcpInfo holds it (first octet in the low byte) to dotted text. */
    fun intToIp(address: Int): String =
        "${address and 0xff}.${address shr 8 and 0xff}.${address shr 16 and 0xff}.${address shr 24 and 0xff}"
}
