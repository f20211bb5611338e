/*
 * Looks up the shared title bar's back button, title, and right-side icon and text once, from the
 * given title view.
 */
package com.valmeren.base.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmeren.base.R

class TitleBinding(val layoutTitle: View) {
    val ivBack: ImageView = layoutTitle.findViewById(R.id.ivBack)
    val tvTitle: TextView = layoutTitle.findViewById(R.id.tvTitle)
    val rightIcon: ImageView = layoutTitle.findViewById(R.id.iv_action)
    val rightText: TextView = layoutTitle.findViewById(R.id.tv_action)
}
