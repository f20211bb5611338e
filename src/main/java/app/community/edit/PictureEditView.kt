package app.community.edit

import android.content.Context
import com.valmeren.mine.entity.CommunityInfo

interface PictureEditView {
    fun getTransferName(): String

    fun getDetailAddress(): String

    /** 0 驿站, 1 快递柜. */
    fun getType(): Int

    fun getServiceStartTime(): String

    fun getServiceEndTime(): String

    /** The community the point belongs to. */
    fun getCommunityBean(): CommunityInfo.DataBean?

    fun onPictureUploaded(url: String)

    fun onUploadFailed()

    fun onSubmitSuccess()

    fun getContext(): Context
}
