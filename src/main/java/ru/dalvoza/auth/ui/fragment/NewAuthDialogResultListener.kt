/*
 * Receives the Yandex auth activity result for NewAuthDialogFragment and hands it unchanged to
 * that fragment's viewModel.onAuthResult.
 */
package ru.dalvoza.auth.ui.fragment

import androidx.activity.result.ActivityResultCallback
import com.yandex.authsdk.YandexAuthResult

class NewAuthDialogResultListener(
    private val fragment: NewAuthDialogFragment
) : ActivityResultCallback<YandexAuthResult> {

    override fun onActivityResult(result: YandexAuthResult) {
        fragment.viewModel.onAuthResult(result)
    }
}
