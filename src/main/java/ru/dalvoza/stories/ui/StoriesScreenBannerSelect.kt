package ru.dalvoza.stories.ui

import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.StoriesState

/**
 * Передаёт id баннера в обработчик выбора текущего слайда.
 */
internal class StoriesScreenBannerSelect(
    private val state: StoriesState,
    private val banner: Banner,
) : () -> Unit {
    /**
     * Throws ClassCastException unless state is LoadedState; only banner.id is passed on.
     */
    override fun invoke() {
        (state as StoriesState.LoadedState).onBannerSelected(banner.id)
    }
}
