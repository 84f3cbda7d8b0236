/*
 * Shows stored speed-test results in a vertical list and lets the user swipe a row away to delete
 * it. onCreateView inflates the layout and checks each required child view in a fixed order. If
 * all are present it builds a ListBinding; otherwise it throws, naming the first id that was not
 * found. onViewCreated depends on that binding. It reuses or creates the shared SpeedTestDatabase
 * instance, attaches a TestResultAdapter and observes the DAO's list of tests through
 * HistoryListObserver. An ItemTouchHelper callback paints a colored background and a delete icon
 * under the dragged row. When a swipe completes, it deletes that row's TestResult on the IO
 * dispatcher and logs an event through MainActivity.
 */
package app.speedtest.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import j.a.a.a.a.adapter.TestResultAdapter
import j.a.a.a.a.model.TestResult
import app.ui.bindings.ListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tester.internet.speedtest.net.speedtestapp.Activities.MainActivity
import tester.internet.speedtest.net.speedtestapp.Database.SpeedTestDatabase
import tester.speedtest.net.best.speedtestapp.R

class HistoryFragment : Fragment() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Assigned in onCreateView; onViewCreated and the swipe callback read the recycler view
     * through it, so it must be set before either runs.
     */
    lateinit var historybinding: ListBinding
    /**
     * Points at the shared SpeedTestDatabase instance; it is assigned in onViewCreated before the
     * list is observed.
     */
    lateinit var database: SpeedTestDatabase
    /**
     * Created in onViewCreated; onSwiped reads its items to find the TestResult behind a swiped
     * row.
     */
    lateinit var myAdapter: TestResultAdapter

    /**
     * Set in onViewCreated and read with non-null assertions in onChildDraw, so it must be loaded
     * before any swipe is drawn.
     */
    var deleteIcon: Drawable? = null
    /**
     * Filled with base_color; onChildDraw resizes it to the exposed strip behind a swiped row.
     */
    var background: ColorDrawable? = null

    /**
     * Each lookup runs only if the previous one succeeded. missingId is updated just before each
     * findViewById, so on failure it holds the id that came back null. The root view is cast to
     * ConstraintLayout and passed twice to ListBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_history, container, false)
        // id of the view checked last, reported when it is missing
        var missingId = R.id.admob_native_container_history
        val frameContainer = view.findViewById<FrameLayout>(R.id.admob_native_container_history)
        if (frameContainer != null) {
            missingId = R.id.history_loading_progressbar
            val progressBar = view.findViewById<ProgressBar>(R.id.history_loading_progressbar)
            if (progressBar != null) {
                missingId = R.id.history_recyclerview
                val recyclerView = view.findViewById<RecyclerView>(R.id.history_recyclerview)
                if (recyclerView != null) {
                    missingId = R.id.linearLayout
                    val listLayout = view.findViewById<LinearLayout>(R.id.linearLayout)
                    if (listLayout != null) {
                        missingId = R.id.loading_ad
                        val loadingAdLabel = view.findViewById<TextView>(R.id.loading_ad)
                        if (loadingAdLabel != null) {
                            val constraintLayout = view as ConstraintLayout
                            missingId = R.id.native_container_history
                            val nativeContainer = view.findViewById<ConstraintLayout>(R.id.native_container_history)
                            if (nativeContainer != null) {
                                missingId = R.id.no_history_find
                                val noHistoryLayout = view.findViewById<LinearLayout>(R.id.no_history_find)
                                if (noHistoryLayout != null) {
                                    this.historybinding = ListBinding(constraintLayout, frameContainer, progressBar, recyclerView, listLayout, loadingAdLabel, constraintLayout, nativeContainer, noHistoryLayout)
                                    return this.historybinding.rootView
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initialize
        val ctx: Context = this.requireContext()
        // The icon and background are prepared before the swipe callback is attached, so
        // onChildDraw finds them already set.
        deleteIcon = ContextCompat.getDrawable(ctx, R.drawable.delete_icon)
        val backgroundColor = ContextCompat.getColor(this.requireContext(), R.color.base_color)
        background = ColorDrawable(backgroundColor)
        // open the database once and reuse it
        val dbContext: Context = this.requireContext()
        // The first caller creates the database, whether that is this method or onSwiped; both use
        // the same name and options. fallbackToDestructiveMigration makes Room drop and rebuild
        // the tables when the schema changes and no migration is given.
        if (SpeedTestDatabase.instance == null) {
            SpeedTestDatabase.instance = Room.databaseBuilder(dbContext.applicationContext, SpeedTestDatabase::class.java, "SpeedTestDatabasee")
                .fallbackToDestructiveMigration()
                .build()
        }
        database = SpeedTestDatabase.instance!!
        historybinding.recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        myAdapter = TestResultAdapter(this.requireContext())
        historybinding.recyclerView.setAdapter(myAdapter)
        // Nested scrolling is turned off on the recycler view.
        historybinding.recyclerView.setNestedScrollingEnabled(false)
        // The progress bar is shown before the observed query delivers any list.
        historybinding.progressBar.setVisibility(View.VISIBLE)
        Log.i("data", "setdata: Data ")
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // even if the fragment itself stays alive.
        database.testDao().getAllTests().observe(viewLifecycleOwner, HistoryListObserver(this))

        // remove test result item
        val simpleCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            // Drag directions are 0 and only LEFT swipes are enabled, so moves are never accepted.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return false
            }

            // The icon is centered vertically with the same margin used horizontally from the row
            // edge. Example: a row 200 tall with a 48-tall icon gives a margin of (200-48)/2 = 76.
            // The icon's top is then row top + 76 and its bottom is 48 lower.
            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                val view = viewHolder.itemView
                val iconMarginVertical = (view.height - deleteIcon!!.intrinsicHeight) / 2
                val iconDst: Int = (view.height - deleteIcon!!.intrinsicHeight) / 2 + view.top
                val iconDst2: Int = deleteIcon!!.intrinsicHeight + iconDst
                if (dX > 0) {
                    val iconLeft = view.left + iconMarginVertical
                    val i = deleteIcon!!.intrinsicWidth + iconLeft
                    deleteIcon!!.setBounds(iconLeft, iconDst, i, iconDst2)
                    background?.setBounds(
                        view.left,
                        view.top,
                        view.left + dX.toInt()  + 25,
                        view.bottom
                    )
                } else if (dX < 0) {
                    // For a left drag, the icon's right edge sits one margin inside the row's
                    // right edge. Example: right = 1080, margin 76, icon width 48 gives left 956
                    // and right 1004.
                    val iconLeft = view.right - iconMarginVertical - deleteIcon!!.intrinsicWidth
                    deleteIcon!!.setBounds(
                        iconLeft,
                        iconDst,
                        view.right - iconMarginVertical,
                        iconDst2
                    )
                    // The background runs from the dragged edge to the row's right side, plus 25
                    // extra pixels. Example: right 1080 and dX -300 give a left edge of 1080 - 300
                    // - 25 = 755.
                    background?.setBounds(
                        view.right + dX.toInt() - 25,
                        view.top,
                        view.right,
                        view.bottom
                    )
                } else {
                    // view is unSwiped
                    deleteIcon!!.setBounds(0, 0, 0, 0)
                    // Zero bounds keep anything from being painted once the row is back in place.
                    background?.setBounds(0, 0, 0, 0)
                }
                // The background is drawn first so the icon appears on top of it.
                background?.draw(c)
                deleteIcon!!.draw(c)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The swiped row's item is read here on the main thread, before the list can change.
                val position = viewHolder.adapterPosition
                val testResultData: TestResult = myAdapter.items[position]
                // The delete runs off the main thread, and the adapter is not changed here. The
                // list refreshes through the Room LiveData query observed in onViewCreated, which
                // updates when the table changes.
                CoroutineScope(Dispatchers.IO).launch {
                    // delete table details of the history item from database
                    val activityContext: Context = activity as MainActivity
                    // This creates the database here if nothing has created it yet, using the
                    // application context of the hosting activity.
                    if (SpeedTestDatabase.instance == null) {
                        SpeedTestDatabase.instance = Room.databaseBuilder(activityContext.applicationContext, SpeedTestDatabase::class.java, "SpeedTestDatabasee")
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                    SpeedTestDatabase.instance?.testDao()?.delete(testResultData)

                    // The event is logged only if the fragment is still attached when the delete
                    // finishes.
                    activity?.let {
                        (it as MainActivity).logEvent("remove_history_item")
                    }
                }
            }
        }

        // attach swipe handling to the list
        val itemTouchHelper = ItemTouchHelper(simpleCallback)
        val recyclerView = historybinding.recyclerView
        // Attaching the helper wires the swipe callback into the recycler view's touch handling
        // and item drawing.
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }
}
