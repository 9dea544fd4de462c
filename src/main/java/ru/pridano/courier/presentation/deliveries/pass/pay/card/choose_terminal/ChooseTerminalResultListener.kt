package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal

import android.app.Activity

/**
 * Обработчик результата для [ChooseTerminalFragment]: при успешном результате возобновляет работу viewModel экрана
 */
class ChooseTerminalResultListener(val fragment: ChooseTerminalFragment) :
    e.b_2<e.a_2> {

    override fun a(result: e.a_2) {
        // Any other result code, cancel included, leaves the viewModel untouched.
        if (result.a == Activity.RESULT_OK) {
            fragment.viewModel.onResume()
        }
    }

}
