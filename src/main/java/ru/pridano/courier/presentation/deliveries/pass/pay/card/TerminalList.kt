/*
 * Renders a full-screen picker of saved payment terminals: a hint line, a section title, then one
 * tappable row per terminal, or a single placeholder row when there are none. An add-terminal
 * button is pinned to the bottom of the screen. The composable keeps no state of its own apart
 * from each row's interaction source, and it reports taps only through its two callbacks.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.courier.R
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.designsystem.BaseButton as borderedButton
import ru.pridano.design.compose.designsystem.ButtonStyle
import app.delivery2.TerminalDevice

/**
 * The caller owns the list and decides what a tap does; the list is re-rendered whenever a new
 * list is passed in.
 */
@Composable
fun TerminalList(
    terminals: List<TerminalDevice>,
    onTerminalClick: (TerminalDevice) -> Unit,
    onAddTerminalClick: () -> Unit,
) {
    // The button is declared after the column inside this Box, so it is drawn on top of the column
    // and aligned to the bottom edge independently of how many rows there are.
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .background(LocalQaNewColors.current.color5),
        ) {
            // The gap shows the color5 column background above the first color6 block.
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.two_can_payment_pick_terminal),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalQaNewColors.current.color6)
                    .padding(16.dp),
                color = LocalQaNewColors.current.color14,
                style = LocalQaNewTypography.current.body2,
            )
            Text(
                text = stringResource(R.string.two_can_payment_saved_terminals),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                color = LocalQaNewColors.current.color13,
                style = LocalQaNewTypography.current.title3Medium,
            )
            if (terminals.isNotEmpty()) {
                // Each row's click lambda captures its own terminal, so onTerminalClick receives
                // the exact TerminalDevice that was tapped, and the ripple interaction source is
                // remembered per row position.
                terminals.forEachIndexed { index, terminal ->
                    Text(
                        text = terminal.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(LocalQaNewColors.current.color6)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                onClick = { onTerminalClick(terminal) },
                            )
                            .padding(16.dp),
                        color = LocalQaNewColors.current.color13,
                        style = LocalQaNewTypography.current.body1,
                    )
                    // Dividers go only between rows. For three terminals, indices 0 and 1 get a
                    // divider and index 2, the lastIndex, does not, giving two dividers.
                    if (index != terminals.lastIndex) {
                        QaDivider(withPadding = true)
                    }
                }
            } else {
                Text(
                    text = stringResource(R.string.two_can_payment_empty_terminal_list),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalQaNewColors.current.color6)
                        .padding(16.dp),
                    color = LocalQaNewColors.current.color14,
                    style = LocalQaNewTypography.current.body2,
                )
            }
        }
        // The button is always enabled, so the add-terminal action is offered whether or not any
        // terminals exist.
        borderedButton(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            onClick = onAddTerminalClick,
            text = stringResource(R.string.two_can_payment_add_terminal),
            enabled = true,
            style = ButtonStyle.Bordered,
        )
    }
}
