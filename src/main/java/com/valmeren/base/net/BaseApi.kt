/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of
 * BaseResponse wrapping the typed payload. Paths have no leading slash, so they resolve against
 * the base URL's path. None of them sets a "baseUrl" header, so ChangeBaseUrlInterceptor passes
 * them through unchanged.
 */
package com.valmeren.base.net

import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.DistractBean
import com.valmeren.base.bean.HtmlBodyInfo
import com.valmeren.base.bean.LoginSuccessBean
import com.valmeren.base.bean.PaymentMethodBean
import com.valmeren.base.bean.ToDayDeliveryInfo
import com.valmeren.base.bean.UpLoadVoucherBean
import com.valmeren.base.bean.UpdateVersionBean
import com.valmeren.base.bean.UserBean
import com.valmeren.base.bean.UserInfoBean
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

public interface BaseApi {

    /**
     * 发送短信验证码
     */
    @POST("third/verifycode/smsCodeApp/v2")
    public fun sendSmsCode(@Query("phone") phone: String): Observable<BaseResponse<Any>>

    /**
     * 登录
     */
    @POST("login/login/user")
    public fun loginUser(@Body params: HashMap<String, Any>): Observable<BaseResponse<LoginSuccessBean>>

    /**
     * 获取存储配置信息
     */
    @GET("third/file/getUploadVoucher")
    public fun getUploadVoucher(@Query("type") type: String = "IMAGE"): Observable<BaseResponse<UpLoadVoucherBean>>

    /**
     * Uses PUT with a JSON map body, like addDownloadVersion. The payload is typed Any, so Gson
     * leaves it as generic maps, lists or primitives.
     */
    @PUT("base/version/add/users")
    public fun addUsersVersion(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 验证是否有新版本
     */
    @POST("base/version/verifyNewVersion")
    public fun verifyNewVersion(@Body body: RequestBody): Observable<BaseResponse<UpdateVersionBean>>

    /**
     * 下载量采集
     */
    @PUT("base/version/add/downloads")
    public fun addDownloadVersion(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>


    /**
     * 值机采集
     */
    @POST("base/version/add/machine")
    public fun addMachineVersion(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 获取当前商户信息
     */
    @GET("winery/userPo/getUserInfo")
    public fun getUserInfo(): Observable<BaseResponse<UserBean.UserDTO>>

    /**
     * 获取当前用户信息
     */
    @GET("delivery/user/loadCurUserInfo")
    public fun loadCurUserInfo(): Observable<BaseResponse<UserInfoBean>>

    /**
     * 根据上级地区的名称查询地区列表
     */
    @GET("third/area/loadChildByName")
    public fun loadChildByName(@Query("area") city: String): Observable<BaseResponse<MutableList<DistractBean>>>

    /**
     * 今日取酒机器
     */
    @GET("order/serviceOrder/deliverer")
    public fun getToDayDelivery(): Observable<BaseResponse<ToDayDeliveryInfo>>

    /**
     * 创建工单
     */
    @GET("delivery/message/createTicket")
    public fun createTicket(@Query("code") code: String): Observable<BaseResponse<Any>>

    /**
     * 绑定手机端蓝牙
     */
    @POST("user/equipment/app/linkBluetooth")
    public fun linkBluetooth(
        @Query("code") code: String,
        @Query("electricity") electricity: Int,
    ): Observable<BaseResponse<Any>>

    /**
     * 解绑
     */
    @POST("user/equipment/app/unblanking")
    public fun unblankEquipment(@Query("code") code: String): Observable<BaseResponse<Any>>

    /**
     * 获取支付方式
     */
    @GET("payment/channel/pay/way")
    public fun getPaymentMethods(
        @Query("payType") payType: Int?,
        @Query("clientType") clientType: String
    ): Observable<BaseResponse<ArrayList<PaymentMethodBean>>>

    /**
     * Takes no parameters; the response payload is parsed into HtmlBodyInfo.
     */
    @GET("base/agreement/config")
    public fun getAgreementConfig(): Observable<BaseResponse<HtmlBodyInfo>>


    /**
     * Sends code as a query parameter on a GET. The payload is Any, so callers can act only on the
     * BaseResponse wrapper.
     */
    @GET("delivery/user/checkGrantOnService")
    public fun checkGrantOnService(@Query("code") code: String): Observable<BaseResponse<Any>>


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("delivery/user/forgotPassword")
    public fun forgotPassword(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("password") password: String
    ): Observable<BaseResponse<Any>>
}
