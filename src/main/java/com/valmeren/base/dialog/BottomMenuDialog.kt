/*
 * Shows a list of strings as a bottom-anchored dialog and reports the position of the tapped row.
 * The strings travel in the fragment arguments under "data", so the one-argument constructor or
 * preset arguments are required before the view is created. onViewCreated binds them to a
 * BottomMenuAdapter inside a vertical RecyclerView. Tapping a row passes its position to the
 * listener and then dismisses, while the cancel text only dismisses.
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
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valmeren.base.R

import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 选择类型弹窗
 */
class BottomMenuDialog() : DialogFragment() {
    constructor(data: ArrayList<String>) : this() {
        arguments = Bundle().apply { putStringArrayList("data", data) }
    }

    /**
     * Read from the arguments on every access; the !! throws if no list was stored, for example
     * when only the no-argument constructor was used.
     */
    private val data: ArrayList<String> get() = requireArguments().getStringArrayList("data")!!
    private var listener: OnItemSelectListener? = null
    private var adapter: BottomMenuAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before content is added to the window, which is why
        // this happens while the view is being created.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return LayoutInflater.from(context).inflate(R.layout.dialog_bottom_select_type, container, false)
    }

    /**
     * Window attributes are applied in onStart, once the dialog window exists: full width, content
     * height, anchored to the bottom.
     */
    override fun onStart() {
        super.onStart()
        val params = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        dialog!!.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = BottomMenuAdapter()
        view.findViewById<RecyclerView?>(R.id.recycler_view_type)?.layoutManager =
            LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView?>(R.id.recycler_view_type)?.adapter = adapter

        adapter?.setList(data)
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes the same data list handed to the adapter in setList above.
                listener?.onItemSelected(position)
                dismiss()
            }
        })

        view.findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener { // 取消
            dismiss()
        }
    }

    /**
     * The empty commit plus executePendingTransactions flushes queued transactions, so isAdded
     * also reflects a show that is still pending. A repeated call then returns without adding the
     * fragment twice. Any exception is printed and swallowed.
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

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.listener = listener
    }

    /**
     * 事件监听
     */
    interface OnItemSelectListener {
        fun onItemSelected(position: Int)
    }
}
