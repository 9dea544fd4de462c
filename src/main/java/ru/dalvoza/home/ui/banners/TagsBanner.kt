/*
 * Shows a horizontally scrolling row of pill-shaped tag banners that snap into place, each with a
 * small image and a title. TagsBanner converts the screen width to pixels once and asks each
 * banner's image for a URL sized to that width. It then gives the title, that URL and a click
 * lambda bound to that banner to TagBannerItem. Callers can pass their own LazyListState to read
 * or restore the scroll position, and the snap fling uses the same state.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import app.promotion.Banner

import ru.dalvoza.presentation.base.extension.dpToPx
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.HorizontalSpacer

@Composable
fun TagsBanner(
    bannerList: ImmutableList<Banner>,
    onClick: (banner: Banner) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    val configuration = LocalConfiguration.current

    // Image size is requested for the full screen width in pixels
    val screenWidthPx = configuration.screenWidthDp.dpToPx()

    // Edge spacing: each item adds 8dp of end padding, so the last pill ends 4 + 8 = 12dp from the
    // row's end, against 16dp at the start.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(state),
    ) {
        // Keying by id keeps each item's position and remembered state across list changes;
        // Compose lazy lists throw if two banners share an id.
        items(
            items = bannerList,
            key = { banner -> banner.id },
            itemContent = { banner ->
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                ) {
                    // The wrapper binds the current banner, so the item itself needs no knowledge
                    // of Banner.
                    TagBannerItem(
                        name = banner.title,
                        image = banner.image.urlForWidth(screenWidthPx),
                        onClick = {
                            onClick(banner)
                        },
                    )
                }
            }
        )
    }
}

@Composable
internal fun TagBannerItem(
    name: String,
    image: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Order matters: the border is applied before the clip so the outline is not cut off, and the
    // clip comes before clickable so the ripple follows the rounded shape. Padding comes last, so
    // the whole pill, padding included, is clickable.
    Row(
        modifier = modifier
            .border(
                border = BorderStroke(1.dp, LocalQaNewColors.current.color9),
                shape = RoundedCornerShape(24.dp)
            )
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is drawn at 24dp, although its URL was requested for the full screen width.
        GlideImage(
            imageModel = { image },
            modifier = Modifier
                .size(24.dp)
        )
        HorizontalSpacer(4.dp)
        Text(
            text = name,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body2Medium,
            textAlign = TextAlign.Center
        )
    }
}
