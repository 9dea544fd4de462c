// Stand-in for the Yandex login SDK (com.yandex.android:authsdk, not served here): the outcome of a
// sign-in request, its token and its error.
package com.yandex.authsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface YandexAuthResult {
    data class Success(val token: YandexAuthToken) : YandexAuthResult
    data class Failure(val exception: YandexAuthException) : YandexAuthResult
    data object Cancelled : YandexAuthResult
}

@Parcelize
data class YandexAuthToken(val value: String, val expiresIn: Long) : Parcelable

class YandexAuthException(message: String?) : Exception(message)
