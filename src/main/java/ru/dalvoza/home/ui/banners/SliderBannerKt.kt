/*
 * Shows promotion banners in a horizontally auto-scrolling, looping pager, with each banner drawn
 * as a clickable rounded image loaded through Glide. SliderBanner turns the list size and interval
 * string into pager state, then renders Banner with the list item for each page index the pager
 * asks for. Banner passes its screen width in pixels to bannerImageRequest, and a tap calls
 * onClick with that banner.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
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

import ru.dalvoza.presentation.base.extension.dpToPx
import ru.pridano.design.compose.designsystem.HorizontalInfiniteAutoScrollPager
import ru.pridano.design.compose.designsystem.rememberHorizontalInfiniteAutoScrollPagerState

@Composable
fun SliderBanner(
    bannerList: ImmutableList<app.promotion.Banner>,
    onClick: (app.promotion.Banner) -> Unit,
    interval: String?,
    modifier: Modifier = Modifier,
) {
    // The pager state receives the list size as its page count, and page indexes are used directly
    // as bannerList indexes below.
    val pageCount = bannerList.size

    // A missing or non-numeric interval falls back to 0
    val pagerState = rememberHorizontalInfiniteAutoScrollPagerState(
        pageCount,
        interval?.toIntOrNull() ?: 0,
    )

    HorizontalInfiniteAutoScrollPager(
        pagerState,
        modifier,
        PaddingValues(horizontal = 26.dp),
    ) { page ->
        Banner(banner = bannerList[page], onClick = onClick)
    }
}

@Composable
fun Banner(
    banner: app.promotion.Banner,
    onClick: (app.promotion.Banner) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The width comes from the composition's configuration, so it is read again after a
    // configuration change such as rotation.
    val bannerWidthPx =
        (LocalConfiguration.current.screenWidthDp).dpToPx()

    Column(modifier = modifier) {
        // Padding is applied before clip and clickable, so the rounded corners and the tap area
        // both sit inside the 6 dp gap around each banner.
        GlideImage(
            imageModel = { bannerImageRequest(banner, bannerWidthPx) },
            modifier =
                Modifier
                    .padding(horizontal = 6.dp)
                    .clip(shape = RoundedCornerShape(12.dp))
                    .clickable { onClick(banner) },
            imageOptions =
                ImageOptions(
                    contentScale = ContentScale.FillHeight,
                ),
        )
    }
}
