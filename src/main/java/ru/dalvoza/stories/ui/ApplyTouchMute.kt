/*
 * Pauses the player while a touch is held and resumes it once the touch is released.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

/**
 * Функция, передающая плееру признак, обратный удержанию касания
 */
@OptIn(UnstableApi::class)
fun applyTouchMute(exoPlayerInstance: ExoPlayer, isTouching: MutableState<Boolean>) {
    // A held touch (true) sets false, which pauses without losing position.
    exoPlayerInstance.playWhenReady = !isTouching.value
}
