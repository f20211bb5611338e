/*
 * Builds a confirmation dialog with an optional title, hint, cancel button, header image and close
 * icon. Callers store values through the setters, then call show. onViewCreated reads those values
 * once to set texts and visibility, so setter calls made afterwards do not change a view that is
 * already built. Confirm and cancel close the dialog and then call their own listeners, and the
 * close icon goes through the overridden dismiss. The created listener runs last, once the view is
 * filled in.
 */
package com.valmeren.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.valmeren.base.R

/**
 * 消息对话框
 *
 */
class ConfirmHintDialog : DialogFragment() {
    /**
     * 头部背景展示
     */
    private var showHeaderBg: Boolean = false

    /**
     * 标题
     */
    private var title: CharSequence? = ""

    /**
     * 提示文字
     */
    private var hint: CharSequence? = ""

    /**
     * 取消文字
     */
    private var cancelText: String? = "取消"

    /**
     * 确认文字
     */
    private var confirmText: String? = "确定"

    /**
     * 是否隐藏取消
     */
    private var hideCancel = false

    /**
     * 是否显示右上角关闭按钮
     */
    private var showClose: Boolean = true

    /**
     * 确认监听
     */
    var confirmListener: OnConfirmClickListener? = null

    /**
     * 取消监听
     */
    private var cancelListener: OnCancelClickListener? = null

    // 关闭确认框监听
    private var dismissListener: OnDismissListener? = null
    /**
     * Called at the end of onViewCreated, when every view already has its text and visibility;
     * hintView() is non-null from then on.
     */
    private var createdListener: OnCreatedListener? = null

    /**
     * 关闭弹窗
     */
    override fun dismiss() {
        // Only calls that go through this method notify dismissListener. The confirm and cancel
        // buttons close through the Dialog's own dismiss and so skip it.
        super.dismiss()
        dismissListener?.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return LayoutInflater.from(context)
            .inflate(R.layout.dialog_confirm_hint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.confirm_text).setOnClickListener {
            // The dialog is told to close before the listener runs, so confirmListener sees a
            // dialog that is already dismissing.
            dialog!!.dismiss()
            confirmListener?.onConfirmClick()
        }//确定
        view.findViewById<TextView>(R.id.cancel_text).setOnClickListener {
            dialog!!.dismiss()
            cancelListener?.onCancelClick()
        }//取消
        view.findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }//关闭

        // GONE removes the cancel button from the layout instead of leaving an empty gap.
        if (hideCancel) {
            view.findViewById<TextView>(R.id.cancel_text).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.cancel_text).visibility = View.VISIBLE
        }
        if (showHeaderBg) {
            view.findViewById<ImageView?>(R.id.img_header_bg)?.visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView?>(R.id.img_header_bg)?.visibility = View.GONE
        }
        if (showClose) {
            view.findViewById<ImageView?>(R.id.iv_close)?.visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView?>(R.id.iv_close)?.visibility = View.GONE
        }
        // A null or empty hint collapses the hint view; the text itself is assigned either way on
        // the next lines.
        if (hint.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.text_hint).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.text_hint).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.text_hint).text = hint
        // lineCount is only known after layout, so the gravity choice is posted to run once the
        // hint has been measured.
        view.findViewById<TextView>(R.id.text_hint).post {
            // 控制提示对齐方式：多行时垂直居中，单行时居中
            if (requireView().findViewById<TextView?>(R.id.text_hint)?.lineCount!! > 1) {
                requireView().findViewById<TextView?>(R.id.text_hint)?.gravity = Gravity.CENTER_VERTICAL
            } else {
                requireView().findViewById<TextView?>(R.id.text_hint)?.gravity = Gravity.CENTER
            }
        }

        view.findViewById<TextView>(R.id.cancel_text).text = cancelText
        view.findViewById<TextView>(R.id.confirm_text).text = confirmText
        // The title text is only assigned when non-empty; otherwise the view is hidden and keeps
        // whatever text the layout gives it.
        if (title.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.text_title).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.text_title).text = title
        }
        // Runs after all fields have been applied, so the callback can adjust the finished views,
        // for example through hintView().
        if (createdListener != null) {
            createdListener?.onCreated()
        }
    }

    /**
     * Flushes pending transactions before checking isAdded, so a repeated call does not add the
     * dialog twice. Any exception is printed and swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先执行挂起的事务，再判断是否已添加
            manager.beginTransaction().commitAllowingStateLoss()
            manager.executePendingTransactions()
            if (isAdded) {
                return
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This and the other setters only store values; call them before show so onViewCreated picks
     * them up.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setHint(hint: CharSequence?) {
        this.hint = hint
    }

    fun setConfirmText(confirmText: String?) {
        this.confirmText = confirmText
    }

    fun setHideCancel(hideCancel: Boolean) {
        this.hideCancel = hideCancel
    }

    fun setShowClose(showClose: Boolean) {
        this.showClose = showClose
    }

    /**
     * Null before the view is created and after it is destroyed; the created listener is the
     * earliest point where this returns the hint view.
     */
    fun hintView(): TextView? {
        return this.view?.findViewById(R.id.text_hint)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 取消监听
    fun setOnCancelClickListener(cancelClickListener: OnCancelClickListener) {
        this.cancelListener = cancelClickListener
    }

    // 确认监听
    fun setOnConfirmClickListener(confirmClickListener: OnConfirmClickListener) {
        this.confirmListener = confirmClickListener
    }

    // 创建完成后监听
    fun setOnCreatedListener(createdListener: OnCreatedListener) {
        this.createdListener = createdListener
    }

    /**
     * 关闭弹窗事件
     */
    fun setOnDismissListener(dismissListener: OnDismissListener) {
        this.dismissListener = dismissListener
    }

    interface OnCreatedListener {
        fun onCreated()
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
    }

    interface OnCancelClickListener {
        fun onCancelClick()
    }

    interface OnDismissListener {
        /**
         * 关闭弹窗
         */
        fun onDismiss()
    }
}
