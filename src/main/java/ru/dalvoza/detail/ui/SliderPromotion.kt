/*
 * Shows promotions as an infinitely looping, auto-scrolling horizontal pager. SliderPromotion
 * sizes the pager state from the list and passes each page index to PromotionItem. PromotionItem
 * draws the widest image variant as a rounded, cropped, tappable card that reports its promotion
 * through onClick.
 */
package ru.dalvoza.detail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import ru.dalvoza.domain.promotion.Promotion
import ru.pridano.design.compose.designsystem.HorizontalInfiniteAutoScrollPager
import ru.pridano.design.compose.designsystem.rememberHorizontalInfiniteAutoScrollPagerState

@Composable
fun SliderPromotion(
    promotions: kotlinx.collections.immutable.ImmutableList<Promotion>,
    onClick: (Promotion) -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count is promotions.size, so each page index handed to the content lambda is used
    // directly as a list index.
    val pagerState = rememberHorizontalInfiniteAutoScrollPagerState(
        promotions.size,
        5000
    )

    HorizontalInfiniteAutoScrollPager(
        pagerState,
        modifier,
        PaddingValues(horizontal = 8.dp)
    ) { page ->
        PromotionItem(
            promotion = promotions[page],
            onClick = onClick
        )
    }
}

@Composable
fun PromotionItem(
    promotion: Promotion,
    onClick: (Promotion) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each promotion needs at least one image, because first() throws NoSuchElementException on an
    // empty list.
    val image = promotion.images.first()

    Column(modifier = modifier) {
        // Padding comes first, so the rounded clip and the tap area both sit inside the 6 dp
        // inset; clipping before clickable keeps the press indication within the corners.
        val clickableModifier = Modifier
            .padding(horizontal = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = { onClick(promotion) })

        // For example, scaled widths 320, 640 and 1280 yield 1280 for urlForWidth; an empty scaled
        // list makes maxOf throw.
        GlideImage(
            // Load the widest available variant of the image
            imageModel = {
                image.scaled.maxOf { it.width }
                    .let { image.urlForWidth(it) }
            },
            modifier = clickableModifier,
            imageOptions = ImageOptions(contentScale = androidx.compose.ui.layout.ContentScale.Crop)
        )
    }
}
