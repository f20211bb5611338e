/*
 * Lets the user bind an Alipay or WeChat account by entering a name and account number (Alipay
 * only) and attaching exactly one image. initView reads the "type" extra, sets up the views for
 * that type and asks the presenter to load any existing binding, which comes back through
 * loadAccountInfo or showAccountInfo. Adding an image runs permission dialog, permission request,
 * image picker, onActivityResult checks, compression, then presenter upload, ending in
 * onImageUploaded. The imagePaths list is shared by the adapter, the add button and the confirm
 * button, and every change to it is followed by a refresh of all three. Confirm calls bindAlipay
 * or bindWechat, and onSaveSuccess closes the page.
 */
package com.valmeren.mine.ui.bind

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.valmeren.base.base.BaseActivity
import com.valmeren.base.util.UIHelper
import com.valmeren.mine.R
import com.valmeren.mine.entity.ThirdAccountInfo
import app.config.LayoutConfig
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import contract.BindThirdAccountPresenter
import contract.BindThirdAccountPresenterImpl
import contract.BindThirdAccountView
import picker.ImagePicker
import util.ToastUtil
import util.ViewUtil
import compress.CompressCallback
import compress.ImageCompressor
import java.io.File

/**
 * 绑定第三方账户页面，支持支付宝和微信绑定
 */
@Route(path = "/mine/bindThirdAccountActivity")
class BindThirdAccountActivity : BaseActivity(), BindThirdAccountView {

    /**
     * The type extra is matched against these values; any other number matches no branch, so no
     * title is set, nothing is loaded and confirm does nothing.
     */
    enum class AccountType(val value: Int) {
        ALIPAY(0),
        WECHAT(1)
    }

    /**
     * Holds an AccountType value taken from the intent and defaults to 0 (ALIPAY) when the extra
     * is absent.
     */
    private var accountType = 0
    private var imagesAdapter: ImagesAdapter? = null
    private val requestCode = 1
    /**
     * Caps the picker selection and decides when the add button is hidden: with one path, size 1
     * >= 1, so the button disappears.
     */
    private val maxImageCount = 1
    /**
     * The adapter is given this same instance through setNewInstance, so edits here appear only
     * after notifyDataSetChanged; reassigning it would disconnect the adapter.
     */
    private val imagePaths = ArrayList<String>()

    /**
     * Holds the image path exposed through the view interface. It stays empty until an upload
     * finishes or an existing account loads.
     */
    override var accountImage: String = ""

    var presenter: BindThirdAccountPresenter = BindThirdAccountPresenterImpl(this)
        private set

    /**
     * Returns baseContext rather than the activity; it is used for resource strings and the
     * compressor.
     */
    override val context: Context
        get() = baseContext

    /**
     * Reads the field on every access, so it always reflects what the user has typed so far.
     */
    override val accountName: String
        get() = findViewById<EditText>(R.id.edit_alipay_name)?.text.toString()

    override val accountNumber: String
        get() = findViewById<EditText>(R.id.edit_alipay_account)?.text.toString()

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_bind_alipay)
    }

    /**
     * accountType must be set before initViews and the load call, because both branch on it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            accountType = it.getIntExtra("type", 0)
        }

        initViews()

        // The presenter reports the loaded data back through this view's callbacks.
        if (accountType == AccountType.ALIPAY.value) {
            presenter.loadAlipayAccount()
        } else if (accountType == AccountType.WECHAT.value) {
            presenter.loadWechatAccount()
        }
    }

    /**
     * 初始化视图并设置监听器
     */
    private fun initViews() {
        findViewById<TextView>(R.id.text_confirm)?.text =
            context.resources.getString(R.string.save)

        if (accountType == AccountType.ALIPAY.value) {
            getTitleBinding()?.tvTitle?.text =
                context.resources.getString(R.string.bind_alipay)

            findViewById<TextView>(R.id.tv_account_type)?.text =
                context.resources.getString(R.string.alipay_account)
            findViewById<LinearLayout>(R.id.layout_account_input)?.visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tv_bind_hint_title)?.text =
                context.resources.getString(R.string.bind_alipay_hint_title)
            findViewById<TextView>(R.id.tv_bind_hint_content)?.text =
                context.resources.getString(R.string.bind_alipay_hint_content)
        } else if (accountType == AccountType.WECHAT.value) {
            getTitleBinding()?.tvTitle?.text =
                context.resources.getString(R.string.bind_wechat)

            findViewById<TextView>(R.id.tv_account_type)?.text =
                context.resources.getString(R.string.wechat_account)
            findViewById<LinearLayout>(R.id.layout_account_input)?.visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_bind_hint_title)?.text =
                context.resources.getString(R.string.bind_wechat_hint_title)
            findViewById<TextView>(R.id.tv_bind_hint_content)?.text =
                context.resources.getString(R.string.bind_wechat_hint_content)
        }

        // Each edit to either field re-checks whether confirm may be enabled.
        findViewById<EditText>(R.id.edit_alipay_name)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateConfirmButtonState()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        findViewById<EditText>(R.id.edit_alipay_account)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateConfirmButtonState()
            }

            override fun afterTextChanged(p0: Editable?) {}
        })

        imagesAdapter = ImagesAdapter()
        findViewById<RecyclerView>(R.id.recycler_view_img)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view_img)?.adapter =
            imagesAdapter

        // Binds the shared list, which is empty at this point; loaded or uploaded images fill it
        // later.
        imagesAdapter?.setNewInstance(imagePaths)
        imagesAdapter?.addChildClickViewIds(R.id.img_del)

        imagesAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Removes the entry at the adapter position. With one image the list becomes
                // empty, so the add button reappears and confirm turns off.
                if (view.id == R.id.img_del) {
                    imagePaths.removeAt(position)
                    imagesAdapter?.notifyDataSetChanged()
                    updateAddButtonVisibility()
                    updateConfirmButtonState()
                }
            }
        })

        // Debounced so rapid taps do not open several dialogs or pickers.
        ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.layout_add)) {
            showPermissionDialog()
        }

        // Sends the bind request for the current type. The button's enabled state, set by
        // updateConfirmButtonState, controls whether this can fire.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.text_confirm)) {
            if (accountType == AccountType.ALIPAY.value) {
                presenter.bindAlipay()
            } else if (accountType == AccountType.WECHAT.value) {
                presenter.bindWechat()
            }
        }
    }

    /**
     * 更新添加按钮的可见性
     */
    private fun updateAddButtonVisibility() {
        if (imagePaths.size >= maxImageCount) {
            findViewById<ImageView>(R.id.layout_add).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.layout_add).visibility = View.VISIBLE
        }
    }

    /**
     * 更新确认按钮的启用状态
     */
    private fun updateConfirmButtonState() {
        if (accountType == AccountType.ALIPAY.value) {
            val textConfirm = findViewById<TextView>(R.id.text_confirm)
            // Alipay needs a name, an account number and an image. WeChat, whose input layout is
            // hidden, needs only the image.
            textConfirm.isEnabled = accountName.isNotEmpty() &&
                    accountNumber.isNotEmpty() &&
                    imagePaths.isNotEmpty()
        } else if (accountType == AccountType.WECHAT.value) {
            val textConfirm = findViewById<TextView>(R.id.text_confirm)
            textConfirm.isEnabled = imagePaths.isNotEmpty()
        }
    }

    /**
     * 请求图片选择权限
     */
    private fun requestPermissions() {
        // Opens the picker only when every permission is granted. A partial grant does nothing,
        // and the result returns through onActivityResult with requestCode.
        XXPermissions.with(this)
            .permission(
                "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA"
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        ImagePicker.builder().showCamera(true)
                            .showVideo(false)
                            .showImage(true)
                            .maxCount(maxImageCount)
                            .start(this@BindThirdAccountActivity, requestCode)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // A toast appears only when the denial is permanent; an ordinary denial is
                    // silent.
                    if (never) {
                        ToastUtil.showLong("请前往设置打开相机权限以及文件读取权限！")
                    }
                }
            })
    }

    /**
     * 压缩选中的图片
     */
    private fun compressImage(filePath: String) {
        // Output goes to the external-first cache directory. On success the compressed file, not
        // the picked original, is handed to the presenter for upload.
        ImageCompressor.with(context)
            .load(filePath)
            .ignoreBelow(1024)
            .targetDir(PathUtils.getCachePathExternalFirst())
            .setCallback(object : CompressCallback {
                override fun onStart() {
                    LogUtils.d("zip start")
                }

                override fun onSuccess(file: File) {
                    LogUtils.d("文件路径处理：${file.absolutePath}")
                    presenter.uploadImage(file.absolutePath)
                }

                override fun onError(e: Throwable) {
                    ToastUtil.showShort(context.resources.getString(com.valmeren.base.R.string.hint_file_can_not_use))
                    LogUtils.d("zip error :${e.message}")
                }
            })
            .launch()
    }

    /**
     * 处理图片上传完成
     */
    override fun onImageUploaded(ossPath: String) {
        // Replaces any existing entry instead of appending, so the list never holds more than one
        // image.
        accountImage = ossPath
        imagePaths.clear()
        imagePaths.add(ossPath)
        imagesAdapter?.notifyDataSetChanged()
        updateAddButtonVisibility()
        updateConfirmButtonState()
    }

    /**
     * 加载账户图片到视图
     */
    override fun loadAccountInfo(data: ThirdAccountInfo) {
        // The !! throws if the loaded info has no image. Unlike showAccountInfo, this leaves the
        // text fields untouched.
        accountImage = data.accountImg!!

        imagePaths.clear()
        imagePaths.add(accountImage)
        imagesAdapter?.notifyDataSetChanged()

        updateAddButtonVisibility()
        updateConfirmButtonState()
    }

    /**
     * 显示账户信息
     */
    override fun showAccountInfo(data: ThirdAccountInfo) {
        accountImage = data.accountImg!!

        imagePaths.clear()
        imagePaths.add(accountImage)

        imagesAdapter?.notifyDataSetChanged()

        updateAddButtonVisibility()
        updateConfirmButtonState()

        // setText fires the TextWatchers, which run updateConfirmButtonState again with the
        // filled-in values.
        findViewById<EditText>(R.id.edit_alipay_name)?.setText(data.userName)
        findViewById<EditText>(R.id.edit_alipay_account)?.setText(data.account)
    }

    /**
     * 显示文件错误提示
     */
    override fun showFileErrorHint() {
        ToastUtil.showShort(context.resources.getString(com.valmeren.base.R.string.hint_file_can_not_use))
    }

    /**
     * 保存成功处理
     */
    override fun onSaveSuccess() {
        // The message depends on the type, but the page finishes in both cases.
        if (accountType == AccountType.ALIPAY.value) {
            ToastUtil.showShort(context.resources.getString(R.string.bind_success))
        } else if (accountType == AccountType.WECHAT.value) {
            ToastUtil.showShort(context.resources.getString(R.string.hint_save_success))
        }
        finish()
    }

    /**
     * 处理图片选择结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked. Only this activity's request code with a non-null intent
        // is handled, so a result without data is ignored.
        if (requestCode == this.requestCode && data != null) {
            val imgResult = data.getStringArrayListExtra("select_result")
            if (imgResult != null) {
                try {
                    // Only the first selection is used. An empty list throws here and is caught
                    // below.
                    val filePath = imgResult[0]

                    // Rejects a path already in the list, for example the same file picked twice,
                    // before any decoding or upload.
                    if (imagePaths.contains(filePath)) {
                        ToastUtil.showShort(context.resources.getString(com.valmeren.base.R.string.hint_filter_identical_picture))
                        return
                    }

                    // Fails for files that cannot be decoded as an image and ends in the catch below
                    BitmapFactory.decodeFile(filePath, BitmapFactory.Options()).width

                    LogUtils.d("filePath:${filePath}")
                    // Takes the text from the last dot onward. A path with no dot gives
                    // lastIndexOf -1, so substring throws and the catch shows the toast. The check
                    // is case-sensitive, so ".GIF" still goes to compression.
                    val suffix = filePath.substring(filePath.lastIndexOf("."))
                    if (suffix != ".gif") {
                        compressImage(filePath)
                    } else {
                        ToastUtil.showShort(context.resources.getString(com.valmeren.base.R.string.hint_file_can_not_use))
                    }
                } catch (e: Exception) {
                    // Any failure above, such as a missing result entry, an undecodable file or a
                    // bad suffix, ends in the same generic file warning.
                    e.printStackTrace()
                    ToastUtil.showShort(context.resources.getString(com.valmeren.base.R.string.hint_file_can_not_use))
                }
            }
        }
    }

    /**
     * 显示权限请求对话框
     */
    private fun showPermissionDialog() {
        // If both permissions are already held, the rationale dialog is skipped and the request
        // call opens the picker straight away.
        if (XXPermissions.isGranted(
                this,
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
            )
        ) {
            requestPermissions()
            return
        }
        // Otherwise a rationale dialog is shown: refusing only dismisses it, and confirming
        // dismisses it and then requests the permissions.
        val dialog = UIHelper.showDialog(this)
        val window = dialog.window
        if (window != null) {
            val view = window.decorView
            if (view != null) {
                val tvTitle = view.findViewById<TextView>(com.valmeren.base.R.id.tvTitle)
                tvTitle.text = "获取权限"
                val tvContent = view.findViewById<TextView>(com.valmeren.base.R.id.tvContent)
                tvContent.text = "我们将获取相机权限以及读取文件权限来帮助您上传证件照片！"
                val btnCancel =
                    view.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnCancel)
                ViewUtil.visible(btnCancel)
                btnCancel.text = "拒绝"
                btnCancel.setOnClickListener { dialog.dismiss() }
                val btnOk = view.findViewById<AppCompatButton>(com.valmeren.base.R.id.btnOk)
                ViewUtil.visible(btnOk)
                btnOk.text = "确定"
                btnOk.setOnClickListener {
                    dialog.dismiss()
                    requestPermissions()
                }
            }
        }
    }
}
