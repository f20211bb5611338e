/*
 * Shows a paged list of settlements for the state passed to newInstance, with
 * SettlementPresenterImpl doing the loading and calling back into this fragment. The presenter
 * calls showList or showEmpty/showEmptySearch for a first page, appendList for later pages, and
 * finishRefresh once a request ends. Pull-to-refresh maps to loadData() and load-more to
 * loadMore(), while search() forwards typed text. Tapping a row opens SettlementDetailActivity for
 * a result, and onActivityResult writes the returned status back into that row. The state must be
 * stored in the arguments before initView runs, since getSettlementStateInfo depends on it.
 */
package com.valmeren.mine.ui.settlement

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.entity.SettlementStateInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.ArrayList
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import settlement.SettlementPresenter
import settlement.SettlementPresenterImpl
import settlement.SettlementView

/**
 * 结算界面
 **/
class SettlementFragment : BaseFragment(), SettlementView {

    companion object {
        /**
         * Stores the state under the key "data", the same key initView reads back, so the fragment
         * must be created through this method.
         */
        fun newInstance(settlementStateInfo: SettlementStateInfo): SettlementFragment {
            val arg = Bundle()
            val fragment = SettlementFragment()
            arg.putSerializable("data", settlementStateInfo)
            fragment.arguments = arg
            return fragment
        }
    }

    /**
     *  结算状态
     */
    private var settlementState: SettlementStateInfo? = null
    /** 点击的列表位置，在onActivityResult中使用  */
    private var clickedPosition = 0
    /**
     * Created on first access, which happens in initView when the adapter is attached to the
     * RecyclerView.
     */
    private val adapter by lazy { SettlementAdapter() }
    /**
     * Tags the detail-screen request so that onActivityResult only handles results coming back
     * from SettlementDetailActivity.
     */
    private val requestCode = 10000
    /**
     * Built while the fragment is constructed and given this fragment as its view, so its
     * callbacks land on the methods below.
     */
    private var presenter: SettlementPresenter = SettlementPresenterImpl(this)

    override fun getLayoutId() = R.layout.mine_layout_data_list

    override fun initView() {
        view?.findViewById<RecyclerView>(R.id.recycler_view_list)?.layoutManager = LinearLayoutManager(requireContext())
        view?.findViewById<RecyclerView>(R.id.recycler_view_list)?.adapter = adapter
        // If the arguments hold no "data" entry, settlementState stays null and no initial request
        // is made.
        arguments?.run {
            val stateInfo = getSerializable("data")
            if (stateInfo != null) {
                settlementState = stateInfo as SettlementStateInfo
                LogUtils.i("结算类型：$settlementState")
                // In search mode the list stays empty until search() is called with input.
                if (settlementState?.isSearch != true) { //搜索模式则取消列表数据请求
                    presenter.loadData(true) //请求结算列表数据
                }
            }
        }
        // Pull-to-refresh reloads with loadData's default argument, and load-more asks for the
        // next page.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getPresenter().loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getPresenter().loadMore()
            }
        })
    }

    /**
     * Throws if the arguments had no state, so the presenter must only ask for it after initView
     * has read the "data" entry.
     */
    override fun getSettlementStateInfo(): SettlementStateInfo = settlementState!!

    fun getPresenter() = presenter

    fun search(inputString: String) {
        getPresenter().search(inputString)
    }

    /**
     * Replaces every row with a new page and binds the click listeners again, so each call leaves
     * one row handler and one order-number handler in place.
     */
    override fun showList(data: ArrayList<SettlementInfo.DataBean>) {
        adapter.setNewInstance(data)
        adapter.addChildClickViewIds(R.id.tv_order_number)
        // Saves the position so that onActivityResult can find the same row when the detail screen
        // returns.
        adapter.setOnItemClickListener { _, _, position ->
            clickedPosition = position
            val intent = Intent(requireContext(), SettlementDetailActivity::class.java)
            // The detail screen gets the row's id under the key "id".
            intent.putExtra("id", adapter.getItem(position).id)
            startActivityForResult(intent, requestCode)
        }

        // A tap on the order number copies its text instead of opening the detail screen.
        adapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.tv_order_number) {
                UIHelper.copy(requireContext(), (view as TextView).text.toString())
            }
        }
    }

    /**
     * Adds the next page after the current rows and redraws the whole list.
     */
    override fun appendList(data: ArrayList<SettlementInfo.DataBean>) {
        adapter.data?.addAll(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * Both indicators are stopped because this one callback ends either a refresh or a load-more.
     */
    override fun finishRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishLoadMore()
    }

    /**
     * Drops all rows before the empty view is shown, so no old page stays visible under it.
     */
    override fun showEmpty() {
        adapter.data.clear()
        UIHelper.showEmptyView(adapter)
        adapter.notifyDataSetChanged()
    }

    /**
     * Same as showEmpty, but the empty view shows the no-search-result hint.
     */
    override fun showEmptySearch() {
        adapter.data.clear()
        UIHelper.showEmptyView(adapter,getString(R.string.hint_no_search_result))
        adapter.notifyDataSetChanged()
    }

    /**
     * A null intent, for example when the user leaves the detail screen without a result, leaves
     * the list unchanged. If the user opened row 3 and the detail screen returns a bean with the
     * same paymentId, only row 3's status is replaced and only that row is redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (data != null) { //从结算详情返回，更新实体状态、更新列表字段
                val bean = data.getSerializableExtra("resultData") as SettlementInfo.DataBean
                val clickedBean = adapter.data.getOrNull(clickedPosition)
                // The paymentId check ensures the row at clickedPosition is still the one that was
                // opened. A refresh while the detail screen was open may have put another item
                // there, or left fewer rows.
                if (clickedBean != null && bean.paymentId == clickedBean.paymentId) {
                    adapter.data[clickedPosition].status = bean.status //更新状态
                    adapter.notifyItemChanged(clickedPosition)
                }
            }
        }
    }

    /**
     * The presenter calls this to turn pull-to-refresh on or off.
     */
    override fun setRefreshEnabled(enable: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableRefresh(enable)
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(enable)
    }
}
