package ru.dalvoza.data.common

import okhttp3.ResponseBody as E_2

/**
 * The result is typed Any?, so callers must cast it and handle null.
 */
internal object DownloadFileMapper : (E_2) -> Any? {
    override fun invoke(response: E_2): Any? {
        return response.string()
    }
}
