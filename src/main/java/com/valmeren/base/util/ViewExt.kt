/*
 * Visibility shortcuts: hide keeps the view's space in the layout, while gone releases it.
 */
package com.valmeren.base.util

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
