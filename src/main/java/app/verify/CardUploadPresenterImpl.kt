/*
 * Handles identity card verification for a CardUploadView. The upload method sends single images
 * through OssUploader and hands back the stored path along with the caller's request code. The
 * submitIdCard method posts the three stored paths together with the view's name and ID number.
 */
package app.verify

import app.upload.OssUploader
import com.valmelor.auth.net.AuthApi
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.util.HashMap

class CardUploadPresenterImpl(val view:CardUploadView):CardUploadPresenter {
    /**
     * The view must also be an RxAppCompatActivity, or this cast fails when the presenter is
     * built.
     */
    private val uploader = OssUploader(view as RxAppCompatActivity)

    override fun submitIdCard(cardForward: String, cardBackend: String, cardWithFace: String) {
        val params=HashMap<String,Any>()
        params["cardForward"]=cardForward
        params["cardBackend"]=cardBackend
        params["cardWithFace"]=cardWithFace
        params["idCard"]=view.getIdCard()
        params["realName"]=view.getRealName()

        // Only onSuccess is overridden here, and the activity is passed to RxRequest.request along
        // with the call.
        RxRequest.request(ApiManager.createService(AuthApi::class.java).uploadIdCard(params),view as RxAppCompatActivity).subscribe(object :
            HttpObserver<Any>(){
            override fun onSuccess(response: BaseResponse<Any>?) {
                view.onSubmitSuccess()
            }

        })
    }

    override fun upload(requestCode:Int,filePath: String) {
        uploader.upload(filePath, object : OssUploader.Callback {
            override fun onUploaded(ossFilePath: String) {
                view.onOssUploaded(requestCode,ossFilePath)
            }

            override fun onUploadFailed() {
            }
        })
    }

}
