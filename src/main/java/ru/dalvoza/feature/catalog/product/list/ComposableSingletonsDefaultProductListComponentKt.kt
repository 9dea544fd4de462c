package ru.dalvoza.feature.catalog.product.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import ru.dalvoza.presentation.ui.LocalQaNewColors

// Pull-to-refresh indicator that scales in and uses the theme's content color
val composableLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, size: Dp ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = size,
        scale = true,
        contentColor = LocalQaNewColors.current.color1,
    )
}
