// Stands in for KulaIMS's protobuf request message: what a callback gets back for a request.
package com.freddy.kulaims.protobuf

class RequestMessageProtobuf {
    data class RequestMessageModel(val traceId: String, val traceType: Int, val sessionId: String)
}
