/*
 * Shows banners in a horizontally scrolling row that snaps to an item after each fling, with an
 * optional centered title under each image. Each image address comes from urlForWidth, given the
 * screen width after dpToPx, and a tap on an image passes that banner to onClick. The caller can
 * supply the scroll state to read or move the position.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import app.promotion.Banner
import ru.dalvoza.presentation.base.extension.dpToPx
import ru.dalvoza.presentation.ui.LocalQaNewTypography

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FourColumnsSlider(
    bannerList: ImmutableList<Banner>,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // Read from the current configuration, so every banner's image request uses the same width.
    val screenWidthPx =
        dpToPx(
            LocalConfiguration.current
                .screenWidthDp,
        )

    // The 4dp end padding adds to each item's own 12dp end padding, giving 16dp after the last
    // banner to match the 16dp at the start.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, end = 4.dp),
        flingBehavior = rememberSnapFlingBehavior(state),
    ) {
        // Banner ids serve as keys, so they must be unique within bannerList, because LazyRow
        // rejects duplicate keys.
        items(bannerList, key = { it.id }) { banner ->
            Column(
                modifier =
                    Modifier
                        .fillMaxHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each slot is 75% of the row's width. On a 400dp row the slot is 300dp: 288dp of
                // rounded image and a 12dp gap. The gap can't be tapped because padding comes
                // before clip and clickable.
                GlideImage(
                    imageModel = { banner.image.urlForWidth(screenWidthPx) },
                    modifier =
                        Modifier
                            .fillParentMaxWidth(0.75f)
                            .padding(end = 12.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = { onClick(banner) }),
                    imageOptions = ImageOptions(
                        contentScale = ContentScale.FillHeight,
                    ),
                )
                // Empty titles are skipped, so no 24dp of vertical padding is added below the
                // image.
                if (banner.title.isNotEmpty()) {
                    Text(
                        text = banner.title,
                        style = LocalQaNewTypography.current.body2,
                        modifier =
                            Modifier
                                .padding(vertical = 12.dp),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
