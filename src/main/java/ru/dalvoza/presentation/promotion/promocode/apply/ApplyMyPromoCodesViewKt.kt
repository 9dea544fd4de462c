/*
 * Draws the promo-code form: a code field, an apply button and, for signed-out users, a sign-in
 * prompt. MainScreen gets all its state and callbacks from its caller and keeps only its own focus
 * requester, so it redraws purely from what it is given. NoAuthTille is placed under the form only
 * when isAuth is false, and its button calls whatever goToAuth was passed in.
 */
@file:JvmName("ApplyMyPromoCodesViewKt")

package ru.dalvoza.presentation.promotion.promocode.apply

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.TextFieldState as DeliveryAddressRef
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.dalvoza.presentation.promotion.promocode.apply.spacer
import ru.dalvoza.presentation.promotion.promocode.apply.verticalSpacer

@Composable
@Suppress("LongParameterList")
fun MainScreen(
    applyClick: () -> Unit,
    goToAuth: () -> Unit,
    isAuth: Boolean,
    errorText: String?,
    textFieldState: DeliveryAddressRef
) {

    // Remembered so the same requester survives recomposition; it is also the key of the effect
    // below.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus the code field and open the keyboard when the screen appears
    LaunchedEffect(focusRequester) {
        // Because the key is a remembered object, the effect runs once when the screen enters
        // composition, after the field's modifier has attached the field to this requester.
        focusRequester.requestFocus()
        // If no keyboard controller is available, focus is still requested but the keyboard is not
        // opened.
        keyboardController?.show()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        verticalSpacer(16f)
        // A null errorText is passed straight through, which is how editing the code hides a
        // previous error.
        BaseTextFieldWithState(
            modifier = Modifier
                .fillMaxWidth(1f)
                .focusRequester(focusRequester),
            textFieldState = textFieldState,
            label = stringResource(id = R.string.promocode),
            errorText = errorText
        )
        verticalSpacer(16f)
        BaseButton(
            style = ButtonStyle.Secondary,
            size = ButtonSize.Large,
            onClick = applyClick,
            text = stringResource(id = R.string.promocode_apply),
            modifier = Modifier.fillMaxWidth()
        )
        // Signed-in users see only the field and the button; the prompt appears only when isAuth
        // is false.
        if (!isAuth) {
            NoAuthTille(onClick = goToAuth)
        }
    }
}

@Composable
fun NoAuthTille(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
    ) {
        // Three spacers sit between the apply button and the prompt text.
        verticalSpacer(24f)
        spacer(24f)
        verticalSpacer(40f)
        Column(
            modifier = Modifier
        ) {
            Text(
                text = stringResource(id = R.string.promocode_no_auth_2),
                modifier = Modifier.fillMaxWidth(1f),
                textAlign = TextAlign.Center,
                style = LocalQaNewTypography.current.body1,
                color = LocalQaNewColors.current.color13
            )
            verticalSpacer(space = 8f)
            Text(
                text = stringResource(id = R.string.promocode_no_auth),
                modifier = Modifier.fillMaxWidth(1f),
                textAlign = TextAlign.Center,
                style = LocalQaNewTypography.current.caption1,
                color = LocalQaNewColors.current.color15
            )
            verticalSpacer(space = 24f)
            // Tapping this runs the onClick given by MainScreen, which is its goToAuth callback.
            BaseButton(
                style = ButtonStyle.Primary,
                size = ButtonSize.Large,
                onClick = onClick,
                text = stringResource(id = R.string.go_to_auth),
                modifier = Modifier.fillMaxWidth(1f)
            )
            verticalSpacer(space = 24f)
        }
    }
}
