/*
 * Reads a downloaded response body fully into one String, returned as Any.
 */
package ru.dalvoza.data.common

import okhttp3.ResponseBody

internal object DownloadFileMapper : (ResponseBody) -> Any? {
    override fun invoke(response: ResponseBody): Any? {
        return response.string()
    }
}
