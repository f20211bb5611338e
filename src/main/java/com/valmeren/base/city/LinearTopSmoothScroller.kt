package com.valmeren.base.city

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that brings the target row to the top of the list when [toTop] is set.
 */
class LinearTopSmoothScroller(context: Context, private val toTop: Boolean) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = if (toTop) SNAP_TO_START else super.getVerticalSnapPreference()
}
