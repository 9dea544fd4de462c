package ru.dalvoza.stories.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Отслеживает прогресс воспроизведения видео и записывает его в [storyProgress],
 * пока корутина активна и текущая страница пейджера равна [index].
 */
internal suspend fun trackPlaybackProgress(
    index: Int,
    pagerState: PagerState,
    exoPlayerInstance: ExoPlayer,
    progressInterval: Long,
    storyProgress: MutableFloatState,
    scope: CoroutineScope,
) {
    // Both conditions are checked once per interval, so a page change can be noticed up to one
    // delay late.
    while (scope.isActive && index == pagerState.currentPage) {
        val duration = exoPlayerInstance.duration
        val position = exoPlayerInstance.currentPosition
        // Skips the update until a() is positive, avoiding division by zero. Position 1500 of 6000
        // gives 0.25.
        if (duration > 0L) {
            storyProgress.floatValue = position.toFloat() / duration.toFloat()
        }
        delay(progressInterval)
    }
}
