/*
 * Draws a page indicator for a Compose pager: a rounded, tinted row with one pill per page and a
 * spacer after each pill. The current page's pill is 16 dp wide and uses color37State. The other
 * pills are 6 dp wide and use color14 at half opacity. Both the color and the width animate
 * whenever currentPage changes.
 */
package ru.dalvoza.stories.ui

import ru.pridano.design.compose.HorizontalSpacer

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun StoriesPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(LocalQaNewColors.current.color31State.value, shape = RoundedCornerShape(8.dp))
            .padding(5.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // With 4 pages and currentPage 1, the second pill moves toward 16 dp and the accent color
        // while the other three move toward 6 dp. Each iteration keeps its own animation state.
        repeat(pagerState.pageCount) { iteration ->
            val color by animateColorAsState(
                if (pagerState.currentPage == iteration) LocalQaNewColors.current.color37State.value
                else LocalQaNewColors.current.color14.copy(alpha = 0.5f),
                label = "Color animation"
            )
            val width by animateDpAsState(
                targetValue = if (pagerState.currentPage == iteration) 16.dp else 6.dp,
                label = "Size animation"
            )
            Box(
                modifier = Modifier
                    .size(width = width, height = 6.dp)
                    .background(color, shape = RoundedCornerShape(50))
                    .padding(horizontal = 8.dp)
            )
            // A spacer follows every pill, including the last one.
            HorizontalSpacer(4)
        }
    }
}
