// Stand-in for the Yandex login SDK (com.yandex.android:authsdk, not served here): the options the
// SDK is created with.
package com.yandex.authsdk

import android.content.Context

class YandexAuthOptions @JvmOverloads constructor(
    val context: Context,
    val loggingEnabled: Boolean = false,
)
