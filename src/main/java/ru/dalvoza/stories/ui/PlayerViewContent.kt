/*
 * Draws video playback from the given ExoPlayer inside an AndroidView. A loader sits on top until
 * the player first becomes ready, and a volume control is drawn over the bottom-start corner. The
 * caller owns the player and passes its current state and sound state.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import ru.dalvoza.stories.presentation.SoundState
import ru.pridano.design.compose.QaLoader as Loader

/**
 * Плеер ([PlayerView]), а так же индикатор загрузки и кнопка для изменения громкости
 * воспроизведения.
 * @see PlayerView
 */
@Composable
fun PlayerViewContent(
    exoPlayerInstance: ExoPlayer,
    playerState: Int,
    soundState: SoundState,
    onVolumeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembers whether the player has ever reached STATE_READY. This keeps the loader from
    // showing again during later buffering.
    val playerView = remember {
        mutableStateOf(false)
    }
    // Runs again on every change of playerState. It only ever sets the flag to true and never
    // clears it.
    LaunchedEffect(playerState) {
        if (playerState == Player.STATE_READY) {
            playerView.value = true
        }
    }
    Box(modifier = modifier) {
        // The factory runs once per view. There are no built-in controls, ZOOM fills the box by
        // cropping, and the last frame stays visible when the player resets.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx, null).apply {
                    player = exoPlayerInstance
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    setKeepContentOnPlayerReset(true)
                }
            },
        )
        // For example, the first BUFFERING state with the flag false shows the loader. After
        // READY, a later BUFFERING state leaves the flag true, so no loader is shown.
        if (playerState != Player.STATE_READY && !playerView.value) {
            Loader(Modifier.align(Alignment.Center))
        }
        // The volume control is declared last, so it draws above the video and the loader.
        VolumeControl(
            soundState = soundState,
            onVolumeClick = onVolumeClick,
            modifier = Modifier.align(Alignment.BottomStart)
        )
    }
}
