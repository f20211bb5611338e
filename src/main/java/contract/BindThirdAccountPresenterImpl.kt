/*
 * Loads and binds Alipay and WeChat accounts for a BindThirdAccountView. Loads go through load(),
 * which shows an account only when it has an image, and binds go through save(), which reports
 * onSaveSuccess. Images are uploaded through OssUploader, and the resulting path or a failure is
 * handed back to the view.
 */
package contract

import app.upload.OssUploader
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.entity.ThirdAccountInfo
import com.valmeren.mine.net.MineApi
import io.reactivex.Observable

class BindThirdAccountPresenterImpl(private val view: BindThirdAccountView) : BindThirdAccountPresenter {
    /**
     * The view must be an RxAppCompatActivity, or construction fails with a ClassCastException.
     */
    private val uploader = OssUploader(view as RxAppCompatActivity)
    /**
     * A getter, so ApiManager.createService is called on every access.
     */
    private val api get() = ApiManager.createService(MineApi::class.java)

    override fun loadAlipayAccount() = load(api.loadBindAlipay()) { view.showAccountInfo(it) }

    /**
     * The WeChat result goes to loadAccountInfo, while the Alipay result goes to showAccountInfo.
     */
    override fun loadWechatAccount() = load(api.loadBindWeixin()) { view.loadAccountInfo(it) }

    /**
     * Reads the image, name and number from the view when called; the WeChat bind sends only the
     * image.
     */
    override fun bindAlipay() = save(api.bindAlipay(hashMapOf(
        "accountImg" to view.accountImage, "userName" to view.accountName, "account" to view.accountNumber)))

    override fun bindWechat() = save(api.bindWeixin(hashMapOf("accountImg" to view.accountImage)))

    override fun uploadImage(filePath: String) = uploader.upload(filePath, object : OssUploader.Callback {
        override fun onUploaded(ossFilePath: String) = view.onImageUploaded(ossFilePath)

        override fun onUploadFailed() = view.showFileErrorHint()
    })

    // An account without an image is not bound yet.
    private fun load(observable: Observable<BaseResponse<ThirdAccountInfo>>, show: (ThirdAccountInfo) -> Unit) {
        RxRequest.request(observable, view as? LifecycleProvider<*>).subscribe(object : HttpObserver<ThirdAccountInfo>() {
            override fun onSuccess(response: BaseResponse<ThirdAccountInfo>?) {
                // A null response or result is dropped the same way as an account without an
                // image.
                response?.resultObj?.takeIf { !it.accountImg.isNullOrEmpty() }?.let(show)
            }
        })
    }

    private fun save(observable: Observable<BaseResponse<Any>>) {
        RxRequest.request(observable, view as? LifecycleProvider<*>, true).subscribe(object : HttpObserver<Any>() {
            override fun onSuccess(response: BaseResponse<Any>?) = view.onSaveSuccess()
        })
    }
}
