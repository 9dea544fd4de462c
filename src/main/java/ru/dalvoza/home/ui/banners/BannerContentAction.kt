/*
 * On invocation, returns the banner image URL for the screen pixel width.
 */
package ru.dalvoza.home.ui.banners

import app.promotion.Banner

private class BannerContentAction(private val banner: Banner, private val screenWidthPx: Int) : () -> Any? {
    override fun invoke() = banner.image.urlForWidth(screenWidthPx)
}
