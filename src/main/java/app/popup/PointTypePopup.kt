/*
 * Shows a two-choice picker popup. Tapping either row reports an index and that row's label to a
 * PointTypeListener, then closes the popup. The constructor inflates and styles the window, finds
 * both TextViews and wires debounced clicks. The listener is read only at click time, so
 * setOnClickListener may be called after construction.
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
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.util.DensityUtil
import com.valmeren.mine.R

class PointTypePopup(context: Context?) : PopupWindow(context) {

    var context = context
    private var contentView: View? = null
    var postStationText: TextView? = null
    var cabinetText: TextView? = null
    /**
     * Stays null until setOnClickListener is called. A tap with no listener set still dismisses
     * the popup.
     */
    var listener: PointTypeListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.popwindow_point_type, null)

        this.setContentView(contentView)

        applyPopupStyle()

        postStationText = contentView?.findViewById(R.id.tv_post_station)
        cabinetText = contentView?.findViewById(R.id.tv_cabinet)

        // Index 0 stands for the tv_post_station row and 1 for tv_cabinet. ClickUtils debouncing
        // drops rapid repeat taps, so a quick double tap does not fire twice.
        ClickUtils.applySingleDebouncing(postStationText) {
            listener?.onPointTypeSelected(0,postStationText?.text.toString())
            dismiss()
        }

        ClickUtils.applySingleDebouncing(cabinetText) {
            listener?.onPointTypeSelected(1,cabinetText?.text.toString())
            dismiss()
        }
    }

    private fun applyPopupStyle() {
        width = DensityUtil.dp2px(context, 250f)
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

    fun setOnClickListener(listener: PointTypeListener){
        this.listener = listener
    }
    interface PointTypeListener{
        fun onPointTypeSelected(position: Int,text:String)
    }

}
