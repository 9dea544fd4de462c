/*
 * Shows banners as a horizontally scrolling row that snaps to items, with each image sized to a
 * fixed share of the row. Tapping an image hands its banner to the caller. Every image is
 * requested at the full screen width in pixels, read from the current configuration. Callers may
 * pass their own list state to drive or observe scrolling.
 */
package ru.dalvoza.home.ui.banners

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import app.promotion.Banner
import app.promotion.BannerItemCount
import ru.dalvoza.home.R
import ru.dalvoza.presentation.base.extension.dpToPx

@Composable
fun SmallSlider(bannerList: ImmutableList<Banner>, onClick: (Banner) -> Unit, mobileSize: BannerItemCount?, modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState()) {

    val configuration: Configuration = LocalConfiguration.current
    // Pixel width of the whole screen, not of one banner, so each image is fetched larger than it
    // is drawn.
    val screenWidthPx = dpToPx(configuration.screenWidthDp)

    // Share of the row's size taken by one banner
    val fraction = when (mobileSize) {
        BannerItemCount.ThreeItems -> { .33f }
        // A null count, or any other value, falls through to the same share as four items.
        BannerItemCount.FourItems -> { .245f }
        else -> .245f
    }

    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(state),
    ) {
        // Keying by id keeps each item's state tied to its banner when the list changes; Compose
        // rejects duplicate keys, so ids must be unique.
        items(bannerList, key = { it.id }) {

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // fillParentMaxSize applies the share to both width and height, and the 12dp end
                // padding sits inside that size, so the visible image is 12dp narrower than its
                // slot.
                GlideImage(
                    imageModel = { it.image.urlForWidth(screenWidthPx) },
                    modifier = Modifier
                        .fillParentMaxSize(fraction)
                        .padding(end = 12.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable(onClick = { onClick(it) }),
                    imageOptions = ImageOptions(contentScale = ContentScale.FillHeight),
                    previewPlaceholder = R.drawable.shimmer_background,
                )
            }
        }
    }
}
