// Stands in for the image compression library's listener (onStart, onSuccess, onError on the main thread).
package compress

import java.io.File

interface CompressCallback {
    fun onStart()

    fun onSuccess(file: File)

    fun onError(e: Throwable)
}
