/*
 * Vertical text picker. Items are drawn one itemHeight apart around the centre, shifted by the
 * drag offset, with the selected item in black. While the user drags, the offset grows; each time
 * it passes half an item, the selection steps, the offset is rebased and onItemScrolled fires.
 * Releasing snaps to an item and fires onItemSelected.
 */
package com.valmeren.base.widget.WheelView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var data: List<String> = ArrayList()
    private var selected = 0
    /**
     * Pixel shift of the drawn items away from the selected position. A positive value means
     * dragged down, and a drag keeps it under half an item.
     */
    private var offset = 0f
    private var lastY = 0f
    private var listener: OnSelectListener? = null
    /**
     * 40dp per item; onMeasure asks for five of them.
     */
    private val itemHeight = resources.displayMetrics.density * 40
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 16
    }

    fun setData(data: List<String>) {
        this.data = data
        // Returns to the first item without notifying the listener.
        selected = 0
        offset = 0f
        invalidate()
    }

    fun setDefault(index: Int) {
        // Out-of-range indices are ignored silently. Unlike setData, this notifies onItemSelected.
        if (index !in data.indices) return
        selected = index
        offset = 0f
        invalidate()
        listener?.onItemSelected(index, data[index])
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for five items of height, 200dp, while resolveSize respects the parent's limits.
        val height = resolveSize((itemHeight * VISIBLE_ITEMS).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        for (i in data.indices) {
            // Index distance times item height, plus the offset: with selected at 3, item 5 sits
            // two items below centre.
            val y = centerY + (i - selected) * itemHeight + offset
            // Skips items lying more than one item height outside the view.
            if (y < -itemHeight || y > height + itemHeight) continue
            paint.color = if (i == selected) Color.BLACK else Color.GRAY
            // Shifts the baseline by half of ascent plus descent so the text is centred vertically
            // on y.
            canvas.drawText(data[i], width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Empty data declines touches, so no index is read.
        if (data.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                offset += event.y - lastY
                lastY = event.y
                // Moving a whole item height changes the centred item.
                while (abs(offset) >= itemHeight / 2) {
                    // Dragging down moves toward earlier items. With itemHeight 100, an offset of
                    // 130 steps selected back by one and leaves an offset of 30.
                    val step = if (offset > 0) -1 else 1
                    // At either end the offset is zeroed and stepping stops, so the wheel cannot
                    // move past the first or last item.
                    if (selected + step !in data.indices) {
                        offset = 0f
                        break
                    }
                    selected += step
                    offset += step * itemHeight
                    listener?.onItemScrolled(selected, data[selected])
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The drag loop keeps the offset under half an item, so this normally resolves to
                // the current selection; coerceIn keeps the index in range.
                selected = (selected - (offset / itemHeight).roundToInt()).coerceIn(data.indices)
                offset = 0f
                invalidate()
                // Fires on every release, even when the selection did not change.
                listener?.onItemSelected(selected, data[selected])
            }
        }
        return true
    }

    interface OnSelectListener {
        fun onItemSelected(id: Int, item: String)
        fun onItemScrolled(id: Int, item: String)
    }

    companion object {
        private const val VISIBLE_ITEMS = 5
    }
}
