package promotion

import app.promotion.BannerItemCount
import app.promotion.BannerNavigationItem
import app.promotion.HeadLine

/**
 * How a banner place is laid out and titled: the tile grid (row sizes), the slider's auto-scroll
 * timeout, the headline, the "show all" navigation item, the product slider's options and how many
 * banners a row shows.
 */
data class BannerPlaceData(
    val grid: List<Int>,
    val autoSlidingTimeout: String,
    val headLine: HeadLine?,
    val navigationItem: BannerNavigationItem?,
    val productSliderOptions: ProductSliderOptions?,
    val bannerItemCount: BannerItemCount?,
)
