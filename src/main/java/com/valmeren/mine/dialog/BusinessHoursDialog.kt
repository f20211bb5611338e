/*
 * Shows a bottom-anchored dialog where the user picks a start time and an end time with two
 * wheels: hours "0" to "23", and minutes "00" to "59" padded to two digits. Tapping the start or
 * end label picks which label the wheels write into. Each wheel selection stores its value and
 * posts an update that writes "hour:minute" into that label. Reset returns to start mode at 0:00
 * and clears the end label. Confirm passes both label texts to the TimeRangeListener and closes
 * the dialog, but only when neither text is empty.
 */
package com.valmeren.mine.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.widget.WheelView.WheelView
import com.valmeren.mine.R

class BusinessHoursDialog : DialogFragment() {

    /**
     * Filled in onViewCreated; both lists are cleared first so a recreated view does not append a
     * second set of entries.
     */
    private var hours = ArrayList<String>()
    private var minutes = ArrayList<String>()
    /**
     * True while wheel selections write into the start label, false while they write into the end
     * label.
     */
    private var startSelected = true
    /**
     * Last values picked on the wheels, joined as "$selectedHour:$selectedMinute"; hour "9" with
     * minute "05" gives "9:05".
     */
    private var selectedHour = "0"
    private var selectedMinute = "00"
    private var listener: TimeRangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs in onCreateView because requestFeature must be called before the dialog's content
        // is set; the transparent background leaves only the inflated layout visible.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return LayoutInflater.from(context).inflate(R.layout.layout_mine_time_picker, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Full width, content height, pinned to the bottom; the attributes are assigned back so
        // the window applies them.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hours.clear()
        minutes.clear()
        (0..23).forEach { hour ->
            hours.add("$hour")
        }
        (0..59).forEach { minute ->
            minutes.add(if (minute < 10) "0$minute" else "$minute")
        }
        (findCachedView(R.id.tv_start_time) as TextView?)?.setOnClickListener { onStartTimeClick(it) }
        (findCachedView(R.id.tv_end_time) as TextView?)?.setOnClickListener { onEndTimeClick(it) }
        (findCachedView(R.id.iv_close) as ImageView?)?.setOnClickListener { onCloseClick(it) }
        // Debounced so a quick double tap on reset or confirm fires once.
        ClickUtils.applySingleDebouncing(findCachedView(R.id.tv_reset) as TextView?) { onResetClick(it) }
        ClickUtils.applySingleDebouncing(findCachedView(R.id.tv_confirm) as TextView?) { onConfirmClick(it) }
        // Must come after the lists are filled, since resetPicker reads hours[0] and minutes[0]
        // and would throw on empty lists.
        resetPicker()
        (findCachedView(R.id.hours_wv) as WheelView?)?.setOnSelectListener(object : WheelView.OnSelectListener {

            override fun onItemSelected(id: Int, item: String) {
                // The wheel's item string is stored as-is, and the label is updated through a
                // posted task rather than inline.
                selectedHour = item
                postTimeUpdate()
            }
            override fun onItemScrolled(id: Int, item: String) {
            }
        })
        (findCachedView(R.id.minutes_wv) as WheelView?)?.setOnSelectListener(object : WheelView.OnSelectListener {

            override fun onItemSelected(id: Int, item: String) {
                selectedMinute = item
                postTimeUpdate()
            }
            override fun onItemScrolled(id: Int, item: String) {
            }
        })
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Flush pending transactions so isAdded reflects an earlier show()
            manager.beginTransaction().commitAllowingStateLoss()
            manager.executePendingTransactions()
            // A second show() on an instance that is already added returns here; any exception
            // from the transaction work is printed instead of thrown.
            if (isAdded) {
                return
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onStartTimeClick(view: View) {
        // Only switches the target label and its selected state; the wheels and the label texts
        // stay as they are.
        startSelected = true
        (findCachedView(R.id.tv_start_time) as TextView?)?.isSelected = true
        (findCachedView(R.id.tv_end_time) as TextView?)?.isSelected = false
    }

    private fun onEndTimeClick(view: View) {
        startSelected = false
        (findCachedView(R.id.tv_start_time) as TextView?)?.isSelected = false
        (findCachedView(R.id.tv_end_time) as TextView?)?.isSelected = true
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onResetClick(view: View) {
        resetPicker()
    }

    private fun onConfirmClick(view: View) {
        // After a reset the end label is empty, so confirm does nothing until a value has been
        // picked in end mode.
        val start = (findCachedView(R.id.tv_start_time) as TextView?)?.text.toString()
        val end = (findCachedView(R.id.tv_end_time) as TextView?)?.text.toString()
        if (start.isNotEmpty() && end.isNotEmpty()) {
            listener?.onTimeRangeSelected(
                start,
                end
            )
            dismiss()
        }
    }

    private fun updateTimeText() {
        // The text goes to whichever label startSelected points at when the posted task runs.
        if (startSelected) {
            (findCachedView(R.id.tv_start_time) as TextView?)?.text = "$selectedHour:$selectedMinute"
        } else {
            (findCachedView(R.id.tv_end_time) as TextView?)?.text = "$selectedHour:$selectedMinute"
        }
    }

    private fun resetPicker() {
        // Restores start mode at 0:00. The start label becomes "${hours[0]}:${minutes[0]}", which
        // is "0:00", and both wheels go back to index 0.
        startSelected = true
        selectedHour = "0"
        selectedMinute = "00"
        (findCachedView(R.id.tv_start_time) as TextView?)?.isSelected = true
        (findCachedView(R.id.tv_end_time) as TextView?)?.isSelected = false
        (findCachedView(R.id.tv_end_time) as TextView?)?.text = ""
        (findCachedView(R.id.hours_wv) as WheelView?)?.setData(hours)
        (findCachedView(R.id.minutes_wv) as WheelView?)?.setData(minutes)
        (findCachedView(R.id.hours_wv) as WheelView?)?.setDefault(0)
        (findCachedView(R.id.minutes_wv) as WheelView?)?.setDefault(0)
        (findCachedView(R.id.tv_start_time) as TextView?)?.text = "${hours[0]}:${minutes[0]}"
    }

    private fun postTimeUpdate() {
        // If getHandler() returns null, the safe call skips the update and the label keeps its old
        // text.
        PosterHandler.getHandler()?.post { updateTimeText() }
    }

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Returns the stored view for an id, or looks it up under the current root and stores it.
     * getOrPut treats a stored null as absent, so a missing view is looked up again on the next
     * call.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps later lookups from returning views of the destroyed
        // layout.
        clearViewCache()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }
    
    /**
     * Holds a single TimeRangeListener; each call replaces the previous one.
     */
    fun setOnClickListener(listener: TimeRangeListener) {
        this.listener = listener
    }

    interface TimeRangeListener {

        fun onTimeRangeSelected(startTime: String, endTime: String)
    }
}
