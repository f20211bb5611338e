/*
 * Shows a bottom-anchored dialog with withdrawal figures that collects a six-character password
 * from a KeyboardView. The amount, fee ratio and minimum are read from the fragment arguments, and
 * the fee shown is the ratio taken as a percent of the amount. Each key press appends to a buffer
 * and refreshes six dots, while backspace removes the last character. When the sixth character
 * arrives, the password goes to the InputCompleteListener and the dialog closes. The buffer is
 * emptied each time the view is created.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.widget.KeyboardView

class WithdrawInputPasswordDialog() : DialogFragment() {
    constructor(mRatio: Double, inputPrice: Double, minPrice: Double) : this() {
        // Values go into the arguments bundle, which the framework keeps when it recreates the
        // fragment through the no-argument constructor.
        arguments = Bundle().apply {
            putDouble("mRatio", mRatio)
            putDouble("inputPrice", inputPrice)
            putDouble("minPrice", minPrice)
        }
    }

    /**
     * Read from the bundle on each access; requireArguments() throws if the instance was built
     * without arguments.
     */
    private val mRatio get() = requireArguments().getDouble("mRatio")
    private val inputPrice get() = requireArguments().getDouble("inputPrice")
    private val minPrice get() = requireArguments().getDouble("minPrice")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_input_password, container, false)
    }

    override fun onStart() {
        super.onStart()
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any characters left over from an earlier view of the same instance.
        stringBuffer.setLength(0)
        updatePriceViews()
        (findCachedView(R.id.iv_close) as ImageView?)?.setOnClickListener { onCloseClick(it) }
        // Called before the dots and keyboard listeners below are set up.
        createdListener?.onCreated()
        // The dots are stored in order, index 0 to 5; updatePointViews shows the first N of them
        // for N entered characters.
        pointViews = ArrayList()
        (pointViews as ArrayList<RelativeLayout?>).apply {
            add(findCachedView(R.id.rl_point_0) as RelativeLayout?)
            add(findCachedView(R.id.rl_point_1) as RelativeLayout?)
            add(findCachedView(R.id.rl_point_2) as RelativeLayout?)
            add(findCachedView(R.id.rl_point_3) as RelativeLayout?)
            add(findCachedView(R.id.rl_point_4) as RelativeLayout?)
            add(findCachedView(R.id.rl_point_5) as RelativeLayout?)
        }
        (findCachedView(R.id.keyboard_view) as KeyboardView?)?.apply {
            setOnInputListener(object : KeyboardView.OnInputListener {

                override fun onInput(value: String) {
                    // Keys pressed after six characters are ignored. After "12345", typing "6"
                    // brings the length to 6, shows all six dots, delivers "123456" and dismisses.
                    if (stringBuffer.length < 6) {
                        stringBuffer.append(value)
                    }
                    updatePointViews()
                    if (stringBuffer.length == 6) {
                        inputCompleteListener?.onInputComplete(stringBuffer.toString())
                        dismiss()
                    }
                }
            })
            setOnBackspaceListener(object : KeyboardView.OnBackspaceListener {

                override fun onBackspace() {
                    // Backspace on an empty buffer only refreshes the dots.
                    if (stringBuffer.isNotEmpty()) {
                        stringBuffer.deleteCharAt(stringBuffer.length - 1)
                    }
                    updatePointViews()
                }
            })
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Flush pending transactions so isAdded reflects an earlier show()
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
     * With mRatio 0.6 and inputPrice 100.0, the fee-rate label reads "0.6%" and the fee passed to
     * formatPrice is 0.6 / 100.0 * 100.0 = 0.6.
     */
    private fun updatePriceViews() {
        (findCachedView(R.id.tv_low_price) as TextView?)?.text = String.format(requireContext().resources.getString(R.string.hint_low_price_text), minPrice)
        (findCachedView(R.id.tv_withdraw_price) as TextView?)?.text = inputPrice.toString()
        (findCachedView(R.id.tv_fee_rate) as TextView?)?.text = "$mRatio%"
        (findCachedView(R.id.tv_handling_fee) as TextView?)?.text = "￥" + UIHelper.formatPrice(mRatio / 100.0 * inputPrice)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Holds the entered characters; the input handler keeps its length between 0 and 6.
     */
    private var stringBuffer = StringBuffer()
    private var pointViews: ArrayList<RelativeLayout?>? = null

    // Shows one dot per entered digit
    private fun updatePointViews() {
        // The non-null assertions require onViewCreated to have built the list, with all six dot
        // views found.
        pointViews!!.size.also { size ->
            for (i in 0 until size) {
                if (i < stringBuffer.length) {
                    pointViews!![i]!!.visibility = View.VISIBLE
                } else {
                    pointViews!![i]!!.visibility = View.GONE
                }
            }
        }
    }

    interface CreatedListener {

        fun onCreated()
    }

    interface InputCompleteListener {

        fun onInputComplete(password: String)
    }

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Same per-id cache as the other dialogs; a stored null is looked up again, and onDestroyView
     * clears the cache.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    private var createdListener: CreatedListener? = null
    fun setOnCreatedListener(createdListener: CreatedListener) {
        this.createdListener = createdListener
    }

    private var inputCompleteListener: InputCompleteListener? = null
    /**
     * Holds a single InputCompleteListener; each call replaces the previous one.
     */
    fun setOnInputCompleteListener(inputCompleteListener: InputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener
    }
}
