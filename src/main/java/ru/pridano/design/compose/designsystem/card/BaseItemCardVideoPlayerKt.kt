package ru.pridano.design.compose.designsystem.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.google.common.collect.ImmutableList
import ru.pridano.design.compose.R

//region Helpers

//region Video Player

@Composable
fun BaseItemCardVideoPlayer(videoUrl: String, modifier: Modifier = Modifier) {

//region Values

  val context = LocalContext.current

  // The player is built once per videoUrl and kept across recompositions. videoUrl is the remember
  // key.
  val exoPlayer = remember(videoUrl) {
    ExoPlayer.Builder(context).build().apply {
      val mediaItems = ImmutableList.of(MediaItem.fromUri(videoUrl))
      setMediaItems(mediaItems)
      // These are set before prepare(), so playback starts on its own once buffered and loops the
      // single item.
      playWhenReady = true
      repeatMode = Player.REPEAT_MODE_ALL
      prepare()
    }
  }

  // This starts as IDLE so the poster shows until the listener reports READY.
  var playerState by remember { mutableIntStateOf(Player.STATE_IDLE) }

//endregion



//region Ui

  Box(modifier = modifier) {

    AndroidView(
      factory = { ctx ->
        PlayerView(ctx).apply {
          // The factory runs once, and update reassigns the same player on recomposition.
          player = exoPlayer
          useController = false
          // Zoom crops the video to fill the card, with no letterboxing.
          resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
          setShutterBackgroundColor(Color.Transparent.toArgb())
          // This keeps the last frame on reset instead of flashing the shutter colour.
          setKeepContentOnPlayerReset(true)
        }
      },
      modifier = Modifier.fillMaxSize(),
      update = { playerView -> playerView.player = exoPlayer }
    )

    // A static poster covers the video until the player is ready.
    if (playerState != Player.STATE_READY) {
      Image(
        painter = painterResource(R.drawable.design2_ic_person),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
      )
    }

  }

//endregion

  // Tracks the playback state, and detaches the listener and releases the player when the player
  // leaves the composition.
  DisposableEffect(exoPlayer) {
    val listener = object : Player.Listener {
      override fun onPlaybackStateChanged(playbackState: Int) {
        // Every state change is copied into Compose state. Buffering or ending brings the poster
        // back.
        playerState = playbackState
      }
    }
    exoPlayer.addListener(listener)
    onDispose {
      exoPlayer.removeListener(listener)
      exoPlayer.release()
    }
  }

}

//endregion

//endregion
