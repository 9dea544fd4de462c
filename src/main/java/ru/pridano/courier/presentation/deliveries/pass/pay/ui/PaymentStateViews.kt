/*
 * Draws the full-screen payment states. Each one centres a column of texts, padded 32dp
 * horizontally, inside a Box that fills the screen. The progress state puts a loader above the
 * texts. The error state adds a bottom-pinned Column with a retry button and an optional
 * change-method button. PaymentTexts draws the title and description, and it leaves out each text
 * together with its spacer when that text is null or empty.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.courier.R
import ru.pridano.design.compose.QaLoader
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle

/**
 * Payment is running: a loader with an optional title and description under it.
 */
@Composable
fun showPaymentInProgress(title: String?, description: String?) {
    // The Box fills the screen so that Alignment.Center in the Column centres it both vertically
    // and horizontally.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The texts start 16dp under the loader when a title is present, or 8dp under it when
            // only a description is present.
            QaLoader()
            PaymentTexts(title, description)
        }
    }
}

/**
 * Payment failed: centred title and description, a retry button and (unless hidden) a button to
 * pick another payment method, both pinned to the bottom.
 */
@Composable
fun showPaymentError(
    title: String,
    description: String,
    onRetryClick: () -> Unit,
    onChangePaymentMethodClick: () -> Unit,
    changePaymentMethodButtonVisible: Boolean = true,
) {
    // This is the same layout as the progress state but without the loader, so the texts sit alone
    // in the centre.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PaymentTexts(title, description)
        }
        // The second Column is aligned to BottomCenter of the same Box, so the buttons stay at the
        // bottom edge whatever the text length.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // Retry always shows and uses the primary style.
            BaseButton(
                text = stringResource(R.string.two_can_payment_retry),
                onClick = onRetryClick,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Primary,
            )
            // The 8dp spacer sits inside the condition, so hiding the second button leaves no gap
            // under retry.
            if (changePaymentMethodButtonVisible) {
                Spacer(Modifier.height(8.dp))
                BaseButton(
                    text = stringResource(R.string.two_can_payment_change_method),
                    onClick = onChangePaymentMethodClick,
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.Secondary,
                )
            }
        }
    }
}

@Composable
private fun PaymentTexts(title: String?, description: String?) {
    // isNullOrEmpty treats null and "" alike, and each spacer lives inside its text's condition.
    // For example, title null with description "x" draws only an 8dp spacer and "x".
    if (!title.isNullOrEmpty()) {
        Spacer(Modifier.height(16.dp))
        // color13 and color14 are the palette slots that PaymentOptionStyles names textPrimary and
        // textSecondary.
        Text(
            text = title,
            color = LocalQaNewColors.current.color13,
            textAlign = TextAlign.Center,
            style = LocalQaNewTypography.current.title3Medium,
        )
    }
    if (!description.isNullOrEmpty()) {
        Spacer(Modifier.height(8.dp))
        Text(
            text = description,
            color = LocalQaNewColors.current.color14,
            textAlign = TextAlign.Center,
            style = LocalQaNewTypography.current.body2,
        )
    }
}
