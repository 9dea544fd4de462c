/*
 * Builds the directions dialog for one shop as a single column: a fixed title, then the optional
 * placement and description, then a pager of the shop's LOCATION photos, then a full-width route
 * button. The shop's photos are filtered and turned into Image values here, then handed to
 * PhotosPagerWithIndicator, which reports taps through onPhotoClicked. The button only forwards to
 * onMakeRoute.
 */
package ru.dalvoza.shops.dialogs.route.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.TypedPhoto
import ru.dalvoza.presentation.ui.LocalQaNewColors as QaNewColorsProvider
import ru.dalvoza.presentation.ui.LocalQaNewTypography as QaNewTypographyProvider
import ru.dalvoza.shops.R
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton

/**
 * Directions to a shop: title, subtitle, description, location photos and a button
 * that starts building the route.
 *
 * The photo pager is also shown without location photos when [needPhotosSpace] is set.
 */
@Composable
fun HowToGetThereScreen(
    shop: Shop,
    needPhotosSpace: Boolean,
    onMakeRoute: () -> Unit,
    onPhotoClicked: (images: List<Image>, startIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 24dp horizontal padding is chained after the caller's modifier, so it applies inside
    // whatever size or padding the caller set.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        Text(
            text = stringResource(R.string.route_before_dialog_title),
            style = QaNewTypographyProvider.current.title2SemiBold,
            color = QaNewColorsProvider.current.color13,
        )

        // This gap is always drawn, even when neither placement nor description follows.
        VerticalSpacer(20.dp)

        // Subtitle
        if (shop.placement.isNotEmpty()) {
            Text(
                text = shop.placement,
                style = QaNewTypographyProvider.current.body1SemiBold,
                color = QaNewColorsProvider.current.color13,
            )
            // Each spacer sits inside its if, so an empty placement or description removes both
            // the text and its gap.
            VerticalSpacer(4.dp)
        }

        // Description
        if (shop.description.isNotEmpty()) {
            Text(
                text = shop.description,
                style = QaNewTypographyProvider.current.body2,
                color = QaNewColorsProvider.current.color13,
            )
            VerticalSpacer(16.dp)
        }

        // Location photos
        val locationPhotos = shop.photos.filter { it.type == TypedPhoto.ShopPhotoType.LOCATION }
        // With no LOCATION photos but needPhotosSpace set, the pager gets an empty list, so it has
        // zero pages but still takes its fixed height.
        if (locationPhotos.isNotEmpty() || needPhotosSpace) {
            PhotosPagerWithIndicator(
                photos = locationPhotos.map { photo ->
                    Image(
                        url = photo.url,
                        thumbnailUrl = photo.thumbnails.firstOrNull(),
                        caption = when (photo.type) {
                            // Every photo here passed the LOCATION filter above, so each one gets
                            // the caption "location".
                            TypedPhoto.ShopPhotoType.LOCATION -> "location"
                            else -> null
                        },
                        scaled = emptyList(),
                    )
                }.toImmutableList(),
                onPhotoClicked = onPhotoClicked,
            )
        }

        // This gap is drawn whether or not the pager is shown, so the button always sits 20dp
        // below what precedes it.
        VerticalSpacer(20.dp)

        // Build Route button
        BaseButton(
            onClick = onMakeRoute,
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.route_before_dialog_button_route),
        )

    }
}
