/*
 * Screen side of picture editing: it supplies the form fields that submit reads and receives the
 * upload and submit results.
 */
package app.community.edit

import android.content.Context
import com.valmeren.mine.entity.CommunityInfo

interface PictureEditView {
    fun getTransferName(): String

    fun getDetailAddress(): String

    fun getType(): Int

    fun getServiceStartTime(): String

    fun getServiceEndTime(): String

    fun getCommunityBean(): CommunityInfo.DataBean?

    fun onPictureUploaded(url: String)

    fun onUploadFailed()

    fun onSubmitSuccess()

    fun getContext(): Context
}
