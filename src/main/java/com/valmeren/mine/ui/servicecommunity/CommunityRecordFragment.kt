/*
 * Shows the paged list of community records for one review state and lets the user refresh or load
 * more. The state comes from the "state" argument that PagerAdapter puts into the fragment's
 * arguments. A RecordListPresenter built with this fragment as its view does the loading and
 * reports back through the RecordListView callbacks, which replace rows, append rows, show the
 * empty view, end the refresh and load-more animations, and switch those gestures on or off. On a
 * rejected row, the tip icon opens a popup with the rejection reason.
 */
package com.valmeren.mine.ui.servicecommunity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.util.DensityUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.entity.CommunityRecordInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.mine_layout_data_list.*
import app.popup.RefuseReasonPopup
import app.community.list.RecordListContract
import app.community.list.RecordListPresenter
import app.community.list.RecordListView

/**
 * @file: CommunityRecordFragment.kt
 */
class CommunityRecordFragment : BaseFragment(), RecordListView {
    /**
     * Part of RecordListView. It stays -1 when the fragment has no arguments, and in that case no
     * first load is requested.
     */
    override var state = -1
    val adapter: RecordAdapter by lazy { RecordAdapter() }
    /**
     * Built when the fragment is constructed and given this fragment as its view, before any views
     * exist; its first request happens in initView.
     */
    val presenter: RecordListContract = RecordListPresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.mine_layout_data_list
    }

    override fun initView() {
        recycler_view_list?.layoutManager = LinearLayoutManager(requireContext())
        recycler_view_list?.adapter = adapter
        // Reads the state before asking for the first load. Pull-to-refresh later calls
        // refreshData() without the true argument.
        arguments?.let {
            state = it.getInt("state")
            presenter.refreshData(true)
        }

        refresh_layout?.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    //加载更多的回调
                    presenter.loadMore()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    presenter.refreshData()
                }
            })
        }

    }

    /**
     * Replaces the whole list. The click handler looks up the row by its adapter position in the
     * list passed here, and only iv_tip clicks are handled.
     */
    override fun setRecords(data: ArrayList<CommunityRecordInfo.DataBean>) {
        adapter.setNewInstance(data)
        //注册提示文件ID 提示图标太小，需要增加点击区域
        adapter.addChildClickViewIds(R.id.iv_tip)
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.iv_tip -> {
                    val description = data[position].description
                    showReasonPopup(view, description)
                }
            }
        }
    }

    /**
     * Clears every row and shows the shared empty view in place of the list.
     */
    override fun showNoMoreData() {
        adapter.data.clear()
        UIHelper.showEmptyView(adapter)
        adapter.notifyDataSetChanged()
    }

    /**
     * Both animations are ended here because this one callback serves both the refresh gesture and
     * the load-more gesture.
     */
    override fun finishLoading() {
        refresh_layout?.finishRefresh()
        refresh_layout?.finishLoadMore()
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        refresh_layout?.setEnableLoadMore(enable)
    }

    override fun setRefreshEnabled(enable: Boolean) {
        refresh_layout?.setEnableRefresh(enable)
    }

    /**
     * Appends a further page of records to the rows already shown and redraws the whole list.
     */
    override fun addRecords(data: ArrayList<CommunityRecordInfo.DataBean>) {
        adapter.data.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 显示拒绝原因弹窗
     * @param anchorView 锚点view，弹窗将显示在该view下方
     * @param reason 拒绝原因文本，为空时弹窗不会显示
     */
    private fun showReasonPopup(anchorView: View, reason: String?) {
        // Returns with no popup when the reason is null or empty.
        if (reason == null || reason.isEmpty()) {
            return
        }
        // The x offset shifts the popup left by its own width, then right by the anchor's width
        // plus 5dp, so the popup's right edge ends 5dp past the anchor's right edge. Example: a
        // popup 300px wide, an anchor 48px wide and 5dp equal to 15px give x = -300 + 48 + 15 =
        // -237. The popup also sits 4dp below the anchor.
        RefuseReasonPopup(requireContext(), reason).run {
            showAsDropDown(
                anchorView,
                -width + anchorView.width + DensityUtil.dp2px(requireContext(), 5f),
                DensityUtil.dp2px(requireContext(), 4f)
            )
        }
    }
}
