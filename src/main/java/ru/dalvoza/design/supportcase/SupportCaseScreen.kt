/*
 * Draws the body of the support-case sheet as a padded column that switches on ScreenState. It
 * shows a fixed-height loading view, an error view with retry, or a ready view with the case id
 * and one button. Every callback comes from the state object, so the screen keeps no state of its
 * own and only reflects what the view model emits.
 */
package ru.dalvoza.design.supportcase

import ru.dalvoza.design.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.design.supportcase.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.designsystem.BaseButton as styledButton

@Composable
internal fun SupportCaseScreen(
    state: ScreenState,
    modifier: Modifier = Modifier,
) {
    // The 16 dp padding comes before the caller's modifier, so a fillMaxSize passed in fills the
    // space inside the padding.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .then(modifier),
    ) {
        when (state) {
            // Gives the loading view a fixed 100 dp height inside the sheet.
            ScreenState.Loading -> LoadingScreen(
                modifier = Modifier.height(100.dp),
            )

            is ScreenState.Error -> ErrorScreen(
                throwable = state.error,
                onRetryClick = state.onRetryClick,
            )

            is ScreenState.Ready -> ReadyState(state = state)

            else -> Unit
        }
    }
}

@Composable
@Suppress("ktlint:compose:modifier-missing-check")
private fun ReadyState(
    state: ScreenState.Ready,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // The texts run from heading to caption to the raw case id, with 16, 2 and 32 dp spacers
        // in between.
        Text(
            text = stringResource(R.string.core_error_screen_support_case),
            style = LocalQaNewTypography.current.body1,
            color = LocalQaNewColors.current.color13,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(R.string.core_error_screen_contact_support_center),
            style = LocalQaNewTypography.current.caption2,
            color = LocalQaNewColors.current.color14,
        )

        Spacer(Modifier.height(2.dp))

        // Shows the case id exactly as the Ready state carries it, with no formatting.
        Text(
            text = state.supportCaseId,
            style = LocalQaNewTypography.current.body1Medium,
            color = LocalQaNewColors.current.color13,
        )

        Spacer(Modifier.height(32.dp))

        // The click goes to state.onShareClick, so what the button does is decided by whoever
        // builds the Ready state.
        styledButton(
            text = stringResource(R.string.core_error_screen_copy_support_case),
            modifier = Modifier.fillMaxWidth(),
            onClick = state.onShareClick,
        )
    }
}
