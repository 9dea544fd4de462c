package ru.dalvoza.home.ui.banners

import promotion.Banner

/** The banner's caption (its name). */
internal val Banner.title: String get() = name

/** The url of the banner's picture variant for a width of [widthPx] pixels. */
internal fun bannerImageRequest(banner: Banner, widthPx: Int): String = banner.image.urlForWidth(widthPx)
