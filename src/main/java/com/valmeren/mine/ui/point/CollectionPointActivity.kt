/*
 * Lists the collection points of one community, which arrives as a serializable "data" extra. Its
 * villageId drives a single request, and the result replaces the adapter's items and the count in
 * tv_num. The same load runs at start, on pull-to-refresh and whenever the activity restarts. The
 * add button passes the community on to the add-point route.
 */
package com.valmeren.mine.ui.point

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.LayoutConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.entity.CollectionPointInfo
import com.valmeren.mine.entity.CommunityInfo
import com.valmeren.mine.net.MineApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/mine/collectionPoint")
class CollectionPointActivity : BaseActivity() {
    /**
     * Set only from the launching intent. loadCollectionPoints reads its villageId with !!, so
     * this must be set before any load runs.
     */
    private var community: CommunityInfo.DataBean? = null
    /**
     * Created on first access, so the same instance is attached to the RecyclerView and later
     * updated by the load callbacks.
     */
    private val adapter by lazy { PointAdapter() }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            layoutId = R.layout.activity_point,
            title = baseContext.resources.getString(R.string.collection_point)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        getTitleBinding()?.layoutTitle?.setBackgroundColor(Color.WHITE)
        findViewById<RecyclerView>(R.id.recycler_view_list)?.apply {
            layoutManager = LinearLayoutManager(baseContext)
        }
        findViewById<RecyclerView>(R.id.recycler_view_list)?.adapter = adapter
        findViewById<TextView>(R.id.tv_add)?.setOnClickListener {
            openAddPoint(it)
        }
        // The first load starts here only when the extra is present. Without it, community stays
        // null and initView makes no request.
        intent?.getSerializableExtra("data")?.run {
            community = this as CommunityInfo.DataBean
            loadCollectionPoints()
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadCollectionPoints()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads each time the activity comes back after being stopped, so points added on
        // another screen appear when the user returns.
        loadCollectionPoints()
    }

    private fun openAddPoint(view: View) {
        // Forwards the same community under the "data" key.
        ARouter.getInstance().build("/mine/addCollectionPoint").withSerializable("data", community).navigation()
    }

    private fun loadCollectionPoints() {
        RxRequest.request(ApiManager.createService(MineApi::class.java).queryTransferPoints(community!!.villageId!!), this)
            .subscribe(object : HttpObserver<ArrayList<CollectionPointInfo>>() {
            override fun onFailure(code: String, message: String?) {
                super.onFailure(code, message)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                // Load-more is switched off after every attempt, success or failure, because the
                // request has no page argument and returns the whole list at once.
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
            }

            override fun onSuccess(response: BaseResponse<ArrayList<CollectionPointInfo>>?) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setNoMoreData(true)
                // A null resultObj leaves the list untouched. An empty list clears the items, shows
                // the empty view and sets tv_num to 0.
                response?.resultObj?.let {
                    if (it.isNotEmpty()) {
                        setPoints(it)
                        findViewById<TextView>(R.id.tv_num)?.text = it.size.toString()
                    } else {
                        // The data is cleared before showEmptyView and notifyDataSetChanged, so
                        // only the empty view shows and no stale rows remain.
                        adapter.data.clear()
                        findViewById<TextView>(R.id.tv_num)?.text = it.size.toString()
                        UIHelper.showEmptyView(adapter)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun setPoints(data: ArrayList<CollectionPointInfo>) {
        adapter.setNewInstance(data)
    }
}
