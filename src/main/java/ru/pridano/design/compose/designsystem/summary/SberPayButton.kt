package ru.pridano.design.compose.designsystem.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.di10.ClickActionListener
import spay.sdk.view.SPayButton

/** The bank SDK's pay button in the summary: a tap runs [onClick] while [isEnable]. */
@Composable
fun SberPayButton(buttonModifier: Modifier, isEnable: Boolean, onClick: () -> Unit) {
    AndroidView(
        factory = { context -> SPayButton(context).apply { setOnClickListener(ClickActionListener(this, 3)) } },
        modifier = buttonModifier,
        update = { button ->
            button.isEnabled = isEnable
            button.onPayClick = onClick
        },
    )
}
