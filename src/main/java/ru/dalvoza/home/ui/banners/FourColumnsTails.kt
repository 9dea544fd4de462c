/*
 * Lays out promotional banners as a grid. FourColumnsTails stacks one BannerRow for each entry of
 * bannerPlace.rows, and each BannerRow places BannerImage tiles side by side, with widths set by
 * the place's configured weights. A tap on a tile passes its Banner up to the one onClick given at
 * the top.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import promotion.Banner
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.presentation.base.extension.dpToPx

@Composable
fun BannerImage(
    image: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before clip, so the rounded corners apply to the inset image. Clickable comes
    // after clip, so the touch area and ripple keep the 12dp rounded shape.
    GlideImage(
        imageModel = { image },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        imageOptions = ImageOptions(contentScale = ContentScale.FillHeight)
    )
}

@Composable
internal fun BannerRow(row: ImmutableList<Banner>, bannerPlace: BannerPlace, onClick: (Banner) ->Unit) {
    // The full screen width in pixels, not the tile's share of it, is handed to urlForWidth to
    // pick the image URL.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dpToPx()
    Row {
        row.forEachIndexed { columnIndex, banner ->
            key(banner.id) {
                val clipData = banner.image.urlForWidth(screenWidth)
                // Configured column weight: 2 takes a full share, 1 a half share
                val weight = when (
                    bannerPlace.weights?.values?.getOrNull(
                        bannerPlace.banners.indexOf(banner)
                    )
                ) {
                    // The weight is looked up by the banner's index in bannerPlace.banners, not
                    // its index in this row. Null weights, an index past the end, or a banner that
                    // isn't found (index -1) all give null and fall to 0.5f. For example, weights
                    // 2 and 1 give 1f and 0.5f, so the first tile takes two thirds of the free
                    // width.
                    2 -> 1f
                    1 -> 0.5f
                    else -> 0.5f
                }
                BannerImage(
                    image = clipData,
                    onClick = {
                        onClick(banner)
                    },
                    modifier = Modifier.weight(
                        weight,
                        fill = true
                    )
                )
                // A 12dp gap goes between tiles only, never after the last one.
                if (columnIndex != row.lastIndex) {
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }
    }
}

@Composable
fun FourColumnsTails(
    bannerPlace: BannerPlace,
    onClick: (Banner) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
    ) {
        // Rows are keyed by position, while tiles inside them stay keyed by banner id.
        bannerPlace.rows.forEachIndexed { index, row ->
            key(index) {
                BannerRow(row, bannerPlace, onClick)
            }
        }
    }
}
