/*
 * Shows a list of DeviceInfo entries in a RecyclerView, one row per entry with a name and an IP
 * text. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the devices
 * list, which also gives the item count. Each bind looks up the row views by id and fades the row
 * in.
 */
package j.a.a.a.a.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.devices.DeviceInfo

import java.util.ArrayList

import tester.speedtest.net.best.speedtestapp.R

class DeviceAdapter(context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var devices: List<DeviceInfo> = ArrayList()


    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeviceViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.connecteddevice_list_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DeviceViewHolder

        val item = devices[position]

        val deviceNameTextView = holder.itemView.findViewById<TextView>(R.id.device_name_textview)
        val deviceIPTextView = holder.itemView.findViewById<TextView>(R.id.device_ip_textview)

        deviceNameTextView.text = item.devicename
        deviceIPTextView.text = item.deviceIp


        // A 50 ms fade from transparent to opaque, started anew on every bind, including when a
        // row scrolls back into view.
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 50
        holder.itemView.startAnimation(anim)
    }

    inner class DeviceViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    // every position gets its own id and view type
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Because onCreateViewHolder ignores viewType, this only stops RecyclerView from reusing a
     * holder made for one position at another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
