/*
 * Binds one banner to a click handler as a no-argument callback.
 */
package ru.dalvoza.home.ui.banners

import app.promotion.Banner

private class BannerClickAction(private val onClick: (Banner) -> Unit, private val banner: Banner) : () -> Unit {
    override fun invoke() = onClick(banner)
}
