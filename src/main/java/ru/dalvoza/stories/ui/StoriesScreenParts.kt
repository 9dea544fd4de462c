package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.stories.presentation.SoundState
import ru.pridano.design.compose.designsystem.BaseButton

/** Where the stories screen's swipe-down has settled. */
enum class SwipeState {
    Open,
    Closed,
}

/** [dp] in pixels of the current composition's density (unrounded, for offsets and anchors). */
@Composable
internal fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

/** The other sound state: muted becomes unmuted and back (the key is kept). */
internal fun SoundState.toggled(): SoundState = when (this) {
    is SoundState.Muted -> SoundState.Unmuted(key)
    is SoundState.Unmuted -> SoundState.Muted(key)
}

/** The story's button with [text]; nothing is drawn unless [isVisible] and there is a text. */
@Composable
fun StoryActionButton(
    text: String?,
    onClick: () -> Unit,
    isVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    if (!isVisible || text.isNullOrEmpty()) return
    BaseButton(text = text, onClick = onClick, modifier = modifier.padding(horizontal = 16.dp))
}

/** The current story's progress ([progress] from 0 to 1) with the close button beside it. */
@Composable
fun StoriesProgressIndicator(progress: Float, onClose: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalQaNewColors.current
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LinearProgressIndicator(
            progress = progress.coerceIn(0f, 1f),
            modifier = Modifier.weight(1f),
            color = colors.color21,
            backgroundColor = colors.color21.copy(alpha = 0.3f),
        )
        IconButton(onClick = onClose) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = colors.color21)
        }
    }
}

/** Reports the player's playback state (Player.STATE_*) to [onStateChange]. */
class PlayerStateListener(private val onStateChange: (Int) -> Unit) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        onStateChange(playbackState)
    }
}
