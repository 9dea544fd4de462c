package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal

import android.app.Activity

/**
 * Обработчик результата для [ChooseTerminalFragment]: при успешном результате возобновляет работу viewModel экрана
 */
class ChooseTerminalResultListener(val fragment: ChooseTerminalFragment) :
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {

    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        // Any other result code, cancel included, leaves the viewModel untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.viewModel.onResume()
        }
    }

}
