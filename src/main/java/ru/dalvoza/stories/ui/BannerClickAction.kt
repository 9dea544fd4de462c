package ru.dalvoza.stories.ui

import androidx.compose.runtime.MutableState
import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.StoriesState

/**
 * Функция, устанавливающая реакцию на нажатие на баннер
 */
fun bannerClickAction(state: StoriesState, banner: Banner, isTouching: MutableState<Boolean>) = {
    (state as StoriesState.LoadedState).onBannerClick(banner)
    isTouching.value = true
}
