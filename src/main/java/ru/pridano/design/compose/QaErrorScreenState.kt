/*
 * Renders the design system's error states. The throwable overload shows a generic localized
 * message and a retry button. It can also show a support button that hands the throwable to
 * ViewStateSwitcherFactory.onSupportCaseButtonClick. In inspection mode, tapping the message swaps
 * it for the throwable's own message and copies the stack trace to the clipboard. The other
 * overload only lays out caller-supplied title and description texts. Both default to a full-size
 * background from LocalQaNewColors, and that background is dropped whenever a caller passes its
 * own modifier.
 */
package ru.pridano.design.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle

/**
 * Error screen driven by a throwable; onRetryClick goes straight to the retry button, so all retry
 * logic lives with the caller.
 */
@Composable
fun QaErrorScreenState(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(LocalQaNewColors.current.color4, RectangleShape),
    throwable: Throwable,
    onRetryClick: () -> Unit
) {
    // This state is remembered per composition and nothing sets it back to false, so once the
    // message is tapped it keeps showing the throwable's message until this call leaves the
    // composition.
    val showErrorMessage = remember { mutableStateOf(false) }
    val isInspectionMode = LocalInspectionMode.current
    // Outside inspection mode the debug actions stay disabled.
    val isComposeRuntime = LocalInspectionMode.current
    val context = LocalContext.current
    val clickableModifier: Modifier
    // Both flags read LocalInspectionMode, so this branch runs only when that local is true. A
    // click then shows the raw message, prints the stack trace, copies it as plain text labelled
    // Error Stack and shows a short toast.
    when {
        isInspectionMode || isComposeRuntime -> {
            val interactionSource = remember { MutableInteractionSource() }
            // If the system service is not a ClipboardManager, the safe cast yields null and the
            // copy is skipped, but the toast is still shown.
            clickableModifier =
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        showErrorMessage.value = true
                        throwable.printStackTrace()
                        val stackTrace = throwable.stackTraceToString()
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE)
                                as? ClipboardManager
                        val clip = ClipData.newPlainText("Error Stack", stackTrace)
                        clipboard?.setPrimaryClip(clip)
                        Toast
                            .makeText(
                                context,
                                "Error info copied!",
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }
                )
        }
        else -> {
            // An empty Modifier, so the then call on the message text adds no click handling.
            clickableModifier = Modifier
        }
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Spacer(Modifier.height(10.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .then(clickableModifier),
            text = if (showErrorMessage.value) {
                // A throwable with a null message yields an empty line of text.
                throwable.message ?: ""
            } else {
                stringResource(R.string.qa_error_message)
            },
            color = LocalQaNewColors.current.color14,
            style = LocalQaNewTypography.current.body2,
            textAlign = TextAlign.Center
        )

        // The retry button is always shown, unlike the support button below it.
        BaseButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            style = ButtonStyle.Tertiary,
            text = stringResource(R.string.qa_error_retry),
            enabled = true,
            onClick = onRetryClick
        )

        Spacer(Modifier.height(16.dp))
        // The support button also appears outside inspection mode whenever
        // ViewStateSwitcherFactory.showSupportCase is true. Its click passes the same throwable to
        // ViewStateSwitcherFactory.onSupportCaseButtonClick.
        if (isInspectionMode || ViewStateSwitcherFactory.showSupportCase || isComposeRuntime) {
            BaseButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                style = ButtonStyle.Tertiary,
                text = stringResource(R.string.qa_error_send),
                enabled = true,
                onClick = {
                    ViewStateSwitcherFactory.onSupportCaseButtonClick.invoke(
                        throwable
                    )
                })
        }
    }
}

/**
 * An error screen with its own [title] and [description] texts and no retry.
 */
@Composable
fun QaErrorScreenState(
    title: String,
    description: String,
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(LocalQaNewColors.current.color4, RectangleShape),
) {
    // Title and description share the body2 style but take color13 and color14 respectively, with
    // an 8dp gap between them.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = title,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body2,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = description,
            color = LocalQaNewColors.current.color14,
            style = LocalQaNewTypography.current.body2,
            textAlign = TextAlign.Center
        )
    }
}
