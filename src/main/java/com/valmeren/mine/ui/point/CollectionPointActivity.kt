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
import ib.f_2
import j0.a_2
import kb.h_2

@Route(path = "/mine/collectionPoint")
class CollectionPointActivity : BaseActivity() {
    /**
     * Set from the "data" extra. loadCollectionPoints reads its villageId, so both must be
     * non-null before any load.
     */
    private var community: CommunityInfo.DataBean? = null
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
        // The cast throws if the extra is not a CommunityInfo.DataBean. Without the extra, no
        // initial load happens here.
        intent?.getSerializableExtra("data")?.run {
            community = this as CommunityInfo.DataBean
            loadCollectionPoints()
        }
        // The first callback reloads the list; the second is left empty.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.D(object : h_2 {
            override fun a(refreshLayout: f_2) {
                loadCollectionPoints()
            }

            override fun b(refreshLayout: f_2) {
            }
        })
    }

    /**
     * Reloads whenever the screen comes back to the front, so a point added on the add screen
     * shows up on return.
     */
    override fun onRestart() {
        super.onRestart()
        loadCollectionPoints()
    }

    private fun openAddPoint(view: View) {
        // Passes the current community on under the same "data" key this screen reads.
        a_2.c().a("/mine/addCollectionPoint").withSerializable("data", community).navigation()
    }

    private fun loadCollectionPoints() {
        // The !! throws if community or its villageId is null.
        RxRequest.request(ApiManager.createService(MineApi::class.java).queryTransferPoints(community!!.villageId!!), this)
            .a(object : HttpObserver<ArrayList<CollectionPointInfo>>() {
            // Both outcomes make the same two calls on the refresh layout, so it ends in the same
            // state whether or not the request succeeded.
            override fun onFailure(code: String, message: String?) {
                super.onFailure(code, message)
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.o()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.A(true)
            }

            override fun onSuccess(response: BaseResponse<ArrayList<CollectionPointInfo>>?) {
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.o()
                findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.A(true)
                // A null resultObj leaves the list untouched. An empty list clears the items and
                // shows the empty view, while tv_num keeps its last value.
                response?.resultObj?.let {
                    if (it.isNotEmpty()) {
                        setPoints(it)
                        findViewById<TextView>(R.id.tv_num)?.text = it.size.toString()
                    } else {
                        adapter.data.clear()
                        UIHelper.showEmptyView(adapter)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun setPoints(data: ArrayList<CollectionPointInfo>) {
        adapter?.X(data)
    }
}
