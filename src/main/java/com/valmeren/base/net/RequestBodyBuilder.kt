/*
 * Builds a JSON request body field by field. Each put adds a property to one JsonObject and
 * returns the same builder for chaining, and build serialises the object with a UTF-8 JSON media
 * type.
 */
package com.valmeren.base.net

import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestBodyBuilder private constructor() {

    private val json = JsonObject()

    fun putString(name: String, value: String?): RequestBodyBuilder {
        // A null value is written as JSON null, and reusing a name replaces the earlier value.
        json.addProperty(name, value)
        return this
    }

    fun putNumber(name: String, value: Number?): RequestBodyBuilder {
        json.addProperty(name, value)
        return this
    }

    fun build(): RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    companion object {
        // Each call returns a fresh builder, so fields never carry over between requests.
        @JvmStatic
        fun getInstance(): RequestBodyBuilder = RequestBodyBuilder()
    }
}
