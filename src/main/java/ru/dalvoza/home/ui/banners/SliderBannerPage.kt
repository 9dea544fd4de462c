/*
 * Builds pager page content that renders the banner at each page index.
 */
package ru.dalvoza.home.ui.banners

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
import app.promotion.Banner

/**
 * The page index is used directly on bannerList, so it must be within the list's bounds.
 */
private fun sliderBannerPage(
    bannerList: ImmutableList<Banner>,
    onClick: (Banner) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { page ->
    Banner(bannerList[page], onClick)
}
