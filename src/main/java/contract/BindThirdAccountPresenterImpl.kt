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

/**
 * Loads and saves the Alipay / WeChat account and uploads its image. view must be an
 * RxAppCompatActivity.
 */
class BindThirdAccountPresenterImpl(private val view: BindThirdAccountView) : BindThirdAccountPresenter {
    private val uploader = OssUploader(view as RxAppCompatActivity)

    private fun api() = ApiManager.createService(MineApi::class.java)

    override fun loadAlipayAccount() {
        loadAccount(api().loadBindAlipay()) { view.showAccountInfo(it) }
    }

    override fun loadWechatAccount() {
        loadAccount(api().loadBindWeixin()) { view.loadAccountInfo(it) }
    }

    override fun bindAlipay() {
        val params = HashMap<String, Any>()
        params["accountImg"] = view.accountImage
        params["userName"] = view.accountName
        params["account"] = view.accountNumber
        save(api().bindAlipay(params))
    }

    override fun bindWechat() {
        val params = HashMap<String, Any>()
        params["accountImg"] = view.accountImage
        save(api().bindWeixin(params))
    }

    override fun uploadImage(filePath: String) {
        uploader.upload(filePath, object : OssUploader.Callback {
            override fun onUploaded(ossFilePath: String) {
                view.onImageUploaded(ossFilePath)
            }

            override fun onUploadFailed() {
                view.showFileErrorHint()
            }
        })
    }

    /**
     * An account without an image is not bound yet, so nothing is shown for it.
     */
    private fun loadAccount(observable: Observable<BaseResponse<ThirdAccountInfo>>, show: (ThirdAccountInfo) -> Unit) {
        RxRequest.request(observable, view as? LifecycleProvider<*>)
            .subscribe(object : HttpObserver<ThirdAccountInfo>() {
                override fun onSuccess(response: BaseResponse<ThirdAccountInfo>?) {
                    response?.resultObj?.let {
                        if (!it.accountImg.isNullOrEmpty()) show(it)
                    }
                }
            })
    }

    private fun save(observable: Observable<BaseResponse<Any>>) {
        RxRequest.request(observable, view as? LifecycleProvider<*>, true)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) {
                    view.onSaveSuccess()
                }
            })
    }
}
