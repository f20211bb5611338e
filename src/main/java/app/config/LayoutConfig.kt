package app.config

import androidx.annotation.LayoutRes

/**
 * Page layout of a BaseActivity: the content layout, whether the title bar sits above it,
 * whether the content keeps clear of the status bar, and the title text.
 */
class LayoutConfig(
    @LayoutRes val layoutId: Int,
    val showTitle: Boolean = true,
    val fitsSystemWindows: Boolean = true,
    val title: String? = null
)
