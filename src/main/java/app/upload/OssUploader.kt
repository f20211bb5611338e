/*
 * upload either goes straight to ossUpload with the cached client, or first calls
 * fetchUploadConfig. fetchUploadConfig requests a voucher, stores its fields, builds the client
 * and then continues to ossUpload. ossUpload names the object from ossPath, the user id, the time
 * and the file suffix, then puts it asynchronously and posts the outcome to the Callback. The
 * fields written by fetchUploadConfig are read by every later ossUpload on the same uploader.
 */
package app.upload

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ToastUtils
import com.valmelor.auth.net.AuthApi
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.UpLoadVoucherBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import com.valmeren.base.util.LogUtil
import com.valmeren.base.util.PosterHandler
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Uploads images to OSS using STS credentials fetched on first use and reports the file's URL,
 * or the failure, on the main thread.
 */
class OssUploader(private val activity: RxAppCompatActivity) {
    private var oss: OSS? = null
    private var credentialProvider: OSSCredentialProvider? = null
    /**
     * Copied from the latest voucher. ossUpload reads ossPath, bucket and domain from these fields
     * on every call.
     */
    private var ossPath: String = ""
    private var bucket: String = ""
    private var accessKeyId: String = ""
    private var accessKeySecret: String = ""
    private var securityToken: String = ""
    private var endpoint: String = ""
    private var domain: String = ""

    fun upload(filePath: String, callback: Callback) {
        // Credentials are fetched only while no client exists or the secret is empty. Otherwise
        // the cached client is reused.
        if (oss==null||credentialProvider==null||accessKeySecret.isEmpty()){
            fetchUploadConfig(filePath, callback)
        }else{
            ossUpload(filePath, callback)
        }
    }

    private fun fetchUploadConfig(filePath: String, callback: Callback){
        // Bound to the given activity. The voucher call uses AuthApi's default type argument.
        RxRequest.request(ApiManager.createService(AuthApi::class.java).uploadVoucher(),activity).subscribe(object :
            HttpObserver<UpLoadVoucherBean>(){

            override fun onSuccess(response: BaseResponse<UpLoadVoucherBean>?) {
                response?.resultObj?.let {
                    // Every voucher field is unwrapped with !!, so any null field throws here. A
                    // null resultObj skips the upload without any message.
                    ossPath=it.ossPath!!
                    bucket=it.bucket!!
                    accessKeyId=it.accessKeyId!!
                    accessKeySecret=it.accessKeySecret!!
                    securityToken=it.securityToken!!
                    endpoint="https://${it.region}${it.regionSuffix}"
                    domain=it.domain!!

                    // The client is built only once. Later fetches refresh the stored fields but
                    // not the client.
                    if (oss==null||credentialProvider==null){
                        credentialProvider = OSSStsTokenCredentialProvider(accessKeyId,accessKeySecret,securityToken)
                        oss = OSSClient(activity.baseContext,endpoint,credentialProvider)
                    }

                    // The upload starts only after the voucher is stored and the client exists, so
                    // ossUpload finds oss set on this path.
                    ossUpload(filePath, callback)
                }

            }

            override fun onFailure(code: String, message: String?) {
                super.onFailure(code, message)
                // A failed voucher request reaches the caller by calling onUploadFailed directly,
                // not through PosterHandler.
                callback.onUploadFailed()
            }
        })
    }

    private fun ossUpload(filePath: String, callback: Callback){
        // Read on every upload and placed in the object name right before the timestamp.
        val userId = DataManager.getUserId()

        // Milliseconds keep one user's object names distinct unless two uploads start in the same
        // millisecond.
        val timestamp = System.currentTimeMillis()
        // The suffix keeps its dot, so "a/b.jpg" gives ".jpg". Without a dot, lastIndexOf returns
        // -1 and substring throws.
        val suffix=filePath.substring(filePath.lastIndexOf(".", filePath.length))

        //文件名(路径)=(目录)/用户id+时间戳+格式
        val objectName = ossPath + "/" + userId + timestamp + suffix

        // ossPath "card", userId 42, timestamp 1700000000000 and ".jpg" give
        // "card/421700000000000.jpg". userId and timestamp have no separator.
        val put = PutObjectRequest(bucket, objectName, filePath)

        // Puts the local file at filePath under objectName in the voucher's bucket. asyncPutObject
        // returns at once, and the outcome arrives through the overrides below.
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            // Shows a short toast in addition to posting onUploadFailed to the caller.
            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // 请求异常
                ToastUtils.showShort("上传失败，请稍后再试")
                // Either exception may be null.
                LogUtil.d("OSS","OSS clientException:"+clientException?.message)
                LogUtil.d("OSS","OSS serviceException:"+serviceException?.message)
                // getHandler() is unwrapped with !!, so it must return a handler whenever an
                // upload finishes.
                PosterHandler.getHandler()!!.post {
                    callback.onUploadFailed()
                }
            }

            // A domain of "img/" and an objectName of "card/1.jpg" give "img/card/1.jpg", which is
            // the value passed to onUploaded.
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // domain is prepended with no separator inserted.
                val ossFilePath=domain+objectName
                LogUtil.d("OSS","ossFilePath:"+ossFilePath)
                // The caller is notified through PosterHandler's handler, not from inside the SDK
                // callback.
                PosterHandler.getHandler()!!.post {
                    callback.onUploaded(ossFilePath)
                }

            }
        })
    }

    /**
     * Receives the outcome of one upload call: either onUploaded with the full file URL, or
     * onUploadFailed from either the voucher request or the put.
     */
    interface Callback {
        fun onUploaded(ossFilePath: String)

        fun onUploadFailed()
    }
}
