package contract

import android.content.Context
import com.valmeren.mine.entity.ThirdAccountInfo

interface BindThirdAccountView {
    /** URL of the uploaded account image (payment QR code). */
    var accountImage: String

    val context: Context

    val accountName: String

    val accountNumber: String

    fun onImageUploaded(ossPath: String)

    /** Shows a bound WeChat account (image only). */
    fun loadAccountInfo(data: ThirdAccountInfo)

    /** Shows a bound Alipay account (image, name and account). */
    fun showAccountInfo(data: ThirdAccountInfo)

    fun showFileErrorHint()

    fun onSaveSuccess()
}
