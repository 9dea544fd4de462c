/*
 * Renders the payment screen as a full-size column with a top bar, showing the given title and a
 * close button, above a body chosen by the state. The in-progress state shows its title and
 * description, while the error state also passes the retry and change-method handlers set on that
 * object.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.courier.presentation.deliveries.pass.pay.ui.showPaymentError
import ru.pridano.courier.presentation.deliveries.pass.pay.ui.showPaymentInProgress
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaTopAppBar

@Composable
fun TwoCanPaymentScreen(
    state: TwoCanPaymentScreenState,
    title: String,
    onCloseClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().background(LocalQaNewColors.current.color5)) {
        QaTopAppBar(
            title = { Text(text = title) },
            navigationIcon = { QaCloseButton(onClick = onCloseClick) }
        )
        // No else branch is needed because the state interface is sealed with two variants, so a
        // new variant must be handled here.
        when (state) {
            is TwoCanPaymentScreenState.PaymentInProgress -> showPaymentInProgress(state.title, state.description)
            is TwoCanPaymentScreenState.PaymentError -> showPaymentError(
                state.title,
                state.description,
                state.onRetryClick,
                state.onChangePaymentMethodClick
            )
        }
    }
}
