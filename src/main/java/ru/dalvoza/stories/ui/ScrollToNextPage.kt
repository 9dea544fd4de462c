package ru.dalvoza.stories.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/**
 * Функция, позволяющая выполнить скроллинг к следующей странице по клику на экран
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToNextPage(pagerState: PagerState, nextPage: Int) {
    // The index is passed through unchanged, with no bounds check here.
    pagerState.animateScrollToPage(nextPage)
}
