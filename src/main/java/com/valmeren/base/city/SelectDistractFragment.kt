/*
 * Lists the districts of one city and returns the choice to the host activity. The province and
 * city start from the arguments and are replaced by EventUtil messages whose what is 15, and each
 * change reloads the list. A tap saves the pair as a recent city and finishes the host with
 * RESULT_OK and the province, city and distract extras.
 */
package com.valmeren.base.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.R
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.DistractBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.EventUtil
import com.valmeren.base.util.UIHelper

class SelectDistractFragment : BaseFragment(), EventUtil.OnEventListener {

    private var province: String? = null
    private var city: String? = null

    /**
     * A field of the fragment, so it outlives a view, and initView attaches it to each new
     * RecyclerView.
     */
    private val adapter = object : BaseQuickAdapter<DistractBean, BaseViewHolder>(R.layout.item_distract) {
        override fun convert(holder: BaseViewHolder, item: DistractBean) {
            holder.setText(R.id.tvDistract, item.name)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_select_distract

    override fun initView() {
        province = arguments?.getString("province")
        city = arguments?.getString("city")
        requireView().findViewById<RecyclerView>(R.id.rvDistract).adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onDistractClick(adapter.getItem(position)) }
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventUtil.instance.register(this)
        loadDistracts()
    }

    override fun onDestroyView() {
        EventUtil.instance.unregister(this)
        super.onDestroyView()
    }

    override fun onEventRefresh(message: Message) {
        // Other codes are ignored. A key missing from message.data sets province or city to null.
        if (message.what == 15) {
            province = message.data.getString("province")
            city = message.data.getString("city")
            loadDistracts()
        }
    }

    private fun loadDistracts() {
        // Clears the old districts first, so the previous city's list is not shown while the
        // request runs.
        adapter.setList(null)
        // A null city is queried as an empty string. The cast requires the host activity to be a
        // LifecycleProvider.
        RxRequest.request(
            ApiManager.createService(BaseApi::class.java).loadChildByName(city ?: ""),
            getHostActivity() as LifecycleProvider<*>
        ).subscribe(object : HttpObserver<MutableList<DistractBean>>() {
            override fun onSuccess(response: BaseResponse<MutableList<DistractBean>>?) {
                adapter.setList(response?.resultObj)
            }
        })
    }

    private fun onDistractClick(distract: DistractBean) {
        // A null province or city is saved as an empty string, while the result extras keep the
        // nulls.
        UIHelper.saveRecentCity(province ?: "", city ?: "")
        val activity = getHostActivity()
        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("province", province)
            putExtra("city", city)
            putExtra("distract", distract.name)
        })
        activity.finish()
    }

    companion object {
        /**
         * Stores province and city in arguments, so initView can read them again after the
         * fragment is recreated.
         */
        fun newInstance(province: String?, city: String?): SelectDistractFragment =
            SelectDistractFragment().apply {
                arguments = Bundle().apply {
                    putString("province", province)
                    putString("city", city)
                }
            }
    }
}
