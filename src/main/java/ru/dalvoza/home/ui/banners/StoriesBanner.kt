/*
 * Draws a horizontal, snapping row of circular story previews with titles. StoriesBanner picks
 * each item's image and viewed state, and StoriesItem draws one circle and its label. A banner
 * whose id is in bannerHistoryIds gets a flat ring, and any other banner gets a two-color gradient
 * ring. A pressed item shrinks, and a tap passes the banner back to the caller.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import app.promotion.Banner
import ru.dalvoza.presentation.base.extension.getScaleForInteraction
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.VerticalSpacer as SpacerW4
import ru.dalvoza.retail.R

@Composable
internal fun StoriesBanner(
    bannerList: ImmutableList<Banner>,
    bannerHistoryIds: ImmutableList<String>,
    onClick: (banner: Banner) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // The snap fling uses the same state as the row, so a fling settles on an item boundary; the
    // caller can pass its own state to watch or drive the scroll.
    val flingBehavior: FlingBehavior = rememberSnapFlingBehavior(lazyListState = state)
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = flingBehavior,
    ) {
        // Items are keyed by banner.id, so each item's state follows its banner when the list
        // changes; LazyRow does not allow two items with the same key.
        items(
            items = bannerList,
            key = { banner -> banner.id }
        ) { item: Banner ->
            Box(
                modifier = Modifier.padding(end = 8.dp)
            ) {
                // An empty preview falls back to image.url; the viewed flag is a linear contains
                // over the history list for each item.
                StoriesItem(
                    image = item.preview.ifEmpty { item.image.url },
                    name = item.title,
                    isViewedItem = bannerHistoryIds.contains(item.id),
                    onClick = { onClick(item) }
                )
            }
        }
    }
}

/**
 * Draws one story: an 80dp circle with a 2dp ring and a title of up to two lines in an 88dp
 * column.
 */
@Composable
private fun StoriesItem(
    name: String,
    image: String?,
    isViewedItem: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remembered source is shared by clickable and the scale lookup, so the press state from
    // the click drives the shrink.
    val interactionSource = remember { MutableInteractionSource() }
    // Passes 0.90 as the pressed scale.
    val scale = interactionSource.getScaleForInteraction(pressedScale = 0.90f)

    // Ring colors depend on whether the story has already been viewed
    val brush = if (isViewedItem) {
        // Both stops are color20, so a viewed ring is one flat color.
        Brush.linearGradient(
            colors = listOf(LocalQaNewColors.current.color20, LocalQaNewColors.current.color20)
        )
    } else {
        // An unviewed ring blends color1 into the current value of color29State.
        Brush.linearGradient(
            colors = listOf(LocalQaNewColors.current.color1, LocalQaNewColors.current.color29State.value)
        )
    }

    Column(
        modifier = modifier.width(88.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // graphicsLayer comes before size, so the ring and the image shrink together; the null
        // indication means the scale is the only press feedback.
        Box(
            modifier = Modifier
                .graphicsLayer(scaleX = scale, scaleY = scale)
                .size(80.dp)
                .clip(CircleShape)
                .border(2.dp, brush, CircleShape)
                .clickable(
                    interactionSource,
                    null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center,
        ) {
            // remember(image) makes a new model lambda only when the URL changes; the 76dp image
            // leaves 2dp on each side, the same as the ring width.
            GlideImage(
                imageModel = remember(image) { { image } },
                modifier = Modifier
                    .size(76.dp)
                    .background(Color.Gray)
                    .clip(CircleShape)
                    .border(2.dp, Color.Gray, CircleShape),
                previewPlaceholder = R.drawable.bg_image_placeholder,
            )
        }
        // Adds a 4dp gap between the circle and the title.
        SpacerW4(4.dp)
        // Long titles are cut to two centered lines with an ellipsis.
        Text(
            text = name,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = LocalQaNewTypography.current.body2,
            color = LocalQaNewColors.current.color13,
        )
    }
}
