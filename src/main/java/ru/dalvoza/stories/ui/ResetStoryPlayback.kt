/*
 * Restarts the current story: applies the volume from the sound state, clears the progress value
 * and seeks the player back to the start.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import ru.dalvoza.stories.presentation.SoundState

@OptIn(UnstableApi::class)
fun resetStoryPlayback(
    exoPlayerInstance: ExoPlayer,
    soundState: MutableState<SoundState>,
    storyProgress: MutableFloatState
) {
    exoPlayerInstance.volume = soundState.value.volume()
    storyProgress.floatValue = 0f
    // Position 0 ms of the current item.
    exoPlayerInstance.seekTo(0)
}
