/*
 * Finds hosts whose addresses share the gateway's first three octets and have a resolvable name.
 * It adds each one to scanResults, except the DHCP server. Then, on the main thread, it shows them
 * through the adapter with a device count and stops the refresh indicator.
 */
package app.speedtest.home

import android.util.Log
import app.devices.DeviceInfo
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WifiFragment.scanConnectedIps() {
    try {
        // dhcpInfo must be non-null here. The gateway's address supplies the first three octets
        // that are scanned.
        val address = InetAddress.getByName(intToIp(dhcpInfo!!.gateway)).address
        // Probe every host of the gateway's subnet by replacing the last octet
        var i = 1
        // Covers last octets 1 through 254, leaving out 0 and 255.
        while (i < 255) {
            // The same byte array is reused, and only its last byte changes on each pass.
            address[3] = i.toByte()
            val host = InetAddress.getByAddress(address)
            // getByAddress does no lookup, so hostName triggers a reverse lookup that falls back
            // to the address text when no name resolves. Only named hosts pass.
            if (host.hostAddress != host.hostName) {
                // The DHCP server's own address is kept out of the list but is still logged below.
                if (host.hostAddress
                        .trim() != intToIp(
                        dhcpInfo!!.serverAddress
                    ).trim())
                    scanResults?.add(DeviceInfo(host.hostName, host.hostAddress))
                Log.i(
                    "TAG",
                    "init: address: " + host.hostAddress + " -- name: " + host.canonicalHostName + " - " + host.hostName
                )
            }
            i++
        }
        withContext(Dispatchers.Main) {
            if (scanResults != null) {
                if (scanResults!!.isNotEmpty()) {
                    wifiDetectorAdapter.devices = scanResults!!
                    wifiDetectorAdapter.notifyDataSetChanged()
                    // For example, three found devices give "3 Devices Connected".
                    binding.statusLabel.text = scanResults?.size.toString() + " Devices Connected"
                    binding.refreshLayout.isRefreshing = false
                } else {
                    binding.statusLabel.text = "0 Devices Connected"
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
    } catch (e: UnknownHostException) {
        Log.i("TAG", "Unknown Host Error -> ", e)
        // Either failure stops the refresh indicator so the pull-to-refresh gesture ends.
        binding.refreshLayout.isRefreshing = false
    } catch (e: IOException) {
        Log.i("TAG", "IO Exception Error -> ", e)
        binding.refreshLayout.isRefreshing = false
    }
}
