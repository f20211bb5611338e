/*
 * Drives time and finger gestures in Robolectric's paused main looper. pause moves virtual time
 * forward, row scrolls a list so a row's view exists, and drag sends a user-like touch sequence to
 * a SmartRefreshLayout whose resulting state loadMore and pullRefresh translate into yes or no.
 * pickClosingHour drags the hour wheel of the business-hours dialog the same way.
 */
package support

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets time pass on the main looper (animations, click debouncing). */
fun pause(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The list's row at [i], scrolled into view. */
fun RecyclerView.row(i: Int): View {
    // RecyclerView binds holders only for laid-out positions, so without the scroll the lookup
    // gives null and !! throws.
    scrollToPosition(i)
    Ui.settle()
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** Scrolls the list to one end and drags the finger [dy] pixels from there; gives the layout's state after. */
private fun SmartRefreshLayout.drag(toEnd: Boolean, dy: Float): RefreshState {
    // Lets a previous gesture's animation and debounce end before a new drag starts.
    pause()
    val list = (0 until childCount).map(::getChildAt).filterIsInstance<RecyclerView>().first()
    list.scrollToPosition(if (toEnd) list.adapter!!.itemCount - 1 else 0)
    Ui.settle()
    fun touch(action: Int, y: Float, t: Long) = dispatchTouchEvent(MotionEvent.obtain(0, t, action, 100f, y, 0))
    // Starts 10 pixels inside the edge being pulled from.
    val y0 = if (toEnd) height - 10f else 10f
    touch(MotionEvent.ACTION_DOWN, y0, 0)
    // Twenty even moves, 16 ms apart; e.g. dy −300 moves 15 pixels each, and the finger lifts at
    // 400 ms.
    for (k in 1..20) touch(MotionEvent.ACTION_MOVE, y0 + dy * k / 20, k * 16L)
    touch(MotionEvent.ACTION_UP, y0 + dy, 400)
    // Read at once, without idling, so it reflects whether the layout accepted the gesture.
    return state
}

/** Scrolls to the end and pulls up as a user does; false when the layout refuses (no more data). */
fun SmartRefreshLayout.loadMore() = drag(true, -300f) == RefreshState.Loading

/** Pulls down from the top as a user does; false when the layout refuses. */
fun SmartRefreshLayout.pullRefresh() = drag(false, 400f).let { it == RefreshState.RefreshReleased || it == RefreshState.Refreshing }

/** In the open business-hours dialog: the end time at [hour]:00 (a finger drag on the hour wheel), then confirm. */
fun pickClosingHour(hour: Int) {
    Ui.settle()
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
    dialog.findViewById<View>(com.valmeren.mine.R.id.tv_end_time).performClick()
    val wheel = dialog.findViewById<View>(com.valmeren.mine.R.id.hours_wv)
    // 40 dp in pixels, one drag step per hour; hour 18 ends the drag 18 steps above the start.
    val step = wheel.resources.displayMetrics.density * 40
    fun touch(action: Int, y: Float) = wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
    touch(MotionEvent.ACTION_DOWN, 0f)
    for (k in 1..hour) touch(MotionEvent.ACTION_MOVE, -k * step)
    touch(MotionEvent.ACTION_UP, -hour * step)
    Ui.settle()
    // tap, so the debounce lets the confirm through.
    dialog.findViewById<View>(com.valmeren.mine.R.id.tv_confirm).tap()
}
