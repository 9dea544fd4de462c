package ru.dalvoza.stories.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/**
 * Функция, позволяющая выполнить скроллинг к предыдущей странице по клику на экран
 */
@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToPreviousPage(pagerState: PagerState, previousPage: Int) {
    // No bounds check here: previousPage reaches the pager exactly as given.
    pagerState.animateScrollToPage(previousPage)
}
