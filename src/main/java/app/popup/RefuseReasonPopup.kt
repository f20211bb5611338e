/*
 * Shows a tip popup containing a rejection reason passed in at construction. The text is set once
 * in the constructor and there is no setter, so showing a different reason needs a new instance.
 */
package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.valmeren.base.util.DensityUtil
import com.valmeren.mine.R

class RefuseReasonPopup(context: Context?, reason: String):PopupWindow(context) {
    var context = context
    private var contentView: View? = null
    var contentText: TextView? = null

    init {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.popwindow_mine_refuse_reason_tip, null)

        this.setContentView(contentView)

        contentText = contentView?.findViewById(R.id.tv_content)

        // The reason is appended to a fixed label, so an empty string leaves only the label.
        // Because contentText is reached through a safe call, a missing tv_content view skips the
        // text without an error.
        contentText?.text = "拒绝原因：" + reason

        applyPopupStyle()
    }

    private fun applyPopupStyle() {
        width = DensityUtil.dp2px(context, 200f)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isClippingEnabled = true
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        //软件窗口调整方式，跟随键盘调整
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
