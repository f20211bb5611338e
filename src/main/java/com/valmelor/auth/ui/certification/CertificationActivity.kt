/*
 * Each card image opens ImagePicker under its own request code. onActivityResult previews the
 * picked file and hands it to the presenter for upload, and onOssUploaded stores the returned URL
 * under that code. Submitting needs the name, the ID number and all three URLs. After success the
 * activity reloads the current user before finishing.
 */
package com.valmelor.auth.ui.certification

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.config.LayoutConfig
import app.verify.CardUploadPresenter
import app.verify.CardUploadPresenterImpl
import app.verify.CardUploadView
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmelor.qm_auth.R
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.bean.BaseResponse
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.net.ApiManager
import com.valmeren.base.net.BaseApi
import com.valmeren.base.net.HttpObserver
import com.valmeren.base.net.RxRequest
import com.valmeren.base.util.DataManager
import image.loadImage
import kotlinx.android.synthetic.main.activity_certification.*
import picker.ImagePicker
import util.ToastUtil

/**
 * Real-name certification: name, ID number and three ID card photos, each uploaded once picked.
 */
@Route(path = "/auth/certification")
class CertificationActivity : BaseActivity(), CardUploadView {
    private val presenter: CardUploadPresenter = CardUploadPresenterImpl(this)

    /**
     * Uploaded photo URLs, keyed by the request code of the photo they belong to.
     */
    private val photoUrls = HashMap<Int, String>()
    /**
     * Codes 1 to 3 tie together each picker launch, its image view and its uploaded URL. photoView
     * maps a code back to its view.
     */
    private val forwardCode = 1
    private val backendCode = 2
    private val withFaceCode = 3

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_certification, title = getString(R.string.real_name_certification))
    }

    override fun initView(savedInstanceState: Bundle?) {
        iv_card_forward.setOnClickListener { ImagePicker.builder().start(this, forwardCode) }
        iv_card_backend.setOnClickListener { ImagePicker.builder().start(this, backendCode) }
        iv_card_with_face.setOnClickListener { ImagePicker.builder().start(this, withFaceCode) }
        btn_submit.setOnClickListener {
            // Three entries are required, because the lookups below unwrap codes 1, 2 and 3 with
            // !!.
            if (getRealName().isEmpty() || getIdCard().isEmpty() || photoUrls.size < 3) {
                ToastUtil.show(getString(R.string.hint_complete_certification))
            } else {
                presenter.submitIdCard(photoUrls[forwardCode]!!, photoUrls[backendCode]!!, photoUrls[withFaceCode]!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early when the picker is cancelled or returns nothing: a null intent, a missing
        // select_result list, or an empty list.
        val path = data?.getStringArrayListExtra("select_result")?.firstOrNull() ?: return
        // An unknown request code gets no view, so only the three card codes reach the presenter.
        photoView(requestCode)?.let {
            it.loadImage(path, 4)
            // The preview appears at once, but the URL arrives later through onOssUploaded. A
            // photo still uploading does not yet count toward the three.
            presenter.upload(requestCode, path)
        }
    }

    private fun photoView(requestCode: Int): ImageView? = when (requestCode) {
        forwardCode -> iv_card_forward
        backendCode -> iv_card_backend
        withFaceCode -> iv_card_with_face
        else -> null
    }

    override fun onOssUploaded(requestCode: Int, ossFilePath: String) {
        // Picking again for the same code overwrites its earlier URL.
        photoUrls[requestCode] = ossFilePath
    }

    /**
     * Trimmed, so input of only whitespace counts as empty in the submit check.
     */
    override fun getRealName(): String = et_real_name.text.toString().trim()

    override fun getIdCard(): String = et_id_card.text.toString().trim()

    override fun onSubmitSuccess() {
        ToastUtil.show(getString(R.string.submit_success))
        // The screens this one returns to read the certified state from DataManager.
        RxRequest.request(ApiManager.createService(BaseApi::class.java).loadCurUserInfo(), this)
            .subscribe(object : HttpObserver<UserInfoBean>(false) {
                override fun onSuccess(response: BaseResponse<UserInfoBean>?) {
                    response?.resultObj?.let { DataManager.saveUserInfo(it) }
                    // finish runs only in onSuccess, after the user info is saved when the
                    // response carries any.
                    finish()
                }
            })
    }
}
