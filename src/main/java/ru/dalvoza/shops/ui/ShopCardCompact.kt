/*
 * Draws one shop as a Compose column. Each optional row depends only on the shop's own fields and
 * the flags passed in, and every tap goes to a callback, so the card keeps no state of its own.
 * PhotoList adapts the shop's photos to the PersistentList that ShopPhotosList takes.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import persistent.PersistentList
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.shops.R
import ru.pridano.design.compose.VerticalSpacer

/**
 * A shop's card: its name (with [distance] to it when known, e.g. "1,2 км"), placement, address,
 * nearest metro stations, opening hours, phone and e-mail (a tap gives [onLinkClick] a "tel:" or
 * "mailto:" link), its photos when [showPhotos] (a tap gives [onPhotoClick] the photos and the
 * tapped index) and the route button ([onRouteClick]). The heart ([isFavourite]) is shown only
 * with [showFavouriteButton].
 */
@Composable
fun ShopCardCompact(
    shop: Shop,
    modifier: Modifier = Modifier,
    distance: String?,
    showPhotos: Boolean,
    onRouteClick: () -> Unit,
    isFavourite: Boolean,
    showFavouriteButton: Boolean,
    onLinkClick: (String) -> Unit,
    onFavouriteButtonClicked: () -> Unit,
    onPhotoClick: (List<Image>, Int) -> Unit = { _, _ -> },
) {
    // Colors and text styles are read from composition locals, so the card follows whatever values
    // the enclosing theme provides.
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name only the width left over by the distance and the heart, so
            // a long name wraps instead of pushing them out of the row.
            Text(
                text = shop.name,
                modifier = Modifier.weight(1f),
                color = colors.color13,
                style = typography.title3SemiBold,
            )
            // A null distance hides this text; the caller passes it already formatted.
            if (distance != null) {
                Text(text = distance, color = colors.color13, style = typography.caption1)
            }
            if (showFavouriteButton) {
                IconButton(onClick = onFavouriteButtonClicked) {
                    Icon(
                        imageVector = if (isFavourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = null,
                    )
                }
            }
        }
        // A blank placement, schedule, phone or e-mail drops its row; the address and the route
        // button are always shown.
        if (shop.placement.isNotBlank()) {
            Text(text = shop.placement, color = colors.color13, style = typography.body2)
        }
        VerticalSpacer(8)
        Text(text = shop.address, color = colors.color13, style = typography.body1)
        // One line per metro station, in list order; an empty list adds nothing.
        shop.metro.forEach { metro ->
            Text(text = metro.station, color = colors.color13, style = typography.caption1)
        }
        if (shop.schedule.isNotBlank()) {
            // The spacer is inside the if, so a missing schedule leaves no gap.
            VerticalSpacer(4)
            Text(text = shop.schedule, color = colors.color13, style = typography.body2)
        }
        if (shop.phone.isNotBlank()) {
            VerticalSpacer(4)
            // The raw phone text is prefixed, for example "123 45 67" becomes "tel:123 45 67"; the
            // caller decides how the link is opened.
            Text(
                text = shop.phone,
                modifier = Modifier.clickable { onLinkClick("tel:${shop.phone}") },
                color = colors.color1,
                style = typography.body2,
            )
        }
        // No spacer above, so the e-mail sits directly under the phone.
        if (shop.email.isNotBlank()) {
            Text(
                text = shop.email,
                modifier = Modifier.clickable { onLinkClick("mailto:${shop.email}") },
                color = colors.color1,
                style = typography.body2,
            )
        }
        // The flag and at least one photo are both needed; otherwise the spacer is skipped as
        // well.
        if (showPhotos && shop.photos.isNotEmpty()) {
            VerticalSpacer(12)
            // Each photo becomes an Image with its url and its first thumbnail, or null when it
            // has none, and an empty list and null for the other two fields.
            ShopPhotosList(
                photos = PhotoList(shop.photos.map { Image(it.url, it.thumbnails.firstOrNull(), emptyList(), null) }),
                onPhotoClick = onPhotoClick,
            )
        }
        VerticalSpacer(8)
        // clickable comes before padding in the chain, so the padded area also takes taps and the
        // button is easier to hit.
        Text(
            text = stringResource(R.string.route_before_dialog_title),
            modifier = Modifier
                .clickable(onClick = onRouteClick)
                .padding(vertical = 8.dp),
            color = colors.color1,
            style = typography.body1SemiBold,
        )
    }
}

/** The shop's photos as the read-only list ShopPhotosList takes. */
private class PhotoList(private val images: List<Image>) : AbstractList<Image>(), PersistentList<Image> {
    /**
     * A read-only view over images: AbstractList builds iteration, contains and indexOf on top of
     * size and get.
     */
    override val size: Int get() = images.size

    override fun get(index: Int): Image = images[index]
}
