/*
 * Shows the screen seen after a PIN has been set: a check image, a heading, a centred explanation
 * and a full-width primary button. The screen holds no state of its own, and the button passes its
 * click straight to state.onEnter, so the caller decides what happens next.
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
import ru.dalvoza.secure.R
import ru.dalvoza.secure.presentation.ScreenState
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

@Composable
fun PinSuccessStateScreen(
    state: ScreenState.SecureAuthState.SuccessPinSetup,
    modifier: Modifier = Modifier,
) {
    // Padding is applied to the sides and bottom only, with none at the top. fillMaxSize gives the
    // weighted spacers free height to share.
    Column(
        modifier = modifier.fillMaxSize().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Pushes the message to the vertical centre and the button to the bottom
        Spacer(Modifier.weight(1f))

        Image(
            painterResource(R.drawable.check_good),
            "",
            Modifier.size(72.dp)
        )

        VerticalSpacer(32)

        Text(
            stringResource(R.string.you_use_the_pin_code_successfully),
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.title2SemiBold,
        )

        VerticalSpacer(8)

        // TextAlign.Center centres the wrapped lines inside the text. The column's alignment only
        // centres the text block as a whole.
        Text(
            stringResource(R.string.in_the_future_you_can_use_this_code_to_enter_dalvoza_connect),
            color = LocalQaNewColors.current.color14,
            style = LocalQaNewTypography.current.body1,
            textAlign = TextAlign.Center,
        )

        // This spacer has the same weight as the first one, so the leftover height splits evenly
        // above the image and below the second text.
        Spacer(Modifier.weight(1f))

        BaseButton(
            style = ButtonStyle.Primary,
            size = ButtonSize.Large,
            onClick = state.onEnter,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.enable),
        )
    }
}
