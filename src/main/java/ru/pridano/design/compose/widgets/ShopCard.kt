/*
 * Maps a Shop and an optional DeliveryOption onto a BaseCard whose button always runs onClick. The
 * shop's schedule fills the subtitle icon slot and its metro entries become metro items.
 * createSampleShop builds a filled-in Shop value.
 */
package ru.pridano.design.compose.widgets

import ru.pridano.design.compose.R
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.shop.Metro
import ru.dalvoza.domain.shop.MetroLine
import ru.dalvoza.domain.shop.Shop
import ru.pridano.design.compose.designsystem.BadgeStyle
import ru.pridano.design.compose.designsystem.BaseCard
import ru.pridano.design.compose.designsystem.CardBadge
import ru.pridano.design.compose.designsystem.CardContent
import ru.pridano.design.compose.designsystem.metroItem
import app.geo.GeoPoint

@Composable
fun ShopCard(
    modifier: Modifier = Modifier,
    shop: Shop,
    deliveryDate: DeliveryOption?,
    isBordered: Boolean,
    onClick: () -> Unit,
) {
    // A blank name moves the address up to the title and leaves no subtitle. For example, name ""
    // and address "A" give title "A" and subtitle null.
    val hasShopSubtitle = shop.name.isNotBlank()
    val shopTitle = if (hasShopSubtitle) shop.name else shop.address
    val shopSubtitle = if (hasShopSubtitle) shop.address else null

    // A DeliveryDate shows its own text unchanged, DeliveryNone shows the highlighted no-delivery
    // string, and null gives no badge.
    val shopBadge = when (deliveryDate) {
        is DeliveryOption.DeliveryDate -> CardBadge(text = deliveryDate.deliveryDate, style = BadgeStyle.Neutral)
        DeliveryOption.DeliveryNone -> CardBadge(
            text = stringResource(R.string.text_no_delivery),
            style = BadgeStyle.Highlighted
        )

        null -> null
    }

    BaseCard(
        modifier = modifier,
        content = CardContent(
            title = shopTitle,
            subtitle = shopSubtitle,
            subtitleIcon = shop.schedule,
            borderVisible = isBordered,
            badge = shopBadge,
            metro = shop.metro.map { metroItem(it) },
            buttonClickable = true,
            onButtonClick = onClick
        )
    )
}

/**
 * Passes every argument by position with fixed values except the first, which is Math.random() as
 * a string, so separate calls give shops that differ in that value.
 */
fun createSampleShop(): Shop = Shop(
    Math.random().toString(),
    "11",
    "sfas",
    "г. Москва, ул. Примерная, д. 1",
    "Ежедневно 10:00-22:00",
    GeoPoint(59.915694, 30.373480),
    listOf(
        Metro(
            line = MetroLine("000000", "Звенигородская линия"),
            station = "Московская",
            distance = 500.0
        )
    ),
    emptyList(),
    emptyList(),
    "sgagsa",
    Shop.State.OPENED,
    "ТЦ Пример, Ювелирный салон",
    null,
    null,
    null,
    "qweqweqweqweq",
    emptyList(),
    ""
)
