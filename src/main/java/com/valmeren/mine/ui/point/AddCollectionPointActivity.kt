/*
 * Form for adding a collection point. It gathers a name, an address, a type from a dropdown popup,
 * business hours from a dialog, and one picture from the picker. It serves as the PictureEditView
 * for PictureEditPresenter, which reads the form through the overridden getters and is asked to
 * upload the picture and submit. A picked image flows from onActivityResult through a gif check to
 * compressPicture and then presenter.uploadPicture, while picturePath records the compressed file.
 * Every input change calls updateConfirmButton, and a successful submit opens
 * AddPointSuccessActivity and finishes.
 */
package com.valmeren.mine.ui.point

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.community.edit.PictureEditContract
import app.community.edit.PictureEditPresenter
import app.community.edit.PictureEditView
import app.config.LayoutConfig
import app.popup.PointTypePopup
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.valmeren.base.base.BaseActivity
import com.valmeren.mine.R
import com.valmeren.mine.dialog.BusinessHoursDialog
import com.valmeren.mine.entity.CommunityInfo
import image.loadImage
import util.ToastUtil
import compress.ImageCompressor
import compress.CompressCallback
import java.io.File
import picker.ImagePicker

@Route(path = "/mine/addCollectionPoint")
class AddCollectionPointActivity : BaseActivity(), PictureEditView {

    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private val pickImageRequestCode: Int = 0x01

    /**
     * Filled from the "data" extra, null when that extra is absent, and exposed to the presenter
     * through getCommunityBean.
     */
    private var communityInfo: CommunityInfo.DataBean? = null

    /**
     * Built during field initialization with this view, so it exists before initView runs.
     */
    private var presenter: PictureEditContract = PictureEditPresenter(this)

    fun getPresenter(): PictureEditContract {
        return presenter
    }

    /**
     * -1 means no type has been chosen, and updateConfirmButton treats it as missing. Otherwise it
     * holds the popup position.
     */
    private var pointType=-1

    /**
     * Empty until a range is picked in BusinessHoursDialog; businessEnd follows the same rule.
     */
    private var businessStart=""

    private var businessEnd=""

    /**
     * Local path of the compressed image, not an uploaded URL. onUploadFailed clears it.
     */
    private var picturePath=""


    /**
     * Created once and reused on later taps.
     */
    private var typePopup: PointTypePopup? = null


    /**
     * Enabled only when name and address are non-empty, the type is not -1, both times are set and
     * a picture path exists. Example: everything filled except the picture leaves the button
     * disabled. Whitespace-only text counts as non-empty.
     */
    fun updateConfirmButton() {
        findViewById<AppCompatButton>(R.id.btn_confirm)?.isEnabled =
            getTransferName().isNotEmpty() && getType() != -1
                    && getServiceStartTime().isNotEmpty() && getServiceEndTime().isNotEmpty()
                    && picturePath.isNotEmpty() &&
                    getDetailAddress().isNotEmpty()
    }


    /**
     * 展示营业时间选择弹窗
     */
    private fun showBusinessHoursPicker() {

        // A new dialog is created on each call, unlike the reused type popup.
        val dialog = BusinessHoursDialog()

        dialog.show(
            supportFragmentManager, "timePicker"
        )

        dialog.setOnClickListener(object : BusinessHoursDialog.TimeRangeListener {
            override fun onTimeRangeSelected(startTime: String, endTime: String) {

                // Shown as "start~end", while the two parts are stored separately for the
                // presenter's getters.
                findViewById<TextView>(R.id.tv_business_hours)?.text =
                    startTime + "~" + endTime

                businessStart = startTime

                businessEnd = endTime

                updateConfirmButton()

            }
        })

    }


    /**
     * 显示类型选择下拉框
     */
    private fun showTypePopup() {

        if (null == typePopup) {

            typePopup = PointTypePopup(baseContext)

        }

        typePopup?.showAsDropDown(
            findViewById<TextView>(R.id.tv_type)
        )

        // position is the item index in the popup and becomes the value returned by getType.
        typePopup?.setOnClickListener(object : PointTypePopup.PointTypeListener {
            override fun onPointTypeSelected(position: Int, t: String) {

                findViewById<TextView>(R.id.tv_type)?.text = t

                pointType = position

                updateConfirmButton()

            }
        })

    }



    private fun openImagePicker() {
        // Limited to a single image, with camera allowed and video off. The result comes back in
        // onActivityResult under "select_result".
        ImagePicker.builder()
            .showCamera(true)
            .showVideo(false)
            .showImage(true)
            .maxCount(1)
            .start(this, pickImageRequestCode)
    }

    override fun getTransferName(): String {
        // Read live from the field on every call, not cached.
        return findViewById<EditText>(R.id.edit_point_name).text.toString()
    }

    override fun getDetailAddress(): String {
        return findViewById<EditText>(R.id.edit_point_address).text.toString()
    }

    override fun getType(): Int {
        return pointType
    }

    override fun getServiceStartTime(): String {
        return businessStart
    }

    override fun getServiceEndTime(): String {
        return businessEnd
    }

    override fun getCommunityBean(): CommunityInfo.DataBean? {
        return communityInfo
    }

    override fun onPictureUploaded(url: String) {

    }

    /**
     * Resets the picture state so the placeholder returns and confirm is disabled again.
     */
    override fun onUploadFailed() {
        picturePath = ""

        findViewById<ImageView>(R.id.iv_picture).setImageResource(R.mipmap.ic_add_picture)

        updateConfirmButton()
    }

    override fun onSubmitSuccess() {
        startActivity(
            Intent(
                baseContext,
                AddPointSuccessActivity::class.java
            )
        )

        finish()

    }

    override fun getContext(): Context {
        return baseContext
    }

    /**
     * The callback reports onStart, then onSuccess or onError.
     */
    fun compressPicture(filePath: String) {
        ImageCompressor.with(baseContext)
            .load(filePath)
            .ignoreBelow(1024)
            .targetDir(PathUtils.getCachePathExternalFirst())
            .setCallback(object : CompressCallback {
                override fun onStart() {
                    LogUtils.d("zip start")
                }

                override fun onSuccess(file: File) {

                    LogUtils.d("文件路径处理：" + file.absolutePath)

                    // picturePath is set without waiting for the upload, so confirm can become
                    // enabled first. If the presenter later reports onUploadFailed, the path is
                    // cleared.
                    presenter.uploadPicture(file.absolutePath)

                    picturePath = file.absolutePath

                    //显示图片
                    findViewById<ImageView>(R.id.iv_picture).loadImage(
                        file.absolutePath,
                        4
                    )

                    updateConfirmButton()
                }

                // On compression failure picturePath keeps its previous value.
                override fun onError(e: Throwable) {

                    ToastUtil.showError(
                        baseContext.resources.getString(com.valmeren.base.R.string.hint_file_can_not_use)
                    )

                    LogUtils.d("zip error :" + e.message)
                }
            }).launch()
    }



    override fun initView(savedInstanceState: Bundle?) {


        intent?.run {
            getSerializableExtra("data")?.let {

                // An extra of another type would throw ClassCastException here.
                communityInfo = it as CommunityInfo.DataBean

            }
        }

        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.layout_type)) {
            showTypePopup()
        }

        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_business_hours)) {
            showBusinessHoursPicker()
        }

        ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.iv_picture)) {
            openImagePicker()
        }

        ClickUtils.applySingleDebouncing(findViewById<AppCompatButton>(R.id.btn_confirm)) {
            // The presenter pulls the form values through this activity's getters.
            getPresenter().submit()
        }

        findViewById<EditText>(R.id.edit_point_name)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change re-evaluates the confirm button; the address watcher below
                // does the same.
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        findViewById<EditText>(R.id.edit_point_address)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes are ignored. A cancelled pick with null data does
        // nothing.
        if (requestCode == pickImageRequestCode) {
            data?.let {

                val selectResult: ArrayList<String>? =
                    data.getStringArrayListExtra("select_result")


                selectResult?.let {

                    try {

                        // Only the first path is used, matching maxCount(1). An empty list throws,
                        // and the catch below handles it.
                        val filePath: String = it[0]

                        val options = BitmapFactory.Options()

                        // decodeFile returns null for a file it cannot decode, and assigning that
                        // to the non-null Bitmap throws into the catch below.
                        val bitmap: Bitmap = BitmapFactory.decodeFile(filePath, options)

                        val width: Int = bitmap.width

                        LogUtils.d("filePath:$filePath")


                        // The suffix is taken from the last dot, so "/a/b.gif" gives ".gif". A
                        // path with no dot makes substring throw, which is caught. The comparison
                        // is case-sensitive.
                        val suffix: String = filePath.substring(filePath.lastIndexOf("."))

                        if (suffix == ".gif") {
                            ToastUtil.showError(
                                baseContext.resources
                                    .getString(com.valmeren.base.R.string.hint_file_can_not_use)
                            )

                            // Leaves onActivityResult without compressing.
                            return

                        }

                        compressPicture(filePath)

                    } catch (e: Exception) {

                        e.printStackTrace()

                        // Any failure in this block shows the same unusable-file message.
                        ToastUtil.showError(
                            baseContext.resources.getString(com.valmeren.base.R.string.hint_file_can_not_use)
                        )

                    }

                }


            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            R.layout.activity_add_collection_point,
            title = baseContext.resources.getString(R.string.add_collection_point)
        )

    }

}
