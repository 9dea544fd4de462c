// Stand-in for the Yandex login SDK (com.yandex.android:authsdk, not served here): the options of one
// sign-in request.
package com.yandex.authsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YandexAuthLoginOptions @JvmOverloads constructor(
    val loginType: LoginType = LoginType.NATIVE,
) : Parcelable

enum class LoginType { NATIVE, CHROME_TAB, WEBVIEW }
