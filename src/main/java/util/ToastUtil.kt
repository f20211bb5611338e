/*
 * Toast helpers that all post through the application context from AppContext; show and showError
 * both give a short toast, and showLong gives a long one.
 */
package util

import android.widget.Toast
import com.valmeren.base.base.AppContext

object ToastUtil {

    @JvmStatic
    fun show(text: CharSequence?) = showShort(text)

    @JvmStatic
    fun showError(text: CharSequence?) = showShort(text)

    @JvmStatic
    fun showShort(text: CharSequence?) = toast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(text: CharSequence?) = toast(text, Toast.LENGTH_LONG)

    private fun toast(text: CharSequence?, duration: Int) {
        Toast.makeText(AppContext.getContext(), text, duration).show()
    }
}
