/*
 * Confirm dialog whose title, hint text and confirm listener are set before it is shown and
 * applied when its view is created. Cancel dismisses the dialog. Confirm only calls the listener
 * and does not dismiss.
 */
package com.valmeren.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valmeren.base.R

class ConfirmHintDialog3 : DialogFragment() {

    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null
    private var confirmListener: OnConfirmClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removes the dialog's own title area and makes the window background transparent, so only
        // the inflated layout shows.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_confirm_hint_3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text set after the view exists is not shown, because the setters only store fields that
        // are copied here.
        view.findViewById<TextView>(R.id.text_title).text = titleText
        view.findViewById<TextView>(R.id.text_hint).text = contentText
        view.findViewById<TextView>(R.id.text_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.text_confirm).setOnClickListener { confirmListener?.onConfirm() }
    }

    fun setTitleText(title: CharSequence?) {
        titleText = title
    }

    fun setContentText(content: CharSequence?) {
        contentText = content
    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        confirmListener = listener
    }

    interface OnConfirmClickListener {
        fun onConfirm()
    }
}
