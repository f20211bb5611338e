/*
 * Numeric keypad view that inflates a grid of twelve cells in three columns and reports taps
 * through two listeners. Each cell's layout resource id doubles as its view type, so binding wires
 * only the digit and backspace cells, and empty cells never react. The listeners are read when a
 * key is tapped, so setting them after construction still takes effect.
 */
package com.valmeren.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmeren.mine.R

/** Digit keys 1-9 and 0 (' ' is an empty cell, '<' backspace) in three columns. */
class KeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Twelve characters give four rows, and the last row is an empty cell, 0 and backspace.
     */
    private val keys = "123456789 0<"
    private var inputListener: OnInputListener? = null
    private var backspaceListener: OnBackspaceListener? = null

    init {
        inflate(context, R.layout.layout_password_input_keyboard, this)
        findViewById<RecyclerView>(R.id.recycler_view_keyboard).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = keys.length

                // Returning a layout id as the view type lets onCreateViewHolder inflate viewType
                // directly.
                override fun getItemViewType(position: Int) = when (keys[position]) {
                    ' ' -> R.layout.item_keyboard_empty
                    '<' -> R.layout.item_keyboard_delete
                    else -> R.layout.item_keyboard_normal
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // The key as a one-character string, for example "7" at position 6; this is
                    // what onInput receives.
                    val key = keys[position].toString()
                    when (holder.itemViewType) {
                        R.layout.item_keyboard_normal -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_num).text = key
                            // A tap before a listener is set does nothing.
                            holder.itemView.setOnClickListener { inputListener?.onInput(key) }
                        }
                        R.layout.item_keyboard_delete -> holder.itemView.setOnClickListener { backspaceListener?.onBackspace() }
                    }
                }
            }
        }
    }

    fun setOnInputListener(listener: OnInputListener) {
        inputListener = listener
    }

    fun setOnBackspaceListener(listener: OnBackspaceListener) {
        backspaceListener = listener
    }

    interface OnInputListener {
        fun onInput(value: String)
    }

    interface OnBackspaceListener {
        fun onBackspace()
    }
}
