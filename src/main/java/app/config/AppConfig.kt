/*
 * Returns a fixed OSS access key string through a static method that Java callers can use.
 */
package app.config

object AppConfig {

    @JvmStatic
    fun getOssAccessKey(): String = "YOUR_OSS_ACCESS_KEY"
}
