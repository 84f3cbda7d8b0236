/*
 * Keeps the adapter given at construction as a public property, and onClick is empty.
 */
package j.a.a.a.a.adapter

import android.view.View

/**
 * Receives taps on a history row; a tap has no further action.
 */
class TestClickListener(val adapter: TestResultAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
    }
}
