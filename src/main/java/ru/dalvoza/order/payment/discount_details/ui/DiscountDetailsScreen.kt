/*
 * Draws a DiscountDetailsState under a fixed title. While loading it shows a spinner. On error it
 * shows the error's message and a retry button bound to the state's onRetryClick. When ready it
 * shows one "title: price" line per discount, then a total line. Prices are formatted by
 * viewFormatter.formatPrice.
 */
package ru.dalvoza.order.payment.discount_details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.R
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsState

/** The cart's discounts, one line each, and their sum; an error offers a retry. */
@Composable
fun DiscountDetailsScreen(
    onBackPressed: () -> Unit,
    state: DiscountDetailsState,
    viewFormatter: ViewFormatter,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.discount_details_title))
        when (state) {
            DiscountDetailsState.LoadingState -> CircularProgressIndicator()
            is DiscountDetailsState.Error -> {
                Text(state.error.message.orEmpty())
                Button(onClick = state.onRetryClick) { Text(stringResource(R.string.qa_error_retry)) }
            }
            is DiscountDetailsState.Ready -> {
                // Each discount is one line, for example "Bakery: " followed by the formatted
                // amount.
                state.discounts.forEach { Text("${it.title}: ${viewFormatter.formatPrice(it.amount)}") }
                // The total's string resource takes the formatted total as its one format
                // argument.
                Text(stringResource(R.string.discount_details_total, viewFormatter.formatPrice(state.totalDiscountAmount)))
            }
        }
        // Outside the when, so the close button shows in the loading and error states too, not
        // only when ready.
        TextButton(onClick = onBackPressed) { Text(stringResource(R.string.discount_details_close)) }
    }
}
