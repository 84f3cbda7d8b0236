/*
 * A thin wrapper that HomeFragment calls with each measured speed. It keeps the last icon and
 * writes the icon, its visibility and the value straight into the binding's views.
 */
package app.speedtest.home

import android.graphics.drawable.Drawable
import android.view.View
import app.ui.bindings.SpeedTestBinding

/**
 * Shows the gauge's data: the phase icon, visible only while refreshing, and the speedometer
 * value. The screen has one gauge, so position selects nothing.
 */
class SpeedGraphAdapter(val binding: SpeedTestBinding) {
    var icon: Drawable? = null

    fun setData(position: Int, icon: Drawable?, refreshing: Boolean, value: Float = 0f, animate: Boolean = false) {
        this.icon = icon
        binding.iconView.setImageDrawable(icon)
        binding.iconView.visibility = if (refreshing) View.VISIBLE else View.INVISIBLE
        // animate chooses setValueWithAnimation over an immediate jump to the value.
        if (animate) binding.speedometer.setValueWithAnimation(value) else binding.speedometer.setValue(value)
    }
}
