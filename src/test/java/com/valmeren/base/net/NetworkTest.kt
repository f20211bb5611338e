/*
 * Tests of the network layer against the local test backend, with a saved login (token, user id
 * and phone) in the user_data preferences. They cover the headers and failure reporting of app
 * requests made through ApiManager, RxRequest and the observers; the baseUrl header that moves a
 * request to another host; the sign interceptor that turns a body into a signed encrypted query;
 * the RSA helpers and the decrypt interceptor; and how ExceptionFunction maps throwables to codes
 * and messages. Two interceptors record each request in seen: capture passes it on, and offline
 * answers locally with an empty 200.
 */
package com.valmeren.base.net

import backend.BackendServer
import com.google.gson.JsonParseException
import com.valmeren.base.bean.UserInfoBean
import com.valmeren.base.util.RSAUtils
import io.reactivex.Observable
import okhttp3.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONException
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import support.Ui
import java.net.*
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.util.Base64
import javax.net.ssl.SSLException

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Requests recorded by capture and offline in the order they pass; the tests read the last
     * one.
     */
    private val seen = ArrayList<Request>()
    private val capture = Interceptor { seen.add(it.request()); it.proceed(it.request()) }
    /**
     * Never reaches the network, so rewrites to outside hosts can be checked without a connection.
     */
    private val offline = Interceptor {
        seen.add(it.request())
        Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("".toResponseBody()).build()
    }

    /**
     * Executes synchronously and closes the response; body!! holds because responses from execute
     * carry a body.
     */
    private fun call(client: OkHttpClient, request: Request) = client.newCall(request).execute().use { it.code to it.body!!.string() }

    private fun url(path: String) = BackendServer.baseUrl() + path

    @Before
    fun setUp() {
        Ui.backend()
        // Saves a logged-in session synchronously; the header and sign assertions below expect
        // exactly these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0).edit().putString("token", "tk1")
            .putString("token_type", "Bearer").putString("user_id", "10086").putString("phone", "13800138000").commit()
    }

    @Test
    fun appRequestsCarryHeadersAndReportFailures() {
        // Rebuilds the shared Retrofit with capture as a network interceptor, so recorded requests
        // include the headers the app's own interceptors add; the outer finally resets the field
        // to null so later code builds it again.
        val client = ApiManager.getRetrofit().callFactory() as OkHttpClient
        ApiManager.retrofit = ApiManager.getRetrofit().newBuilder().client(client.newBuilder().addNetworkInterceptor(capture).build()).build()
        try {
            val api = ApiManager.createService(BaseApi::class.java)
            var user: UserInfoBean? = null
            RxRequest.request(api.loadCurUserInfo()).execute(object : BaseObserver<UserInfoBean>() {
                override fun onSuccess(result: UserInfoBean?) { user = result }
            })
            // The observer is called asynchronously, so the test polls until it has run.
            Ui.until("user") { user != null }
            assertEquals("13800138000", user!!.phone)
            val headers = seen.last().headers
            // Authorization joins token_type and token with a space; token and userId repeat the
            // saved values, and the version and app id headers follow.
            assertEquals(listOf("Bearer tk1", "tk1", "10086", "1.0.0", "YOUR_APP_ID"),
                listOf("Authorization", "token", "userId", "l-b-version", "appId").map { headers[it] })
            val failures = ArrayList<String>()
            // Returns a new observer on each call, so every request gets its own; super.onFailure
            // still runs, and the final toast assertion relies on its default handling.
            val observer = { object : HttpObserver<Any>() {
                override fun onFailure(code: String, message: String?) { failures.add("$code $message"); super.onFailure(code, message) }
            } }
            // An unknown device code is a business failure: the backend's code and message reach
            // onFailure.
            RxRequest.request(api.checkGrantOnService("NOPE")).execute(observer())
            Ui.until("business failure") { failures.size == 1 }
            // Stopping the backend turns the next call into a connection failure; the finally
            // restarts it so the other tests still have a server.
            BackendServer.stop()
            try {
                RxRequest.request(api.checkGrantOnService("EQ1001")).execute(observer())
                Ui.until("connection failure") { failures.size == 2 }
            } finally {
                BackendServer.start()
            }
            // 404 comes from the backend reply, and 1004 from the mapped connection error.
            assertEquals(listOf("404 设备不存在", "1004 连接失败"), failures)
            assertEquals("连接失败", ShadowToast.getTextOfLatestToast())
        } finally {
            ApiManager.retrofit = null
        }
    }

    @Test
    fun baseUrlHeaderRewritesTheHost() {
        val live = OkHttpClient.Builder().addInterceptor(ChangeBaseUrlInterceptor()).addInterceptor(capture).build()
        // baseUrl app replaces scheme, host and port with the backend's, keeps path and query, and
        // removes the header before sending.
        val (code, body) = call(live, Request.Builder().url("http://old.invalid:1/delivery/user/loadCurUserInfo?x=1").header("baseUrl", "app").build())
        assertEquals(200, code)
        assertTrue(body.contains("13800138000"))
        assertEquals(url("delivery/user/loadCurUserInfo?x=1"), seen.last().url.toString())
        assertNull(seen.last().header("baseUrl"))
        // offline answers locally, so the weather rewrite to the external host is only recorded
        // and never sent.
        val client = OkHttpClient.Builder().addInterceptor(ChangeBaseUrlInterceptor()).addInterceptor(offline).build()
        call(client, Request.Builder().url("http://old.invalid/v3/weather?city=1").header("baseUrl", "weather").build())
        assertEquals("https://restapi.amap.com/v3/weather?city=1", seen.last().url.toString())
        // Without a baseUrl header the URL is left as it is.
        call(client, Request.Builder().url("http://old.invalid/x").build())
        assertEquals("http://old.invalid/x", seen.last().url.toString())
    }

    @Test
    fun checkSignMovesTheBodyIntoASignedEncryptedQuery() {
        // capture is a network interceptor, so it records the request after CheckSignInterceptor
        // has rewritten it.
        val client = OkHttpClient.Builder().addInterceptor(CheckSignInterceptor()).addNetworkInterceptor(capture).build()
        val json = """{"version":"9.9.9"}""".toRequestBody("application/json; charset=utf-8".toMediaType())
        assertEquals(200, call(client, Request.Builder().url(url("base/version/add/users")).put(json).header("loginType", "1").build()).first)
        val sent = seen.last()
        val ts = sent.url.queryParameter("timestamp")!!
        // sign is the lowercase hex MD5 of the user id followed directly by the timestamp query
        // value, for example 10086 then the timestamp digits.
        val md5 = MessageDigest.getInstance("MD5").digest("10086$ts".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, sent.url.queryParameter("sign"))
        // The query carries loginType 2 even though the request header said 1.
        assertEquals("2", sent.url.queryParameter("loginType"))
        val rsa = { v: String -> Base64.getDecoder().decode(v).size }
        // param, VALIDATED and phone each decode to 128 bytes, one block of a 1024-bit RSA key.
        assertEquals(128, rsa(Regex("param=([^&]+)").find(sent.url.encodedQuery!!)!!.groupValues[1]))
        assertEquals(listOf(128, 128), listOf(sent.header("VALIDATED")!!, sent.header("phone")!!).map(rsa))
        assertEquals(listOf("tk1", "10086", "YOUR_APP_KEY"), listOf("token", "id", "appKey").map { sent.header(it) })
        // The JSON body is replaced by an empty object, so the payload travels only inside param.
        assertEquals("{}", Buffer().also { sent.body!!.writeTo(it) }.readUtf8())
        // The backend's first stored report has no version field, which fits the body having been
        // emptied.
        assertTrue(BackendServer.store().d.getAsJsonArray("versionReports")[0].asJsonObject["version"] == null)
    }

    @Test
    fun rsaRoundTripsAndDecryptPassesPlainReplies() {
        // A fresh 1024-bit pair. The text is 10 characters repeated 20 times, 320 UTF-8 bytes, and
        // the 384-byte result is three 128-byte blocks, which matches chunks of at most 117 bytes,
        // the PKCS#1 v1.5 limit for this key size.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val text = "配送员#10086#".repeat(20)
        val secret = RSAUtils.encrypt(text, pair.public)
        assertEquals(384, Base64.getDecoder().decode(secret).size)
        assertEquals(text, RSAUtils.decrypt(secret, RSAUtils.getPrivateKey(Base64.getEncoder().encodeToString(pair.private.encoded))))
        // The one-argument encrypt gives different output for the same input on each call, so its
        // padding is random.
        assertNotEquals(RSAUtils.encrypt("x"), RSAUtils.encrypt("x"))
        // A plain JSON reply passes DecryptInterceptor unchanged, and an error status passes
        // through with its code.
        val client = OkHttpClient.Builder().addInterceptor(DecryptInterceptor()).build()
        val (code, body) = call(client, Request.Builder().url(url("base/agreement/config")).build())
        assertEquals(200, code)
        assertTrue(body.startsWith("{\"code\":200") && body.contains("隐私政策"))
        assertEquals(404, call(client, Request.Builder().url(url("no/such/path")).build()).first)
    }

    @Test
    fun exceptionFunctionMapsErrorsToCodes() {
        // Sends the throwable through onErrorResumeNext with ExceptionFunction and formats the
        // ApiException it emits as code and message.
        fun mapped(e: Throwable) = (Observable.error<Any>(e).onErrorResumeNext(ExceptionFunction<Any>()).test().errors()[0] as ApiException)
            .let { "${it.code} ${it.msg}" }
        // HTTP errors keep their status as the code and append it to the message.
        assertEquals("500 网络错误:500", mapped(HttpException(retrofit2.Response.error<Any>(500, "".toResponseBody()))))
        // Unknown host, SSL and refused connections all map to the same connection-failure code
        // 1004.
        assertEquals(listOf("1004 连接失败", "1004 连接失败", "1004 连接失败"),
            listOf(UnknownHostException("h"), SSLException("s"), ConnectException("c")).map(::mapped))
        assertEquals("1005 网络超时", mapped(SocketTimeoutException()))
        assertEquals(listOf("1001 解析错误", "1001 解析错误"), listOf(JsonParseException("j"), JSONException("o")).map(::mapped))
        // Any other exception falls back to 1000 with its own message, or with a generic text when
        // the message is null.
        assertEquals("1000 boom", mapped(IllegalStateException("boom")))
        assertEquals("1000 未知错误", mapped(NullPointerException()))
        val api = ApiException(null, "404")
        // An ApiException is returned as the same instance, not wrapped again.
        assertSame(api, ExceptionFunction.handleException(api))
    }
}
