package ru.dalvoza.stories.ui

import ru.dalvoza.stories.presentation.Banner

/**
 * Вычисляет размер загруженного баннера для ширины экрана.
 */
internal class StoriesScreenBannerSize(
    private val banner: Banner,
    private val screenWidthPx: Int,
) : () -> Any? {
    /**
     * Throws ClassCastException unless banner is a LoadedBanner.
     */
    override fun invoke(): Any? =
        (banner as Banner.LoadedBanner).sizing.urlForWidth(screenWidthPx)
}
