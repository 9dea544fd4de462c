package ru.dalvoza.stories.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/** The player's state listener under the name RememberExoPlayerEffect gives it. */
internal typealias PlayerEventListener = PlayerStateListener

/** Playback follows the host lifecycle, so video stops while the app is in the background. */
internal class PlayerLifecycleObserver(private val player: ExoPlayer) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> player.pause()
            Lifecycle.Event.ON_RESUME -> player.play()
            else -> Unit
        }
    }
}

/** Undoes RememberExoPlayerEffect when the page leaves composition: the listener and observer go, the player is released. */
internal class PlayerDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: PlayerLifecycleObserver,
    private val player: ExoPlayer,
    private val listener: PlayerEventListener,
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
        lifecycleOwner.lifecycle.removeObserver(observer)
        player.release()
    }
}
