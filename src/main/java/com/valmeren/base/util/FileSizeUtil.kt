/*
 * Reports the size of a file or a directory as text. Directories are summed recursively, and a
 * directory whose listing fails counts as 0.
 */
package com.valmeren.base.util

import java.io.File
import java.text.DecimalFormat

object FileSizeUtil {

    @JvmStatic
    fun getSize(path: String): String = format(sizeOf(File(path)))

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    /**
     * Uses the largest unit the size reaches, with up to two decimals: 1023 gives 1023B and 1536
     * gives 1.5KB.
     */
    private fun format(size: Long): String {
        val df = DecimalFormat("0.##")
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> df.format(size / 1024.0) + "KB"
            size < 1024 * 1024 * 1024 -> df.format(size / (1024.0 * 1024)) + "MB"
            else -> df.format(size / (1024.0 * 1024 * 1024)) + "GB"
        }
    }
}
