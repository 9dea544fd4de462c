/*
 * Adds a listener to an ExoPlayer and ties the player to a lifecycle through an observer. It
 * returns a disposable result that holds both, so they can be removed together.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * Эффект, подключающий слушатель к [ExoPlayer] и наблюдатель за плеером к жизненному циклу [LifecycleOwner].
 */
internal class RememberExoPlayerEffect(
    private val exoPlayerInstance: ExoPlayer,
    private val listener: PlayerEventListener,
    private val lifecycleOwner: LifecycleOwner
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * The listener is added first, then an observer bound to the same player is registered. The
     * returned result gets the owner, observer, player and listener, which covers everything it
     * needs to undo both registrations.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        exoPlayerInstance.addListener(listener)
        val lifecycleObserver = PlayerLifecycleObserver(exoPlayerInstance)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return PlayerDisposableEffect(
            lifecycleOwner,
            lifecycleObserver,
            exoPlayerInstance,
            listener
        )
    }
}
