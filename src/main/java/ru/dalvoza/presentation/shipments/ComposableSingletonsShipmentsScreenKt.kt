/*
 * Provides the composable that draws the pull-to-refresh indicator, scaled while pulled and tinted
 * with the theme's color1.
 */
package ru.dalvoza.presentation.shipments

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * The Dp argument becomes the trigger distance, so a refresh fires once the pull reaches
 * indicatorSize.
 */
internal val indicatorLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state, indicatorSize ->
  SwipeRefreshIndicator(
    state = state,
    refreshTriggerDistance = indicatorSize,
    scale = true,
    contentColor = LocalQaNewColors.current.color1
  )
}
