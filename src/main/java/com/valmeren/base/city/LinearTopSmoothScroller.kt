/*
 * Smooth scroller that lands the target item at the top of the list when toTop is set. Otherwise
 * it keeps the default vertical snap.
 */
package com.valmeren.base.city

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearTopSmoothScroller(context: Context, private val toTop: Boolean) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = if (toTop) SNAP_TO_START else super.getVerticalSnapPreference()
}
