/*
 * Reads the base URL from the app.baseUrl system property, and falls back to DEFAULT_BASE_URL when
 * it is unset.
 */
package app.config

object Urls {

    private const val DEFAULT_BASE_URL = "http://localhost:8080/"

    @JvmStatic
    fun getBaseUrl(): String = System.getProperty("app.baseUrl") ?: DEFAULT_BASE_URL
}
