/*
 * Visibility helper that does nothing for a null view; show is an alias of visible.
 */
package util

import android.view.View

object ViewUtil {

    @JvmStatic
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun show(view: View?) = visible(view)
}
