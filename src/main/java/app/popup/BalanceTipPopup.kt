/*
 * Builds a fixed-width tip popup from the popwind_mine_balance_tip layout, with no bound data or
 * listeners. The constructor inflates the view, installs it as the content and then applies the
 * window style.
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

class BalanceTipPopup(context: Context?):PopupWindow(context) {
    var context = context
    private var contentView: View? = null

    init {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.popwind_mine_balance_tip, null)

        this.setContentView(contentView)

        applyPopupStyle()
    }

    private fun applyPopupStyle() {
        width = DensityUtil.dp2px(context, 220f)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isClippingEnabled = true
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        //软件窗口调整方式，跟随键盘调整
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // A background drawable is set so that taps outside the popup can dismiss it. Using a
        // transparent one keeps the layout's own look.
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
