/*
 * Shows a bottom-anchored dialog that does not dim the screen behind it and hosts a KeyboardView
 * for the caller to drive. The keyboard view only exists once the layout is inflated, so the
 * caller registers a CreatedListener, which fires from onViewCreated, and reads keyboardView from
 * there. Before that point, or after the view is destroyed, the getter yields null. View lookups
 * go through a per-id cache that is cleared in onDestroyView.
 */
package com.valmeren.mine.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valmeren.mine.R
import com.valmeren.mine.widget.KeyboardView

class PasswordKeyboardDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return LayoutInflater.from(context).inflate(R.layout.popwindow_password_keyboard, container, false)
    }

    override fun onStart() {
        super.onStart()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        // A dim amount of 0 leaves the screen behind the dialog at full brightness.
        params?.dimAmount = 0f
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires once the view exists, so keyboardView resolves inside the callback.
        createdListener?.onCreated()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Flush pending transactions so isAdded reflects an earlier show()
            manager.beginTransaction().commitAllowingStateLoss()
            manager.executePendingTransactions()
            // Returns here if this instance is already added; exceptions are printed rather than
            // thrown.
            if (isAdded) {
                return
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()
    private fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Resolved on each access through the cache, so the result is null when no view is present.
     */
    val keyboardView: KeyboardView?
        get() = findCachedView(R.id.keyboard_view) as KeyboardView?

    private fun clearViewCache() {
        viewCache.clear()
    }

    private var createdListener: CreatedListener? = null
    fun setOnCreatedListener(createdListener: CreatedListener) {
        this.createdListener = createdListener
    }

    interface CreatedListener {

        fun onCreated()
    }
}
