/*
 * Draws a tappable icon for the given SoundState inside 8 dp of padding; tapping calls
 * onVolumeClick and does nothing else.
 */
package ru.dalvoza.stories.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.stories.presentation.SoundState
import ru.pridano.design.compose.designsystem.R

@Composable
fun VolumeControl(
    soundState: SoundState,
    onVolumeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.padding(8.dp)) {
        // The icon changes only when the caller recomposes this with a new soundState.
        IconButton(
            onClick = onVolumeClick
        ) {
            // With no else branch this when must stay exhaustive, so each new SoundState subtype
            // needs an icon here.
            Icon(
                painter = when (soundState) {
                    is SoundState.Muted -> painterResource(R.drawable.mute)
                    is SoundState.Unmuted -> painterResource(R.drawable.voice)
                },
                contentDescription = null,
                tint = LocalQaNewColors.current.color24,
            )
        }
    }
}
