// Stands in for KulaIMS's message content beans (text, image, file, video with thumbnail, voice).
package com.freddy.kulaims.bean

import java.io.Serializable

class TextMsgBean : Serializable {
    /** Uri-encoded text. */
    var text: String? = null
}

class ImageMsgBean : Serializable

class FileMsgBean : Serializable

class VideoMsgBean : Serializable

class VideoThumbnailBean : Serializable

class VoiceMsgBean : Serializable
