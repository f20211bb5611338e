/*
 * Profile tab that shows the current user's name, phone, certification state and avatar, with
 * entries for profile, wallet and settlement and a fixed menu list. The menu is built once from
 * MineMenuInfo.MenuType, and clicks are routed by type value. User data is fetched again on every
 * resume and also saved to DataManager. The customer service entry sends a chat request and waits
 * for a conversation event on a topic registered in initView and unregistered in onDestroyView;
 * only that event opens ChatActivity.
 */
package com.valmeren.mine.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.freddy.kulaims.bean.AppMessage
import com.freddy.kulaims.database.ConversationInfo
import com.freddy.kulaims.protobuf.RequestMessageProtobuf
import com.trello.rxlifecycle2.LifecycleProvider
import com.valmeren.base.base.BaseFragment
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.RouteUtil
import com.valmeren.message.ui.chat.ChatActivity
import com.valmeren.mine.R
import com.valmeren.mine.entity.MineMenuInfo
import callback.MessageCallback
import chat.ChatManager
import event.EventCenter
import event.EventObserver
import image.ImageLoader
import util.ToastUtil

/**
 * 我的：用户信息、钱包、结算和菜单入口
 */
class MineFragment : BaseFragment(), EventObserver {

    companion object {
        fun newInstance() = MineFragment()
    }

    /**
     * The same array is passed to register and unregister, so the subscription lasts exactly as
     * long as the fragment's view.
     */
    private val eventTopics = arrayOf("CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION")

    private val adapter = MineMenuAdapter()

    override fun getLayoutId() = R.layout.fragment_mine

    override fun initView() {
        // Views are looked up from the fragment's root, so nothing is wired if there is no view.
        val root = view ?: return
        ClickUtils.applySingleDebouncing(root.findViewById<View>(R.id.layout_name)) { RouteUtil.navigate("/mine/personalInfo") }
        ClickUtils.applySingleDebouncing(root.findViewById<View>(R.id.layout_wallet)) { RouteUtil.navigate("/mine/wallet") }
        ClickUtils.applySingleDebouncing(root.findViewById<View>(R.id.tv_settlement)) { RouteUtil.navigate("/mine/settlement") }

        root.findViewById<RecyclerView>(R.id.recycler_mine_bottom)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        adapter.setList(createMenus())
        // The clicked position is read back from the adapter's own data, which createMenus filled
        // in enum order.
        adapter.setOnItemClickListener { _, _, position -> onMenuClick(adapter.data[position]) }

        EventCenter.register(this, eventTopics)
    }

    /**
     * Loads each time the page is shown, so changes made on other screens (certification, avatar)
     * appear.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
    }

    override fun onDestroyView() {
        EventCenter.unregister(this, eventTopics)
        super.onDestroyView()
    }

    private fun createMenus(): List<MineMenuInfo> {
        val texts = mapOf(
            MineMenuInfo.MenuType.DATA_STATISTICS to R.string.data_statistics,
            MineMenuInfo.MenuType.DEVICE_LIST to R.string.device_list,
            MineMenuInfo.MenuType.CUSTOMER_SERVICE to R.string.online_customer_service,
            MineMenuInfo.MenuType.COMMON_PROBLEM to R.string.common_problem,
            MineMenuInfo.MenuType.SETTING to R.string.setting,
            MineMenuInfo.MenuType.SERVICE_COMMUNITY to R.string.service_community_mine
        )
        val icons = intArrayOf(
            R.mipmap.ic_mine_menu_1, R.mipmap.ic_mine_menu_2, R.mipmap.ic_mine_menu_3,
            R.mipmap.ic_mine_menu_4, R.mipmap.ic_mine_menu_5, R.mipmap.ic_mine_menu_6
        )
        // Builds one item per MenuType in declaration order. texts.getValue throws if a type has
        // no entry, and icons is indexed by type.value, so every value must lie in 0..5; for
        // example, a type with value 2 gets ic_mine_menu_3.
        return MineMenuInfo.MenuType.values().map { type ->
            MineMenuInfo().apply {
                menu = getString(texts.getValue(type))
                icon = icons[type.value]
                this.type = type.value
            }
        }
    }

    private fun onMenuClick(info: MineMenuInfo) {
        // Matches on the stored int value; DATA_STATISTICS, and any value not listed, falls
        // through to the coming-soon toast.
        when (info.type) {
            MineMenuInfo.MenuType.DEVICE_LIST.value -> RouteUtil.navigate("/mine/deviceList")
            MineMenuInfo.MenuType.CUSTOMER_SERVICE.value -> openCustomerService()
            MineMenuInfo.MenuType.COMMON_PROBLEM.value -> RouteUtil.navigate("/mine/commonProblem")
            MineMenuInfo.MenuType.SETTING.value -> RouteUtil.navigate("/mine/setting")
            MineMenuInfo.MenuType.SERVICE_COMMUNITY.value -> RouteUtil.navigate("/mine/serviceCommunity")
            else -> ToastUtil.show(getString(com.valmeren.base.R.string.coming_soon))
        }
    }

    /**
     * The conversation arrives on CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION; onEvent opens it.
     */
    private fun openCustomerService() {
        ChatManager.sendRequest(object : MessageCallback {
            override fun onSuccess(msg: RequestMessageProtobuf.RequestMessageModel?) {
            }

            override fun onFailure(msg: RequestMessageProtobuf.RequestMessageModel?, errMsg: String?) {
                // A successful send needs no handling here; only a failed send is reported, as a
                // network-busy toast.
                ToastUtil.showError("网络繁忙，请稍后")
            }
        })
    }

    override fun onEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        // All four conditions must hold: the right topic, a SUCCESS result code, a
        // ConversationInfo payload and the fragment resumed. The last one means a conversation
        // created while another screen is in front does not start a chat.
        if (topic == "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION"
            && resultCode == AppMessage.ResponseState.SUCCESS.value && obj is ConversationInfo && isResumed
        ) {
            startActivity(Intent(requireContext(), ChatActivity::class.java).putExtra("conversation", obj))
        }
    }

    private fun loadUserInfo() {
        // If the host activity is not a LifecycleProvider, null is passed in its place.
        RxRequest.request(ApiManager.createService(BaseApi::class.java).loadCurUserInfo(), activity as? LifecycleProvider<*>)
            .subscribe(object : HttpObserver<UserInfoBean>(false) {
                override fun onSuccess(response: BaseResponse<UserInfoBean>?) {
                    response?.resultObj?.let {
                        DataManager.saveUserInfo(it)
                        showUserInfo(it)
                    }
                }
            })
    }

    private fun showUserInfo(user: UserInfoBean) {
        // The request can finish after the view is gone; the user is then still saved to
        // DataManager, but nothing is drawn.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_nickname)?.text = user.name
        root.findViewById<TextView>(R.id.tv_phone)?.text = user.phone
        root.findViewById<TextView>(R.id.text_certified_state)?.text =
            getString(if (user.authStatus == 1) R.string.certified else R.string.not_auth)
        root.findViewById<ImageView>(R.id.iv_avatar)?.let {
            ImageLoader.load(it, user.avatar, com.valmeren.message.R.mipmap.ic_avatar_delivery)
        }
    }
}
