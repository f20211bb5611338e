/*
 * Shows a paged, searchable list of serviced communities, acting as the view half of
 * InfoListPresenter. initView wires the pull-to-refresh layout and the debounced search button to
 * the presenter's refreshData and loadMore, then starts the first load. The presenter reads the
 * search text through getInput. It then pushes results back through the overridden callbacks:
 * setInfos replaces the rows, addInfos appends a page, setTotal fills the count, and finishLoading
 * stops the spinners. All callbacks share the one adapter that adapterLazy creates.
 */
package com.valmeren.mine.ui.servicecommunity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.entity.CommunityInfo
import app.community.list.InfoListContract
import app.community.list.InfoListPresenter
import app.community.list.InfoListView
import app.config.LayoutConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_service_community.*

//服务的小区
@Route(path = "/mine/serviceCommunity")
class ServiceCommunityActivity : BaseActivity(), InfoListView {

    // Built on first getAdapter() call, whether that comes from initView or from a presenter
    // callback.
    private val adapterLazy = lazy { ServiceCommunityAdapter() }

    // Created with this activity as its view, so every presenter callback below lands on this
    // instance.
    private val presenter: InfoListContract = InfoListPresenter(this)

    // Appends a further page to the rows already shown and redraws the whole list; earlier rows
    // are kept.
    override fun addInfos(data: ArrayList<CommunityInfo.DataBean>) {
        with(getAdapter()) {
            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }

    // Replaces all rows with the given list; the click listener below looks rows up in this same
    // list by adapter position.
    override fun setInfos(data: ArrayList<CommunityInfo.DataBean>) {
        with(getAdapter()) {
            setNewInstance(data)
            addChildClickViewIds(R.id.tv_view_point, R.id.tv_agent_phone)
            // Registered again on every setInfos call; each call replaces the previous listener.
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Opens the collection point screen, passing the tapped row's bean as a
                    // Serializable extra under the key "data".
                    R.id.tv_view_point -> {
                        ARouter.getInstance().build("/mine/collectionPoint")
                            .withSerializable("data", data[position]).navigation()
                    }
                    R.id.tv_agent_phone -> {       //拨打电话
                        val phone = data[position].phone
                        // A null or empty phone makes the tap do nothing, so no dialer is opened.
                        if (!phone.isNullOrEmpty()) {
                            UIHelper.dial(this@ServiceCommunityActivity, phone)
                        }
                    }
                }
            }
        }
    }

    // Shows the total count the presenter reports, which can differ from the number of rows loaded
    // so far.
    override fun setTotal(number: Int) {
        tv_num?.text = number.toString()
    }

    // Removes every row and switches the adapter to its empty placeholder, rather than only
    // stopping paging.
    override fun showNoMoreData() {
        getAdapter().apply {
            data.clear()
            UIHelper.showEmptyView(this)
            notifyDataSetChanged()
        }
    }

    // Stops both the pull-down and the load-more indicators, since nothing here records which
    // gesture started the request.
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

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(
            R.layout.activity_service_community,
            title = baseContext.resources.getString(R.string.service_community_mine)
        )

    // Title bar, search, list and listener are set up before the final refreshData, so the adapter
    // is attached before any results arrive.
    override fun initView(savedInstanceState: Bundle?) {
        getTitleBinding()?.run {
            layoutTitle.setBackgroundColor(Color.WHITE)
            rightIcon.visibility = View.VISIBLE
            rightText.visibility = View.VISIBLE
            rightText.text = baseContext.resources.getString(R.string.add_record)
            rightText.setOnClickListener { navigateAddRecord(it) }
        }
        tv_add?.setOnClickListener { navigateSelectUptown(it) }
        edit_search?.hint = baseContext.resources.getString(R.string.hint_input_community_name)
        // Debounced so a burst of taps triggers a single reload with the current search text.
        ClickUtils.applySingleDebouncing(tv_search) { onSearchClick(it) }
        recycler_view_list?.run {
            layoutManager = LinearLayoutManager(baseContext)
            adapter = this@ServiceCommunityActivity.getAdapter()
        }
        // onRefresh starts a fresh reload and onLoadMore fetches the next page through the presenter.
        refresh_layout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadMore()
            }
        })

        // Uses the same call as the search button, so the first load and each search follow one
        // path through the presenter.
        presenter.refreshData(true)
    }

    private fun navigateAddRecord(view: View) {
        RouteUtil.navigate("/mine/addServiceCommunityRecord")
    }

    private fun navigateSelectUptown(view: View) {
        RouteUtil.navigate("/mine/selectUptownActivity")
    }

    private fun onSearchClick(view: View) {
        presenter.refreshData(true)
    }

    // Always returns the single instance held by adapterLazy, so the list and the presenter
    // callbacks share one adapter.
    fun getAdapter(): ServiceCommunityAdapter =
        adapterLazy.value

    fun getPresenter(): InfoListContract =
        presenter

    // Read by the presenter as the community-name filter for its requests.
    override fun getInput(): String =
        edit_search?.text.toString()

}
