/*
 * Callbacks and inputs used by the bind-account presenter; the bind requests read accountImage,
 * accountName and accountNumber from it.
 */
package contract

import android.content.Context
import com.valmeren.mine.entity.ThirdAccountInfo

interface BindThirdAccountView {
    var accountImage: String

    val context: Context

    val accountName: String

    val accountNumber: String

    fun onImageUploaded(ossPath: String)

    fun loadAccountInfo(data: ThirdAccountInfo)

    fun showAccountInfo(data: ThirdAccountInfo)

    fun showFileErrorHint()

    fun onSaveSuccess()
}
