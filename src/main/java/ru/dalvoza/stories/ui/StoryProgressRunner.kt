package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import ru.dalvoza.data.common.CommonUtils
import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.StoriesState

/**
 * Запускает пошаговый прогресс истории.
 * Отмечает старт баннера, затем с шагом [progressInterval] заполняет [storyProgress]
 * от 0 до длительности баннера, пока [effectScope] активен.
 * После последнего шага переходит на следующую страницу.
 */
internal suspend fun runStoryProgress(
    effectScope: CoroutineScope,
    state: StoriesState,
    banner: Banner,
    progressInterval: Long,
    pagerState: PagerState,
    scope: CoroutineScope,
    isTouching: MutableState<Boolean>,
    storyProgress: MutableFloatState,
    lastOnCloseStoryScreen: State<() -> Unit>,
) {
    val loaded = state as StoriesState.LoadedState
    // Runs before the step check, so the banner counts as started even if the step is rejected.
    loaded.onBannerStarted(banner.id)
    val interval = (banner as Banner.LoadedBanner).duration
    if (progressInterval <= 0L) {
        throw IllegalArgumentException("Step must be positive, was: $progressInterval.")
    }
    // последнее значение таймера, кратное шагу и не превышающее длительность
    val lastTick: Long = CommonUtils.alignToStepLong(
        start = 0,
        end = interval,
        step = progressInterval,
    )
    var timer = 0L

    if (lastTick >= 0) {
        // A cancelled scope returns here without navigating to the next page.
        if (!effectScope.isActive) return
        do {
            // пока касание удерживается, прогресс не двигается
            if (isTouching.value) {
                // The timer is not advanced, so holding the touch extends the story by one step
                // per delay.
                delay(progressInterval)
                continue
            }
            // With duration 1000, step 300 and lastTick 900, progress reads 0, 0.3, 0.6, 0.9.
            storyProgress.floatValue = timer.toFloat() / interval
            delay(progressInterval)
            // The last value still gets a full delay before navigation.
            if (timer == lastTick) break
            timer += progressInterval
            // Cancellation between steps returns without navigating.
            if (!effectScope.isActive) return
        } while (true)
    }

    navigateToNextPage(
        pagerState = pagerState,
        scope = scope,
        onCloseStoryScreen = ProgressCloseStoryScreenAction(lastOnCloseStoryScreen = lastOnCloseStoryScreen),
    )
}
