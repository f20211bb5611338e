// Stands in for KulaIMS's MessageCallback: the answer to one request.
package callback

import com.freddy.kulaims.protobuf.RequestMessageProtobuf

interface MessageCallback {
    fun onSuccess(msg: RequestMessageProtobuf.RequestMessageModel?)

    fun onFailure(msg: RequestMessageProtobuf.RequestMessageModel?, errMsg: String?)
}
