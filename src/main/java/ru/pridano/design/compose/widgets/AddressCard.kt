/*
 * Shows a delivery address as a BaseCard whose button runs onButtonChangeAddress. The first
 * AddressCard builds its subtitle with formatAddress and adds a neutral delivery-date badge only
 * when a date can be formatted. The second AddressCard takes ready text and never shows a badge.
 */
package ru.pridano.design.compose.widgets

import ru.pridano.design.compose.R
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardBadge
import ru.pridano.design.compose.designsystem.CardContent
import app.delivery3.DeliveryAddress
import app.delivery3.TimedAmount
import app.delivery3.formatDayMonth
import app.address.AddressDetails

@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    address: DeliveryAddress,
    details: TimedAmount?,
    onButtonChangeAddress: () -> Unit,
) {
    // formatAddress reads string resources, so it has to run inside composition.
    val addressText = formatAddress(address.details)
    // This is null when details is null, its dateTime is null or formatDayMonth returns null, and
    // any of these leaves the card without a badge.
    val dateTime = details?.dateTime?.formatDayMonth()

    BaseCard(
        modifier = modifier,
        content = CardContent(
            title = address.address.text,
            subtitle = addressText,
            subtitleIcon = null,
            borderVisible = true,
            badge = dateTime?.let { date ->
                CardBadge(text = stringResource(R.string.text_delivery_to_date, date), style = BadgeStyle.Neutral)
            },
            metro = emptyList(),
            buttonClickable = true,
            onButtonClick = onButtonChangeAddress
        )
    )
}

@Composable
fun formatAddress(details: AddressDetails): String {
    return StringBuilder().apply {
        // Each non-blank part gets its label and a ", " separator, and the comment is added bare.
        // For example, street "Lenina" and house "5" give "<street> Lenina, <house> 5, ", which is
        // trimmed to end at "5". All blank gives "".
        if (details.street.isNotBlank()) append(stringResource(R.string.address_street) + " " + details.street + ", ")
        if (details.house.isNotBlank()) append(stringResource(R.string.address_house) + " " + details.house + ", ")
        if (details.apartment.isNotBlank()) append(stringResource(R.string.address_apartment) + " " + details.apartment + ", ")
        if (details.comment.isNotBlank()) append(details.comment)
    }.toString().trimEnd(',', ' ') // drops the trailing separator
}

/** An address card from its two lines of text; its button changes the address. */
@Composable
fun AddressCard(
    title: String,
    subtitle: String?,
    onButtonChangeAddress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The subtitle may be null, and no badge is ever set here.
    BaseCard(
        modifier = modifier,
        content = CardContent(
            title = title,
            subtitle = subtitle,
            subtitleIcon = null,
            borderVisible = true,
            badge = null,
            buttonClickable = true,
            onButtonClick = onButtonChangeAddress,
        )
    )
}
