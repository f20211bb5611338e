/*
 * Uploads a picture through OssUploader, keeps the returned URL, and posts it with the view's form
 * fields to add a transfer point. submit reads the URL that the upload callback stored, so an
 * upload must finish and report onPictureUploaded before submit runs. The constructor casts the
 * view to RxAppCompatActivity, so the view must be one.
 */
package app.community.edit

import app.upload.OssUploader
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.mine.net.MineApi

class PictureEditPresenter(private val view: PictureEditView) : PictureEditContract {
    private val uploader = OssUploader(view as RxAppCompatActivity)
    /**
     * Reset at the start of each upload. While an upload is pending, or after one failed, submit
     * sends an empty string.
     */
    private var pictureUrl = ""

    override fun uploadPicture(path: String) {
        pictureUrl = ""
        uploader.upload(path, object : OssUploader.Callback {
            override fun onUploaded(ossFilePath: String) {
                pictureUrl = ossFilePath
                view.onPictureUploaded(ossFilePath)
            }

            override fun onUploadFailed() = view.onUploadFailed()
        })
    }

    override fun submit() {
        val community = view.getCommunityBean()
        // A null community sends empty strings for villageId and address. serviceTime joins a
        // start of "08:00" and an end of "18:00" into "08:00-18:00".
        val params = hashMapOf<String, Any>(
            "villageId" to (community?.villageId ?: ""), "address" to (community?.address ?: ""),
            "transferName" to view.getTransferName(), "type" to view.getType(), "detailAddress" to view.getDetailAddress(),
            "serviceTime" to view.getServiceStartTime() + "-" + view.getServiceEndTime(), "pictureUrl" to pictureUrl)
        RxRequest.request(ApiManager.createService(MineApi::class.java).addTransferPoint(params), view as? LifecycleProvider<*>, true)
            .subscribe(object : HttpObserver<Any>() {
                override fun onSuccess(response: BaseResponse<Any>?) = view.onSubmitSuccess()
            })
    }
}
