/*
 * Mutable holder pairing a device name with its IP address string.
 */
package app.devices

data class DeviceInfo(
    var devicename: String = "",
    var deviceIp: String = "",
){
    override fun toString(): String {
        return "ConnetctedDevices(devicename=$devicename, deviceIp=$deviceIp)"
    }
}
