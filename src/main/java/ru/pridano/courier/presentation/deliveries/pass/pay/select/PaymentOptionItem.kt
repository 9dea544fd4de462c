/*
 * Draws one selectable payment option as a row: the caller's icon, a 16dp gap, then a column with
 * the title and optional description and error lines. The item is clickable only while active is
 * true. Colours and text styles come from the QaNew composition locals at the call site.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.select

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * The Material Surface overload that takes onClick is experimental, so the opt-in is needed to
 * call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentOptionItem(
    icon: @Composable () -> Unit,
    active: Boolean,
    title: String,
    description: String?,
    error: String?,
    onClick: () -> Unit,
) {
    // When active is false the surface is disabled and ignores taps, but the error line still
    // shows.
    Surface(
        onClick = onClick,
        enabled = active,
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn at whatever size it sets, and that size decides how much width the
            // text column gets.
            icon()
            Spacer(Modifier.width(16.dp))
            // Fills the width left after the icon and the gap, so long text wraps inside the row.
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = title,
                    color = LocalQaNewColors.current
                        .textPrimary,
                    style = LocalQaNewTypography.current
                        .body,
                )

                // A null description drops both the text and its 4dp spacer. An empty string still
                // adds the spacer and an empty line.
                description?.let {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = it,
                        color = LocalQaNewColors.current
                            .textSecondary,
                        style = LocalQaNewTypography.current
                            .caption,
                    )
                }

                // When both are present, the error line sits under the description, each with its
                // own 4dp spacer.
                error?.let {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = it,
                        color = LocalQaNewColors.current
                            .textError,
                        style = LocalQaNewTypography.current
                            .caption,
                    )
                }

            }
        }
    }
}
