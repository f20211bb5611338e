/*
 * Lets the user find a residential community and ask to add it, either near the device's location
 * or within a chosen region. At start it explains and requests location permission. A successful
 * fix sets located, coordinates and address, and a denial or refusal falls back to a fixed default
 * region. Picking a region from the city screen clears located, so later searches go by region
 * name. Both search paths turn server results into UptownBean rows in UptownAdapter. A row's bind
 * button checks the user's auth status, asks the server whether the community exists, and acts on
 * the AddState string returned. The screen also listens on chat event topics to refresh chat or
 * open a customer-service conversation.
 */
package com.valmeren.mine.ui.selectUptown

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.freddy.kulaims.bean.AppMessage
import com.freddy.kulaims.database.ConversationInfo
import com.freddy.kulaims.protobuf.RequestMessageProtobuf
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.dialog.ConfirmHintDialog
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.PosterHandler
import com.valmeren.base.util.RouteUtil
import com.valmeren.base.util.UIHelper
import com.valmeren.message.ui.chat.ChatActivity
import com.valmeren.mine.R
import com.valmeren.mine.entity.GaodeShopBean
import com.valmeren.mine.entity.UptownBean
import com.valmeren.mine.net.MineApi
import callback.MessageCallback
import chat.ChatManager
import app.config.LayoutConfig
import connect.ConnectState
import event.EventCenter
import event.EventObserver
import kotlinx.android.synthetic.main.activity_select_uptown.*
import com.amap.api.location.AMapLocationClient
import network.NetworkState
import com.alibaba.android.arouter.launcher.ARouter
import util.ToastUtil
import util.ViewUtil

/**
 * 描述：选择小区
 */
@Route(path = "/mine/selectUptownActivity")
class SelectUptownActivity : BaseActivity(), EventObserver {

    /**
     * The same array is passed to EventCenter.register in initView and to unregister in onDestroy,
     * and onEvent has a branch for each of the three topics.
     */
    private val eventTopics = arrayOf(
        "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION",
        "connect_event",
        "CHAT_PUSH"
    )

    private val code by lazy { intent.getStringExtra("code") }

    /* 是否需要返回结果 */
    private val needResult by lazy { intent.getBooleanExtra("needResult", false) }

    /* 选择城市区域请求码 */
    private val requestCode = 1001

    /* 当前地区 */
    private var address = "北京市西城区"

    /* 所选省份 */
    private var province: String = ""

    /* 所选城市 */
    private var city = "北京市"

    /* 用户定位坐标 */
    var coordinates: String? = ""

    /* 是否已经定位到地址 */
    private var located = false

    /**
     * Kept so onDestroy can release it; it stays null until startLocation runs.
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * Set in initAdapter, and every search callback reaches it through ?., so a null adapter would
     * drop results instead of throwing.
     */
    private var adapter: UptownAdapter? = null

    /**
     * Supplies the layout and toolbar title to BaseActivity.
     */
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            layoutId = R.layout.activity_select_uptown,
            title = baseContext.resources.getString(R.string.select_community)
        )
    }

    /**
     * initAdapter runs before checkLocationPermission, so the adapter exists before any location,
     * reset or search callback can deliver rows.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // Debounced so one tap launches the region picker once; the current city and province go
        // along as extras, and the reply comes back in onActivityResult under requestCode.
        ClickUtils.applySingleDebouncing(tvCity) {
            RouteUtil.navigateForResult(
                "/base/selectCityActivity",
                requestCode,
                Bundle().apply {
                    putString("city", city)
                    putString("province", province)
                })
        }

        // The search path is chosen by the located flag at tap time, not by which button started
        // it.
        ClickUtils.applySingleDebouncing(tvSearch) {
            searchUptown()
        }

        EventCenter.register(this, eventTopics)

        initAdapter()

        checkLocationPermission()
    }

    /**
     * Only a RESULT_OK reply to the region picker is handled; other replies leave the region state
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // this.requestCode is needed because the parameter of the same name shadows the field.
            if (requestCode == this.requestCode) {
                data?.let {
                    province = it.getStringExtra("province")!!
                    city = it.getStringExtra("city")!!
                    val distract = it.getStringExtra("distract")!!
                    // Parts are joined without separators, e.g. "河北省" + "石家庄市" + "长安区" gives
                    // "河北省石家庄市长安区", which becomes the region sent to the by-name search.
                    address = province + city + distract
                    tvCity.text = city
                    // Clearing located makes searchUptown use the picked region instead of any
                    // earlier GPS coordinates.
                    located = false
                    LogUtils.i("返回选择区域：" + address)
                    searchUptown()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same topic array registered in initView, and destroys the location
        // client if one was created.
        EventCenter.unregister(this, eventTopics)
        locationClient?.onDestroy()
    }

    /**
     * 检测权限，有则定位，没有则弹窗询问
     */
    private fun checkLocationPermission() {
        // When both location permissions are already held, the explanation dialog is skipped and
        // the flow goes straight to requestLocationPermission.
        if (XXPermissions.isGranted(
                this,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
        ) {
            requestLocationPermission()
        } else {
            // The dialog's buttons and texts are found by base-module ids in its decor view; if
            // the window is null, nothing is configured.
            var locationPermissionDialog = UIHelper.showDialog(this)
            var view = locationPermissionDialog.window?.decorView
            view?.apply {
                // 标题
                findViewById<TextView>(com.valmeren.base.R.id.tvTitle).text = "获取权限"

                // 内容
                findViewById<TextView>(com.valmeren.base.R.id.tvContent).text = "授予位置信息权限为您查询附近的地点。"

                // 左按钮
                findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel).run {
                    ViewUtil.visible(this)
                    text = "拒绝"
                    setOnClickListener {
                        // Refusing here falls back to the default region and searches by region
                        // name.
                        resetLocation()
                        locationPermissionDialog.dismiss()
                    }
                }

                // 右按钮
                findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk).run {
                    ViewUtil.visible(this)
                    text = "确定"
                    setOnClickListener {
                        // The dialog is dismissed before the system permission request is made.
                        locationPermissionDialog.dismiss()

                        // 请求定位权限
                        requestLocationPermission()
                    }
                }
            }
        }
    }

    /**
     * 搜索小区
     */
    private fun searchUptown() {
        // located is set true only by a successful location fix and set false after a region is
        // picked, so it decides between coordinate and region search.
        if (located) {
            searchUptownNearby()
        } else {
            searchUptownByCity()
        }
    }

    /**
     * 按地区搜索小区
     */
    private fun searchUptownByCity() {
        // The keyword is trimmed and may be empty; it is sent as is together with the region
        // string.
        var key: String = etSearch.text.toString().trim()
        var service: MineApi = ApiManager.createService(MineApi::class.java)

        val observable = service.uptownListByName(
            address,
            key
        )

        // Only onSuccess is overridden, so errors are left to HttpObserver's own handling and the
        // list keeps its previous rows.
        RxRequest.request(observable, this)
            .subscribe(object : HttpObserver<List<GaodeShopBean>>() {

                override fun onSuccess(response: BaseResponse<List<GaodeShopBean>>?) {
                    // A null response or resultObj leaves the list unchanged. An empty list
                    // replaces the rows with nothing, so the adapter's empty view appears.
                    response?.resultObj?.let {
                        var list = mutableListOf<UptownBean>()
                        it.forEach {
                            list.add(UptownBean().apply {
                                village = it.name!!
                                detailAddress = it.detailAddress
                                distance = it.distance
                                // pname, cityname and adname are joined without separators, and
                                // this string is later sent as the address to checkVillageExist.
                                address = it.pname + it.cityname + it.adname
                                added = it.added
                            })
                        }
                        // setNewInstance replaces the whole row list instead of appending.
                        adapter?.setNewInstance(list)
                    }
                }
            })
    }


    /**
     * 搜索附近小区
     */
    private fun searchUptownNearby() {
        var key: String = etSearch.text.toString().trim()
        var service: MineApi = ApiManager.createService(MineApi::class.java)

        // Same request shape as the region search plus coordinates, which hold
        // "longitude,latitude" (e.g. "116.37,39.91") after a fix, or "" if null.
        val observable = service.getUptownByGaoDe(
            address,
            key,
            coordinates ?: ""
        )

        RxRequest.request(observable, this)
            .subscribe(object : HttpObserver<List<GaodeShopBean>>() {

                override fun onSuccess(response: BaseResponse<List<GaodeShopBean>>?) {
                    response?.resultObj?.let {
                        var list = mutableListOf<UptownBean>()
                        it.forEach {
                            list.add(UptownBean().apply {
                                village = it.name!!
                                detailAddress = it.detailAddress
                                distance = it.distance
                                address = it.pname + it.cityname + it.adname
                                added = it.added
                            })
                        }
                        adapter?.setNewInstance(list)
                    }
                }
            })
    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {

        // Registering btnBind as a child click view is what routes its taps to the item-child
        // listener below.
        adapter = UptownAdapter().apply{
            addChildClickViewIds(R.id.btnBind)
        }

        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnBind -> {
                    var data = adapter?.data!![position]
                    // Rows already added are ignored here as well as shown disabled in convert.
                    if (data.added == true) {
                        return@setOnItemChildClickListener
                    }

                    // 如果当前用户未认证
                    if (DataManager.getUserAuthStatus() != 1) {
                        showNotAuthDialog()
                        return@setOnItemChildClickListener
                    }

                    // getItem(position) returns the same bean as data above, which has been
                    // checked as not added and authorized.
                    addVillage(adapter!!.getItem(position))
                }
            }
        }

        // 设置空布局
        val layoutEmpty = layoutInflater.inflate(R.layout.layout_empty_uptown, null)
        adapter?.setEmptyView(layoutEmpty)
        ClickUtils.applySingleDebouncing(layoutEmpty.findViewById<View>(R.id.tv2)) {
            retryConnect()
        }

        rvUptown.adapter = adapter
    }

    /**
     * Binds one UptownBean to a result row: name, detail address, optional distance and the bind
     * button's label and enabled state.
     */
    inner class UptownAdapter : BaseQuickAdapter<UptownBean, BaseViewHolder>(R.layout.item_list_uptown_search_result){
        override fun convert(holder: BaseViewHolder, item: UptownBean) {
            holder.setText(R.id.tvName, item.village)
            holder.setText(R.id.tvAddress, item.detailAddress)
            var distance = item.distance
            if (distance.isNullOrEmpty()) {
                holder.setText(R.id.tvDistance, "")
            } else {
                // distance is treated as metres and shown in km, e.g. "1530" becomes 1.53 before
                // UIHelper.formatDistance formats it, then "距离" and "km" wrap it.
                holder.setText(R.id.tvDistance, "距离" + UIHelper.formatDistance(item.distance!!.toDouble() / 1000) + "km")
            }
            holder.setText(R.id.btnBind, if(item.added == true) "已添加" else "添加")
            // Like the label above, a null added counts as not added.
            holder.setEnabled(R.id.btnBind, item.added != true)
        }
    }

    /**
     * 重置地址
     */
    private fun resetLocation() {
        // Restores the same default region the fields start with; located is not changed here.
        address = "北京市西城区"
        province = ""
        city = "北京市"
        tvCity.text = city
        searchUptown()
    }

    /**
     * 定位
     */
    private fun startLocation() {
        // The loading indicator shown here is hidden at the start of every location callback,
        // whether the fix succeeded or not.
        UIHelper.showLoading()

        // Privacy consent is recorded on the application context before the client is created.
        AMapLocationClient.updatePrivacyAgree(Utils.getApp(), true)
        AMapLocationClient.updatePrivacyShow(Utils.getApp(), true, true)

        var locationClient = AMapLocationClient(Utils.getApp())
        // The local client is also stored in the field so onDestroy can call onDestroy on it.
        this.locationClient = locationClient
        var option = AMapLocationClientOption()
        option.apply {
            // A single high-accuracy fix with address data requested, since the listener reads
            // province, city and district from the result.
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            setOnceLocationLatest(true)
            setOnceLocation(true)
            setMockEnable(false)
            setNeedAddress(true)
        }
        locationClient.setLocationOption(option)
        locationClient.setLocationListener {
            UIHelper.hideLoading()
            // errorCode 0 means success. On any other code only the loading indicator is hidden,
            // no search runs and the list stays as it was.
            if (it.errorCode == 0) {
                LogUtils.i("定位结果：$it")
                located = true
                // Longitude comes first, e.g. 116.37 and 39.91 give "116.37,39.91".
                coordinates = it.longitude.toString() + "," + it.latitude
                // Province, city and it.district together form the address for the nearby search.
                address = it.province + it.city + it.district
                province = it.province
                city = it.city
                tvCity.text = it.city
                // With located now true, searchUptown takes the nearby path using the new
                // coordinates.
                searchUptown()
            }
        }
        locationClient.startLocation()
    }

    /**
     * 请求位置信息权限
     */
    private fun requestLocationPermission() {
        XXPermissions.with(this)
            .permission(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            )
            .request(object :
                OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Location starts only when every requested permission was granted. A partial
                    // grant neither starts location nor resets the region.
                    if (all) {
                        startLocation()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Any denial falls back to the default region, so the user still sees region
                    // results.
                    resetLocation()
                }
            })
    }

    private fun retryConnect() {
        // Without network it shows an error toast and sends nothing.
        if (!NetworkState.isAvailable()) {
            ToastUtil.showError("网络繁忙，请稍后")
            return
        }
        // A successful reply is ignored; only a failure shows the error toast.
        ChatManager.sendRequest(object : MessageCallback {
            override fun onSuccess(msg: RequestMessageProtobuf.RequestMessageModel?) {
            }

            override fun onFailure(msg: RequestMessageProtobuf.RequestMessageModel?, errMsg: String?) {
                ToastUtil.showError("网络繁忙，请稍后")
            }

        })
    }

    override fun onEvent(topic: String?, msgCode: Int, resultCode: Int, obj: Any?) {
        LogUtils.i("onCEvent topic:$topic  , msg:$obj")
        // A null topic is ignored.
        topic?.also {
            when (it) {
                "CHAT_CUSTOMER_SERVICE_CREATE_CONVERSATION" -> {
                    // obj is cast to ConversationInfo only on a success result, then passed to
                    // ChatActivity as the Serializable extra "conversation".
                    if (resultCode == AppMessage.ResponseState.SUCCESS.value) {
                        var chatInfo: ConversationInfo = obj as ConversationInfo
                        LogUtils.i("创建客服会话成功：$chatInfo")

                        var intent = Intent(this, ChatActivity::class.java)
                        var bundle = Bundle()
                        bundle.putSerializable("conversation", chatInfo)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }

                "CHAT_PUSH" -> {
                    LogUtils.i("CHAT_PUSH")
                    ChatManager.refresh()
                }

                "connect_event" -> {
                    // Work is posted through PosterHandler's handler; if getHandler returns null
                    // the connect event is dropped.
                    PosterHandler.getHandler()?.post {
                        // Of the three connect states checked, only ChannelActive triggers an
                        // action (a chat refresh).
                        if (resultCode == ConnectState.Connecting.errCode) {
                        } else if (resultCode == ConnectState.ChannelActive.errCode) {
                            ChatManager.refresh()
                        } else if (resultCode == ConnectState.ConnectFailed.errCode) {
                        }
                    }
                }
            }
        }
    }


    /**
     * 申请添加小区
     *
     * @param data 小区信息
     */
    private fun addVillage(data: UptownBean) {
        // Sends the row's composed address, detail address and name; the server's reply string
        // decides the outcome in handleAddResult.
        var apiService = ApiManager.createService(MineApi::class.java)
        var observable = apiService.checkVillageExist(
            data.address,
            data.detailAddress!!,
            data.village
        )

        RxRequest.request(observable, this)
            .subscribe(object : HttpObserver<Any>() {

                override fun onSuccess(response: BaseResponse<Any>?) {
                    response?.resultObj?.let {
                        // resultObj is compared as a string with the AddState values, so any
                        // object whose toString matches one of them is accepted.
                        handleAddResult(data, it.toString())
                    }
                }
            })
    }

    /**
     * 处理添加
     *
     * @param data 小区信息
     * @param state 验证结果
     */
    private fun handleAddResult(data: UptownBean, state: String) {
        // EXIST_VILLAGE and any unknown string fall into the empty else branch, so nothing visible
        // happens for them.
        when (state) {
            /* 应用申请已提交 */
            AddState.APPLIED.value -> {
                var dialog = ConfirmHintDialog()
                dialog.setTitle(baseContext.resources.getString(R.string.add_apply_submitted))
                dialog.setHint(baseContext.resources.getString(R.string.add_apply_submitted_content))
                dialog.setConfirmText(baseContext.resources.getString(com.valmeren.base.R.string.i_see))
                dialog.setHideCancel(true)
                dialog.show(supportFragmentManager, "applySubmitted")
                // The hint's gravity is set only once the dialog reports it was created, since
                // hintView is read inside onCreated.
                dialog.setOnCreatedListener(object : ConfirmHintDialog.OnCreatedListener {
                    override fun onCreated() {
                        dialog.hintView()?.gravity = Gravity.LEFT
                    }
                })
            }

            /* 小区人数已满 */
            AddState.COUNT_LIMIT.value -> {
                var dialog = ConfirmHintDialog()
                dialog.setTitle(baseContext.resources.getString(R.string.people_num_limit))
                dialog.setHint(baseContext.resources.getString(R.string.people_num_limit_content))
                dialog.setConfirmText(baseContext.resources.getString(com.valmeren.base.R.string.i_see))
                dialog.setHideCancel(true)
                dialog.show(supportFragmentManager, "peopleLimit")
                dialog.setOnCreatedListener(object : ConfirmHintDialog.OnCreatedListener {
                    override fun onCreated() {
                        dialog.hintView()?.gravity = Gravity.LEFT
                    }
                })
            }

            /* 小区已申请添加 */
            AddState.ADD_REPEAT.value -> {
                ToastUtil.show(baseContext.resources.getString(R.string.hint_add_checking))
            }

            /* 小区不存在 */
            AddState.NONE_VILLAGE.value -> {
                // A community the server does not know is handed to the add-community screen as
                // the Serializable "data", and this screen then finishes.
                ARouter.getInstance().build("/mine/addServiceCommunity")
                    .withSerializable("data", data)
                    .navigation()
                finish()
            }

            else -> {}
        }
    }

    /**
     * 显示未认证提示窗
     */
    private fun showNotAuthDialog() {
        // Built like the APPLIED and COUNT_LIMIT dialogs: a single confirm button with
        // left-aligned hint text.
        var dialog = ConfirmHintDialog()
        dialog.setTitle(baseContext.resources.getString(R.string.not_auth_title))
        dialog.setHint(baseContext.resources.getString(R.string.add_community_not_auth_content))
        dialog.setConfirmText(baseContext.resources.getString(com.valmeren.base.R.string.i_see))
        dialog.setHideCancel(true)
        dialog.show(supportFragmentManager, "showRealAuthHint")
        dialog.setOnCreatedListener(object : ConfirmHintDialog.OnCreatedListener {
            override fun onCreated() {
                dialog.hintView()?.gravity = Gravity.LEFT
            }
        })
    }

    /*
    * 小区验证结果
    * */
    enum class AddState(val value: String){
        /* 小区不存在 */
        NONE_VILLAGE("NONE_VILLAGE"),

        /* 小区存在 */
        EXIST_VILLAGE("EXIST_VILLAGE"),

        /* 重复添加 */
        ADD_REPEAT("ADD_REPEAT"),

        /* 小区人数已满 */
        COUNT_LIMIT("COUNT_LIMIT"),

        /* 应用申请已提交 */
        APPLIED("APPLIED");
    }
}
