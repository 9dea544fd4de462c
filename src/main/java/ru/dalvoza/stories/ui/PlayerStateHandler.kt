package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.IntState

import kotlinx.coroutines.CoroutineScope

import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.StoriesState

/**
 * Обрабатывает переходы состояния ExoPlayer:
 * STATE_READY (3) — вызывает onBannerStarted,
 * STATE_ENDED (4) — переходит на следующую страницу пейджера.
 */
internal suspend fun onPlayerStateChanged(
    pagerState: PagerState,
    scope: CoroutineScope,
    state: StoriesState,
    banner: Banner,
    playerState: IntState,
    lastOnCloseStoryScreen: State<() -> Unit>,
) {
    // Other values of intValue are ignored. Every call with 3 repeats onBannerStarted, and a state that
    // is not LoadedState throws ClassCastException.
    when (playerState.intValue) {
        // STATE_READY
        3 ->
            (state as StoriesState.LoadedState).onBannerStarted(banner.id)

        // STATE_ENDED
        4 ->
            navigateToNextPage(
                pagerState = pagerState,
                scope = scope,
                onCloseStoryScreen = PlaybackCloseStoryScreenAction(lastOnCloseStoryScreen = lastOnCloseStoryScreen),
            )
    }
}
