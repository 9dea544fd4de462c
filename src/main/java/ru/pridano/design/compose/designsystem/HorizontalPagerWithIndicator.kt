/*
 * Shows pages in a swipeable horizontal pager and lays a row of small dots over its bottom centre,
 * one per page. The pager owns its state, so the dot row reads pagerState.currentPage and redraws
 * as the user swipes; the caller only supplies the page count and how to draw each page.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * A horizontal pager with a row of page dots over its bottom edge (no dots for a single page).
 * [beyondViewportPageCount] pages on each side are composed ahead; [pageSpacing] separates pages.
 */
@Composable
fun HorizontalPagerWithIndicator(
    pageCount: Int,
    pagerItem: @Composable (page: Int) -> Unit,
    modifier: Modifier = Modifier,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
) {
    // The state is remembered, so the pager keeps its current page across recompositions, and the
    // page count is read through the lambda each time it is needed.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val colors = LocalQaNewColors.current
    Box(modifier = modifier) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacing,
        ) { page ->
            pagerItem(page)
        }
        if (pageCount > 1) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The dot of the current page is color21 and every other dot color16; e.g. with
                // three pages showing the second, the dots are color16, color21, color16.
                repeat(pageCount) { index ->
                    val color = if (index == pagerState.currentPage) colors.color21 else colors.color16
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .background(color, CircleShape),
                    )
                }
            }
        }
    }
}
