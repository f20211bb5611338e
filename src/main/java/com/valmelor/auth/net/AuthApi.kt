/*
 * Retrofit endpoints: one posts the certification map as the request body. The other fetches the
 * upload voucher that OssUploader builds its OSS client from, and it sends type IMAGE unless a
 * caller passes another type.
 */
package com.valmelor.auth.net

import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.UpLoadVoucherBean
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * 提交实名认证
     */
    @POST("delivery/user/uploadIdCard")
    fun uploadIdCard(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 获取存储配置信息
     */
    @GET("third/file/getUploadVoucher")
    fun uploadVoucher(@Query("type") type: String = "IMAGE"): Observable<BaseResponse<UpLoadVoucherBean>>
}
