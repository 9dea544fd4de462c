/*
 * Draws one payment method as a row: a radio mark, then its title and whichever of subtitle, bonus
 * text and description are set, each on its own line. The whole row takes the tap, but only while
 * the method is available.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodViewModel
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/** One payment method: marked when chosen, its texts, bonuses and why it can't be chosen; a tap chooses it. */
@Composable
internal fun PaymentMethodView(item: PaymentMethodViewModel, onClick: () -> Unit) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    // The click comes before the padding, so the padded edges are part of the tap area; with
    // isAvailable false the row ignores taps.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = item.isAvailable, onClick = onClick).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick null the radio takes no taps of its own, so the row's click is the only way
        // to choose; it is drawn disabled when unavailable.
        RadioButton(selected = item.isSelected, onClick = null, enabled = item.isAvailable)
        Column(Modifier.weight(1f).padding(start = 8.dp)) {
            Text(item.title, style = typography.body1SemiBold, color = colors.color13)
            item.subtitle?.let { Text(it, style = typography.body2, color = colors.color14) }
            // bonusText is a message rather than a string, so it is resolved here, in the
            // composition.
            item.bonusText?.let { Text(it.resolve(), style = typography.caption1, color = colors.color1) }
            item.description?.let { Text(it, style = typography.caption1, color = colors.color14) }
        }
    }
}
