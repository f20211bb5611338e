/*
 * Binds one DataBean to a row of item_service_community, copying each field into its TextView; the
 * address is shown as address followed directly by detailAddress.
 */
package com.valmeren.mine.ui.servicecommunity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmeren.mine.R
import com.valmeren.mine.entity.CommunityInfo

class ServiceCommunityAdapter : BaseQuickAdapter<CommunityInfo.DataBean, BaseViewHolder>(
    R.layout.item_service_community
) {

    override fun convert(holder: BaseViewHolder, item: CommunityInfo.DataBean) {
        // The elevator column shows 有 only when elevator is exactly true; false and null both show
        // 无.
        holder.setText(R.id.tv_community_name, item.village)
            .setText(R.id.tv_detail_address, item.address + item.detailAddress)
            .setText(R.id.tv_bind_time, item.createTime)
            .setText(R.id.tv_service_time, item.serviceTime)
            .setText(R.id.tv_device_total_num, item.equipmentNum)
            .setText(R.id.tv_point_num, item.transferNum)
            .setText(R.id.tv_community_elevator, if (item.elevator == true) "有" else "无")
            .setText(R.id.tv_agent_name, item.name)
            .setText(R.id.tv_agent_phone, item.phone)
    }
}
