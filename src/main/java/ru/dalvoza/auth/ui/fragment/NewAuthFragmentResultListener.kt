/*
 * Receives the Yandex auth activity result for NewAuthFragment and hands it unchanged to that
 * fragment's viewModel.onAuthResult.
 */
package ru.dalvoza.auth.ui.fragment

import androidx.activity.result.ActivityResultCallback
import com.yandex.authsdk.YandexAuthResult

class NewAuthFragmentResultListener(
    private val fragment: NewAuthFragment
) : ActivityResultCallback<YandexAuthResult> {

    override fun onActivityResult(result: YandexAuthResult) {
        fragment.viewModel.onAuthResult(result)
    }
}
