/*
 * Maps a tap to pager navigation. Taps outside the band between tapActiveAreaHeightPx and
 * bottomActiveAreaEnd do nothing. Taps in the left edge zone scroll back one page. Taps in the
 * right edge zone call navigateToNextPage with the close action.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Обрабатывает точку касания на экране историй.
 * Нажатие в активной зоне (между tapActiveAreaHeightPx и bottomActiveAreaEnd)
 * у левого края листает на предыдущую страницу, у правого — на следующую.
 */
internal class StoriesScreenTapHandler(
    private val tapActiveAreaHeightPx: Float,
    private val bottomActiveAreaEnd: Float,
    private val edgeZoneWidth: Float,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val screenWidthPx: Int,
    private val lastOnCloseStoryScreen: State<() -> Unit>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val x = offset.x
        val y = offset.y
        // Both bounds are inclusive.
        if (!(tapActiveAreaHeightPx <= y && y <= bottomActiveAreaEnd)) return
        val isLeftEdge: Boolean = x < edgeZoneWidth
        // With screenWidthPx 1080 and edgeZoneWidth 200, x above 880 is the right edge, and x from
        // 200 to 880 does nothing.
        val isRightEdge: Boolean = x > screenWidthPx - edgeZoneWidth
        when {
            isLeftEdge -> {
                val prev = pagerState.currentPage - 1
                // On page 0 no scroll is launched.
                if (prev >= 0) {
                    scope.launch { pagerState.animateScrollToPage(prev) }
                }
            }

            isRightEdge ->
                navigateToNextPage(
                    pagerState = pagerState,
                    scope = scope,
                    onCloseStoryScreen = TapCloseStoryScreenAction(lastOnCloseStoryScreen),
                )
        }
    }
}
