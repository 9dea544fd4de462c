// Stand-in for the Yandex login SDK (com.yandex.android:authsdk, not served here). No Yandex account
// app or web sign-in is on hand: a sign-in request answers at once, without starting any activity,
// that no account is signed in (YandexAuthResult.Cancelled).
package com.yandex.authsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class YandexAuthSdk private constructor(val options: YandexAuthOptions) {

    val contract: YandexAuthSdkContract = YandexAuthSdkContract(options)

    companion object {
        @JvmStatic
        fun create(options: YandexAuthOptions): YandexAuthSdk = YandexAuthSdk(options)
    }
}

class YandexAuthSdkContract(private val options: YandexAuthOptions) :
    ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {

    override fun getSynchronousResult(
        context: Context,
        input: YandexAuthLoginOptions,
    ): SynchronousResult<YandexAuthResult> = SynchronousResult(YandexAuthResult.Cancelled)

    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
        Intent(ACTION_LOGIN).setPackage(context.packageName).putExtra(EXTRA_LOGIN_OPTIONS, input)

    override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult {
        if (resultCode != Activity.RESULT_OK || intent == null) return YandexAuthResult.Cancelled
        val token = intent.getParcelableExtra<YandexAuthToken>(EXTRA_TOKEN)
            ?: return YandexAuthResult.Failure(YandexAuthException(intent.getStringExtra(EXTRA_ERROR)))
        return YandexAuthResult.Success(token)
    }

    private companion object {
        const val ACTION_LOGIN = "com.yandex.auth.intent.LOGIN"
        const val EXTRA_LOGIN_OPTIONS = "com.yandex.authsdk.EXTRA_LOGIN_OPTIONS"
        const val EXTRA_TOKEN = "com.yandex.authsdk.EXTRA_TOKEN"
        const val EXTRA_ERROR = "com.yandex.authsdk.EXTRA_ERROR"
    }
}
