/*
 * Lists saved speed test results in a RecyclerView, one row per TestResult in items. Each bind
 * looks up the row's views by id and picks a WIFI or Mobile icon and label from the type. It then
 * formats the stored time, writes the ping, download and upload texts, sets a click listener on
 * the row layout and fades the row in over 100 ms.
 */
package j.a.a.a.a.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import j.a.a.a.a.model.TestResult

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import tester.speedtest.net.best.speedtestapp.R

class TestResultAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<TestResult> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TestViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.speedtest_item_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TestViewHolder

        val item = items[position]

        val typeImageView = holder.itemView.findViewById<ImageView>(R.id.type_imageview_recyclerview)
        val typeTextView = holder.itemView.findViewById<TextView>(R.id.test_type_text_type)
        val dateTextView = holder.itemView.findViewById<TextView>(R.id.date_textview_recyclerview)
        val pingTextView = holder.itemView.findViewById<TextView>(R.id.ping_textview_recyclerview)
        val downloadTextview = holder.itemView.findViewById<TextView>(R.id.download_textview_recyclerview)
        val uploadTextView = holder.itemView.findViewById<TextView>(R.id.upload_textview_recyclerview)
        val mainLayout = holder.itemView.findViewById<ConstraintLayout>(R.id.main)

        // Case is ignored, so wifi or Wifi also match. A null or any other type falls to the
        // Mobile branch; for example, LTE shows the mobile icon and the label Mobile.
        if (item.type.equals("WIFI", true)) {
            typeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.wifi_icon))
            typeImageView.scaleType = ImageView.ScaleType.CENTER
            typeTextView.text = "WIFI"
        } else {
            typeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mobile))
            typeImageView.scaleType = ImageView.ScaleType.CENTER
            typeTextView.text = "Mobile"
        }

        // date_time holds the test time as epoch milliseconds
        val calendar: Calendar = Calendar.getInstance(Locale.ENGLISH)
        // date_time must be non-null and must parse as a Long, or the bind throws. The device's
        // default time zone applies.
        calendar.timeInMillis = item.date_time!!.toLong()

        // Day and month go on the first line and 12-hour time without AM/PM on the second. For
        // example, 1700000000000 in UTC becomes 14-11 and 10:13.
        val date: String = DateFormat.format("dd-MM\nhh:mm", calendar).toString()
        dateTextView.text = date


        // Two trailing spaces pad each value, and a null field shows as the text null.
        pingTextView.text = item.ping + "  "
        downloadTextview.text = item.download_speed + "  "
        uploadTextView.text = item.upload_speed + "  "



        // A new TestClickListener is built with this adapter on every bind and replaces the one
        // set on the row's main layout.
        mainLayout.setOnClickListener(TestClickListener(this))

        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 100
        holder.itemView.startAnimation(anim)
    }





    inner class TestViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    // every position gets its own id and view type
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
