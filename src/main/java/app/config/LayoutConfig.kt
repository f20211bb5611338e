/*
 * Screen layout settings read by BaseActivity: the layout, whether to show the title bar, its
 * text, and fitsSystemWindows.
 */
package app.config

import androidx.annotation.LayoutRes

class LayoutConfig(
    @LayoutRes val layoutId: Int,
    val showTitle: Boolean = true,
    val fitsSystemWindows: Boolean = true,
    val title: String? = null
)
