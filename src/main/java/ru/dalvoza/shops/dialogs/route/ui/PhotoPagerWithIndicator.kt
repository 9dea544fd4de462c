/*
 * Shows a list of Image values as horizontal pages of rounded, fixed-height photos with a page
 * indicator. Each page loads a width-specific URL through Glide. A tap reports the full list plus
 * that page's index, so tapping the third photo calls onPhotoClicked(photos, 2).
 */
package ru.dalvoza.shops.dialogs.route.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.domain.common.Image
import ru.dalvoza.shops.R
import ru.pridano.design.compose.designsystem.HorizontalPagerWithIndicator

/**
 * Photo pager with an indicator. Tapping a photo reports the whole list and the tapped index.
 */
@Composable
fun PhotosPagerWithIndicator(
    photos: ImmutableList<Image>,
    onPhotoClicked: (images: List<Image>, startIndex: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count comes from photos.size, so an empty list gives no pages. The target width is
    // 250dp converted with the current density (500 px at density 2) and passed to urlForWidth.
    // The pager and each page share the same 246dp height.
    HorizontalPagerWithIndicator(
        pageCount = photos.size,
        pagerItem = { page ->
            // Photo url scaled to a 250dp wide image
            val scaledPhotoUrl = photos[page].urlForWidth(with(LocalDensity.current) { 250.dp.roundToPx() })
            Surface(
                onClick = { onPhotoClicked(photos, page) },
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .height(246.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                // The camera icon is drawn in Compose previews in place of the loaded URL.
                GlideImage(
                    imageModel = { scaledPhotoUrl },
                    previewPlaceholder = R.drawable.ic_camera,
                )
            }
        },
        modifier = modifier
            .fillMaxWidth(fraction = 1f)
            .height(246.dp),
        3,
        16.dp,
    )
}
