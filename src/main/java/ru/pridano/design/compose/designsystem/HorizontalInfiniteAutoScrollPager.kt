package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * State of a [HorizontalInfiniteAutoScrollPager]: [pageCount] real pages shown in an endless loop,
 * moving on by itself every [autoScrollDelayMillis] ms (0 or less: no auto-scroll).
 */
@Stable
class HorizontalInfiniteAutoScrollPagerState internal constructor(
    val pageCount: Int,
    val autoScrollDelayMillis: Int,
    internal val pagerState: PagerState,
) {
    /** The real page (0 until pageCount) now shown. */
    val currentPage: Int
        get() = if (pageCount == 0) 0 else pagerState.currentPage % pageCount
}

@Composable
fun rememberHorizontalInfiniteAutoScrollPagerState(
    pageCount: Int,
    autoScrollDelayMillis: Int,
): HorizontalInfiniteAutoScrollPagerState {
    // More than one page loops: the pager gets a very large virtual page count and starts in its
    // middle on a multiple of pageCount, so it can be swiped both ways.
    val virtualCount = if (pageCount > 1) VIRTUAL_PAGE_COUNT else pageCount
    val startPage = if (pageCount > 1) (VIRTUAL_PAGE_COUNT / 2).let { it - it % pageCount } else 0
    val pagerState = rememberPagerState(initialPage = startPage, pageCount = { virtualCount })
    return remember(pageCount, autoScrollDelayMillis, pagerState) {
        HorizontalInfiniteAutoScrollPagerState(pageCount, autoScrollDelayMillis, pagerState)
    }
}

/**
 * A horizontal pager that loops over its pages and scrolls to the next one after each delay; a
 * manual swipe restarts the delay. [content] gets the real page index.
 */
@Composable
fun HorizontalInfiniteAutoScrollPager(
    state: HorizontalInfiniteAutoScrollPagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable (page: Int) -> Unit,
) {
    val pagerState = state.pagerState
    if (state.pageCount > 1 && state.autoScrollDelayMillis > 0) {
        LaunchedEffect(pagerState, pagerState.currentPage) {
            delay(state.autoScrollDelayMillis.toLong())
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = contentPadding,
    ) { index ->
        content(if (state.pageCount == 0) index else index % state.pageCount)
    }
}

private const val VIRTUAL_PAGE_COUNT = 100_000
