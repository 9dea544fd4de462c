package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A recipient's card is the design system's card: its model is [CardContent] (title = the name,
 * subtitle = the card number, tapped through onButtonClick) under the name the recipient block uses.
 */
typealias QaRecipientModel = CardContent

/** One recipient as a [BaseCard]. */
@Composable
fun QaRecipient(
    recipient: QaRecipientModel,
    modifier: Modifier = Modifier,
) = BaseCard(content = recipient, modifier = modifier)
