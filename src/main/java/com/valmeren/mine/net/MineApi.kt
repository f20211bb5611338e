/*
 * Declares the Retrofit endpoints for the delivery user's account area: bound payout channels,
 * real-name and bind info, settlements, communities, devices, wallet and withdrawals, problem
 * reports, transfer points and logout. Every method returns an RxJava Observable of BaseResponse
 * wrapping its typed payload. With Retrofit's RxJava adapter the request is only sent when a
 * caller subscribes. Paged queries take a pageIndex and a length that defaults to 10. Kotlin fills
 * in default arguments at the call site, so those values are always sent unless the caller
 * overrides them.
 */
package com.valmeren.mine.net

import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.PersonalAuthInfo
import com.valmeren.mine.entity.AuthInfo
import com.valmeren.mine.entity.CollectionPointInfo
import com.valmeren.mine.entity.CommonProblemInfo
import com.valmeren.mine.entity.CommunityInfo
import com.valmeren.mine.entity.CommunityRecordInfo
import com.valmeren.mine.entity.CurrWalletInfo
import com.valmeren.mine.entity.DeviceInfo
import com.valmeren.mine.entity.GaodeShopBean
import com.valmeren.mine.entity.OrderNumInfo
import com.valmeren.mine.entity.ProblemTypeInfo
import com.valmeren.mine.entity.SettlementInfo
import com.valmeren.mine.entity.ThirdAccountInfo
import com.valmeren.mine.entity.WalletRecordInfo
import com.valmeren.mine.entity.WithdrawApplyResultInfo
import com.valmeren.mine.entity.WithdrawConfigInfo
import com.valmeren.mine.entity.WithdrawDetailInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Observable

interface MineApi {

    /**
     * 配送员查看微信绑定信息
     */
    @GET("delivery/bindChannel/loadBindWeixin")
    fun loadBindWeixin(): Observable<BaseResponse<ThirdAccountInfo>>

    /**
     * 配送员查看支付宝绑定信息
     */
    @GET("delivery/bindChannel/loadBindAlipay")
    fun loadBindAlipay(): Observable<BaseResponse<ThirdAccountInfo>>

    /**
     * 配送员查看银行绑定信息
     */
    @GET("delivery/bindChannel/loadBindBank")
    fun loadBindBank(): Observable<BaseResponse<ThirdAccountInfo>>

    /**
     * 配送员绑定微信号
     */
    @PUT("delivery/bindChannel/bindWeixin")
    fun bindWeixin(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Returns the shared PersonalAuthInfo type from the base bean package, while
     * loadCurUserRealAuth below returns this module's own AuthInfo. Code that uses both results
     * must handle two separate types.
     */
    @GET("delivery/user/loadCurBindInfo")
    fun loadCurBindInfo(): Observable<BaseResponse<PersonalAuthInfo>>

    /**
     * 查询当前用户实名认证信息
     */
    @GET("delivery/user/loadCurUserRealAuth")
    fun loadCurUserRealAuth(): Observable<BaseResponse<AuthInfo>>

    /**
     * 配送员绑定支付宝账号
     */
    @PUT("delivery/bindChannel/bindAlipay")
    fun bindAlipay(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>


    /**
     * 配送员绑定银行账号
     */
    @PUT("delivery/bindChannel/bindBank")
    fun bindBank(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 保存收款码
     */
    @PUT("delivery/user/savePayCode")
    fun savePayCode(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>


    /**
     * 保存村社信息
     */
    @POST("user/villageManage/v2")
    fun saveVillage(@Body params: HashMap<String, Any?>): Observable<BaseResponse<Any>>


    /**
     *
     * 查询我的配送结算列表
     *
     */
    @GET("user/payment/v2")
    fun queryMySettlement(
        @Query("status") status: Any?,
        @Query("queryName") queryName: String = "",
        @Query("pageIndex") pageIndex: Int,
        @Query("length") length: Int = 10
    ): Observable<BaseResponse<SettlementInfo>>


    /**
     * 根据ID查询单条支付记录
     */
    @GET("user/payment/v2/{id}")
    fun getSettlementDetail(
        @Path("id") id: String,
    ): Observable<BaseResponse<SettlementInfo.DataBean>>

    /**
     * 确认收款
     */
    @PUT("user/payment/{id}/receive")
    fun receivePayment(
        @Path("id") id: String,
    ): Observable<BaseResponse<Any>>

    /**
     * 未收款
     */
    @PUT("user/payment/{id}/noReceive")
    fun markPaymentNotReceived(
        @Path("id") id: String,
    ): Observable<BaseResponse<Any>>


    /**
     * 检验手机和验证码
     */
    @GET("delivery/user/checkPhoneCode")
    fun checkPhoneCode(@Query("phone") phone: String, @Query("verifyCode") verifyCode: String): Observable<BaseResponse<Any>>


    /**
     * 绑定新手机号
     */
    @POST("delivery/user/bindPhone")
    fun bindPhone(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 查询当前村社信息
     */
    @GET("user/villageManage/deliver/villages")
    fun queryServiceCommunitys(
        @Query("pageIndex") pageIndex: Int,
        @Query("village") village: String = "",
        @Query("length") length: Int = 10
    ): Observable<BaseResponse<CommunityInfo>>


    /**
     * 查询配送工单数量
     */
    @GET("order/serviceOrder/deliverer/stateNum")
    fun queryOrderNum(): Observable<BaseResponse<OrderNumInfo>>


    /**
     * 查询我的提现列表数据
     */
    @GET("delivery/userWalletLogs/loadCurrUserPage")
    fun queryWalletRecord(@Query("date") date: String, @Query("pageIndex") pageIndex: Int, @Query("length") length: Int = 10): Observable<BaseResponse<WalletRecordInfo>>


    /**
     * 查询配送设备列表
     */
    @GET("user/equipment/app/v3")
    fun queryDeviceList(
        @Query("equipmentStatus") equipmentStatus: String = "",
        @Query("lowerElectricity") lowerElectricity: Boolean?,
        @Query("key") key: String = "",

        @Query("pageIndex") pageIndex: Int,
        @Query("length") length: Int = 10
    ): Observable<BaseResponse<DeviceInfo>>


    /**
     * 查询当前账户钱包数据
     */
    @GET("delivery/userWallet/currWalletView")
    fun queryCurrWallet(): Observable<BaseResponse<CurrWalletInfo>>

    /**
     * 校验能否提现并查询用户账户信息及银行信息
     */
    @GET("delivery/userWallet/applyWithdrawView")
    fun queryWithdrawConfig(): Observable<BaseResponse<WithdrawConfigInfo>>


    /**
     *
     * 配送员提现申请
     *
     */
    @PUT("delivery/withdrawApply/submitDeliveryWithdraw")
    fun submitWithdraw(@Body params: HashMap<String, Any>): Observable<BaseResponse<WithdrawApplyResultInfo>>

    /**
     * 查看提现详情
     */
    @GET("delivery/withdrawApply/withdrawView")
    fun queryWithdrawDetail(@Query("applyNo") applyNo: String): Observable<BaseResponse<WithdrawDetailInfo>>


    /**
     * 确认到账
     */
    @GET("delivery/withdrawApply/comfirmWithdraw")
    fun confirmWithdraw(@Query("applyNo") applyNo: String): Observable<BaseResponse<Any>>


    /**
     * 查询村社是否已存在
     */
    @GET("user/villageManage/deliver/villageExist")
    fun checkVillageExist(
        @Query("address") address: String,
        @Query("detailAddress") detailAddress: String,
        @Query("village") village: String
    ): Observable<BaseResponse<Any>>

    //分页获取用户新增村社记录
    @GET("user/villageManage/villageRecord")
    fun queryAddCommunityRecord(
        @Query("checkStatus") checkStatus: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("length") length: Int = 10
    ): Observable<BaseResponse<CommunityRecordInfo>>


    /**
     * Uses the same path as uptownListByName and differs only in also sending location. When it is
     * not set, location is sent with its empty default. Both methods send types with the same
     * default value unless the caller passes another. Changing that default here without changing
     * it there makes the two calls query the server differently.
     */
    @GET("user/villageManage/deliver/allVillage")
    fun getUptownByGaoDe(
        @Query("address") address: String,
        @Query("keywords") keywords: String,
        @Query("location") location: String = "",
        @Query("types") types: String = "120000"
    ): Observable<BaseResponse<List<GaodeShopBean>>>

    /**
     * Sends a POST with no body and no arguments, so the request carries nothing the caller
     * supplies. Only the envelope's status tells the caller whether logout worked.
     */
    @POST("login/login/loginOut")
    fun logout(): Observable<BaseResponse<Any>>

    //查询所有问题类型
    @POST("user/problem/listProblemEnums")
    fun queryProblemTypes(): Observable<BaseResponse<ArrayList<ProblemTypeInfo>>>

    //提交问题
    @POST("user/problem/add")
    fun addProblem(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    //分页获取平台常见问题
    @GET("cms/commonProblem/public/app/page")
    fun queryCommonProblems(): Observable<BaseResponse<ArrayList<CommonProblemInfo>>>

    /**
     * Results are limited to the single village whose id is passed, and they arrive as a list of
     * CollectionPointInfo rather than a paged wrapper.
     */
    @GET("user/transferPoint/deliver/transfer")
    fun queryTransferPoints(@Query("villageId") villageId: String): Observable<BaseResponse<ArrayList<CollectionPointInfo>>>

    /**
     * The body map is posted as-is and no payload comes back. A caller that needs the new point
     * must query transfer points again afterwards.
     */
    @POST("user/transferPoint/deliver/add")
    fun addTransferPoint(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Uses the same path as getUptownByGaoDe but sends no location parameter. Only address,
     * keywords and types go to the server.
     */
    @GET("user/villageManage/deliver/allVillage")
    fun uptownListByName(
        @Query("address") address: String,
        @Query("keywords") keywords: String,
        @Query("types") types: String = "120000"
    ): Observable<BaseResponse<List<GaodeShopBean>>>
}
