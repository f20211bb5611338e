/*
 * Builds a fixed-width tip popup from the popwindow_mine_settled_tip layout, with no data or
 * listeners. The constructor inflates it, sets it as the content, then applies the window style.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.valmeren.base.util.DensityUtil
import com.valmeren.mine.R

class SettledTipPopup(context: Context?):PopupWindow(context) {
    var context = context
    private var contentView: View? = null

    init {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.popwindow_mine_settled_tip, null)

        this.setContentView(contentView)

        applyPopupStyle()
    }

    private fun applyPopupStyle() {
        width = DensityUtil.dp2px(context, 200f)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isClippingEnabled = true
        isTouchable = true
        isFocusable = true
        // Being focusable and outside-touchable, together with the background set below, lets a
        // tap outside the popup dismiss it.
        isOutsideTouchable = true
        //软件窗口调整方式，跟随键盘调整
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
