/*
 * Draws the address change screen as a top bar with a back button over a body chosen by the state.
 * The body is a loading indicator, the error's message (empty text when the throwable has none),
 * or one padded line per address in list order.
 */
package ru.dalvoza.order.payment.changeaddress.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressScreenState
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaTopAppBar

/** The customer's delivery addresses, one line each (the current one marked), under [title]. */
@Composable
fun ChangeAddressScreen(
    title: String,
    state: ChangeAddressScreenState,
    onBackClicked: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        QaTopAppBar(title = { Text(title) }, navigationIcon = { QaBackButton(onClick = onBackClicked) })
        when (state) {
            ChangeAddressScreenState.Loading -> QaLoadingScreenState()
            is ChangeAddressScreenState.Error -> Text(state.error.message.orEmpty(), Modifier.padding(16.dp))
            is ChangeAddressScreenState.Ready -> state.addresses.forEach {
                // The current address gets a check mark in front of its name. The name shown is
                // the inner address's name, for example "✓ Main St 5" for the current one and
                // "Main St 5" for any other.
                Text(if (it.isCurrent) "✓ ${it.address.address.name}" else it.address.address.name, Modifier.padding(16.dp))
            }
        }
    }
}
