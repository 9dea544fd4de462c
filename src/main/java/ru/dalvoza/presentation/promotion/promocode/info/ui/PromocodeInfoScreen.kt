/*
 * Renders the promocode info sheet from a PromocodeInfoState: an error screen with retry, a
 * loading screen, or the ready content with a title, a description and activate and cancel
 * buttons. Every action comes from callbacks held in the state, so the screen makes no decisions
 * beyond choosing what to draw.
 */
package ru.dalvoza.presentation.promotion.promocode.info.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.R
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromocodeInfoState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonSize
import ru.pridano.design.compose.designsystem.ButtonStyle

@Composable
public fun PromocodeInfoScreen(
    state: PromocodeInfoState,
) {
    // The background Column is drawn for every state. Any subtype other than Error, Ready or
    // Loading leaves it empty.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LocalQaNewColors.current.color6, shape = RectangleShape),
        content = {
            when (state) {
                is PromocodeInfoState.Error -> {
                    ErrorScreen(
                        throwable = state.error,
                        onRetryClick = state.onRetry,
                    )
                }

                is PromocodeInfoState.Ready -> {
                    ReadyState(state)
                }

                is PromocodeInfoState.Loading -> {
                    LoadingScreen()
                }

                else -> {}
            }
        }
    )
}

@Composable
private fun ReadyState(state: PromocodeInfoState.Ready) {
    // The 32.dp bottom padding leaves space under the cancel button at the foot of the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
    ) {
        // The 16.dp horizontal padding applies only to the title and description. Both buttons sit
        // in the outer Column, outside this padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = state.title,
                style = LocalQaNewTypography.current.title3Medium,
                color = LocalQaNewColors.current.color13
            )

            VerticalSpacer(8)

            Text(
                text = state.description,
                style = LocalQaNewTypography.current.body1,
                color = LocalQaNewColors.current.color13
            )

            // Vertical spacing down the sheet: title, 8, description, 40, activate button, 24,
            // cancel button.
            VerticalSpacer(40)
        }

        // Activate calls state.onConfirm, and the cancel button below it calls state.onCancel.
        // Both buttons use the same Primary style and Large size.
        BaseButton(
            style = ButtonStyle.Primary,
            size = ButtonSize.Large,
            text = stringResource(R.string.common_activate),
            onClick = state.onConfirm,
        )

        VerticalSpacer(24)

        BaseButton(
            style = ButtonStyle.Primary,
            size = ButtonSize.Large,
            text = stringResource(R.string.common_cancel),
            onClick = state.onCancel,
        )
    }
}
