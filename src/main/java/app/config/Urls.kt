package app.config

/**
 * Server addresses. The base URL is a setting: the system property `app.baseUrl`, else the default.
 */
object Urls {

    private const val DEFAULT_BASE_URL = "http://localhost:8080/"

    @JvmStatic
    fun getBaseUrl(): String = System.getProperty("app.baseUrl") ?: DEFAULT_BASE_URL
}
