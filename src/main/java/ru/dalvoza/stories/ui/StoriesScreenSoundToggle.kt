/*
 * Flips the shared sound state between Muted and Unmuted, then applies the volume of the new state
 * to the player.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import ru.dalvoza.stories.presentation.SoundState

/**
 * Переключает состояние звука и применяет новую громкость к ExoPlayer-у.
 */
internal class StoriesScreenSoundToggle(
    private val exoPlayerInstance: ExoPlayer,
    private val soundState: MutableState<SoundState>,
) : () -> Unit {
    override fun invoke() {
        val next = when (soundState.value) {
            is SoundState.Muted -> SoundState.Unmuted(0)
            is SoundState.Unmuted -> SoundState.Muted(0)
        }
        soundState.value = next
        // Reads the volume back from the state just written, so the player matches soundState.
        exoPlayerInstance.volume = soundState.value.volume()
    }
}
