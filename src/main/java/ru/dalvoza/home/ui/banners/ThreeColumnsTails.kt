/*
 * Stacks every banner vertically as a rounded, clickable image that fills the width, with 16dp
 * side margins. All items are composed at once, with no lazy loading or scrolling of its own.
 * Images are requested for the screen width in pixels, and a tap passes the banner to onClick.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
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
import app.promotion.Banner
import ru.dalvoza.presentation.base.extension.dpToPx

@Composable
fun ThreeColumnsTailsBanner(
    bannerList: ImmutableList<Banner>,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses the screen width, not the Column's inner width, so the requested URL covers the width
    // left after the 32dp of horizontal padding.
    val screenWidthPx = LocalConfiguration.current.screenWidthDp.dpToPx()
    Column(
        modifier = modifier.padding(horizontal = 16.dp)
    ) {
        // Each image has 8dp vertical padding, so neighbours sit 16dp apart. An empty list leaves
        // an empty padded Column.
        bannerList.forEach { banner ->
            GlideImage(
                imageModel = { banner.image.urlForWidth(screenWidthPx) },
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onClick(banner) },
                imageOptions = ImageOptions(
                    contentScale = ContentScale.FillWidth,
                )
            )
        }
    }
}
