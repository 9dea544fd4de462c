/*
 * Maps a PickupPoint onto a BaseCard. Its name and address become the title and subtitle, its
 * working hours fill the subtitle icon slot, and its metro stations become metro items. A neutral
 * date badge appears whenever the delivery details carry a dateTime. The caller controls the
 * border and whether the button is clickable.
 */
package ru.pridano.design.compose.widgets

import ru.pridano.design.compose.R
import pickup.PickupPoint
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardBadge
import ru.pridano.design.compose.designsystem.CardContent
import ru.pridano.design.compose.designsystem.metroItem
import app.delivery3.TimedAmount
import app.delivery3.formatDayMonth

@Composable
fun PickupPointCard(
    modifier: Modifier = Modifier,
    pickupPoint: PickupPoint,
    deliveryDateDetails: TimedAmount?,
    isBordered: Boolean,
    isArrowVisible: Boolean,
    onPickupPointClick: () -> Unit,
) {
    BaseCard(
        modifier = modifier,
        content = CardContent(
            title = pickupPoint.name,
            subtitle = pickupPoint.address,
            subtitleIcon = pickupPoint.workingHours,
            borderVisible = isBordered,
            badge = deliveryDateDetails?.dateTime?.let {
                // formatDayMonth can give null here.
                val date = it.formatDayMonth()

                // A null date becomes "", so the badge is still shown, with an empty date in the
                // text, unlike AddressCard, which drops the badge.
                CardBadge(text = stringResource(R.string.delivery_date, date ?: ""), style = BadgeStyle.Neutral)
            },
            metro = pickupPoint.metroStations.map { metroItem(it) },
            buttonClickable = isArrowVisible,
            onButtonClick = onPickupPointClick
        )
    )
}
