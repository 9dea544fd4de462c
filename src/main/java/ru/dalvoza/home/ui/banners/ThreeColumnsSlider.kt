/*
 * Shows banners as a horizontal row that scrolls and snaps, with rounded, clickable images. Each
 * card takes 85% of the row width, so the next card shows at the edge. Each image URL comes from
 * urlForWidth for the screen width in pixels, and a tap passes the tapped Banner to onClick.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import app.promotion.Banner
import ru.dalvoza.presentation.base.extension.dpToPx

/**
 * The caller can hoist state to read or restore the scroll position; by default it is remembered
 * here.
 */
@Composable
fun ThreeColumnsSlider(
    bannerList: ImmutableList<Banner>,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    // Uses the whole screen width converted by dpToPx, not the narrower card width, so images are
    // requested at least as wide as they are shown.
    val screenWidthPx = LocalConfiguration.current.screenWidthDp.dpToPx()
    // The 4dp end content padding plus each card's 12dp end padding gives 16dp after the last
    // card, matching the 16dp start.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(state)
    ) {
        // Keys must be unique; a repeated banner.id makes Compose throw, and stable keys keep item
        // state when the list changes.
        items(
            bannerList,
            key = { banner -> banner.id }
        ) { banner ->
            GlideImage(
                imageModel = { banner.image.urlForWidth(screenWidthPx) },
                modifier = Modifier
                    .fillParentMaxWidth(0.85f)
                    .padding(end = 12.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onClick(banner) },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.FillWidth,
                )
            )
        }
    }
}
