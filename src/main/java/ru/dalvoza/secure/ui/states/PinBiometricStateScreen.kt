/*
 * Renders the biometric opt-in step as a stateless column. A fingerprint icon, a title and an
 * explanation sit centred in the free height, and two full-width buttons are pinned to the bottom.
 * Both buttons pass clicks straight to the AskBiometricPinSetup state's allow and decline
 * callbacks. Colours and text styles are read from composition locals, so the screen follows
 * whichever theme is provided.
 */
package ru.dalvoza.secure.ui.states

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.secure.presentation.ScreenState.SecureAuthState
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

@Composable
internal fun BiometricStateScreen(
    state: SecureAuthState.AskBiometricPinSetup,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // This spacer and the one above the buttons both have weight 1f. They split the leftover
    // height equally, which keeps the icon and texts vertically centred above the buttons.
    Spacer(modifier = Modifier.weight(1f))
    Image(
        painter = painterResource(ru.dalvoza.design.R.drawable.ic_32_filled_fingerprint),
        contentDescription = "",
        modifier = Modifier.size(72.dp)
    )
    VerticalSpacer(32.dp)
    Text(
        text = stringResource(id = ru.dalvoza.design.R.string.qacs_1_106),
        color = LocalQaNewColors.current.color13,
        style = LocalQaNewTypography.current.title2SemiBold
    )
    VerticalSpacer(8.dp)
    // Only this body text is centre-aligned. A title that wraps to several lines keeps default
    // line alignment, though its box is still centred by horizontalAlignment.
    Text(
        text = stringResource(id = ru.dalvoza.design.R.string.qacs_1_103),
        color = LocalQaNewColors.current.color14,
        style = LocalQaNewTypography.current.body1,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.weight(1f))
    // fillMaxWidth makes each button span the full width inside the 16.dp side padding, so the
    // column's horizontal centring has no effect on it.
    BaseButton(
        style = ButtonStyle.Primary,
        size = ButtonSize.Large,
        onClick = state.onAllowBiometric,
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = ru.dalvoza.design.R.string.qacs_1_72)
    )
    VerticalSpacer(8.dp)
    // The decline action uses the secondary style and sits 8.dp below the primary allow button.
    BaseButton(
        style = ButtonStyle.Secondary,
        size = ButtonSize.Large,
        onClick = state.onDeclineBiometric,
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = ru.dalvoza.design.R.string.qacs_1_71)
    )
}
