/*
 * Jumps the pager without animation to the page stored in the loaded stories state.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import ru.dalvoza.stories.presentation.StoriesState

/**
 * Функция, Позволяющая выполнить скроллинг страниц
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToLoadedPage(pagerState: PagerState, state: StoriesState) {
    // Throws ClassCastException if state is not LoadedState.
    val pageNumber = (state as StoriesState.LoadedState).currentPage
    pagerState.scrollToPage(pageNumber)
}
