package ru.pridano.design.compose.designsystem.summary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonShape
import ru.pridano.design.compose.designsystem.ButtonStyle

/** The order button over the screen: "[text] · [title]". */
@Composable
fun SummaryButton(title: String, text: String, onClick: () -> Unit, enabled: Boolean) =
    BaseButton(ButtonStyle.Primary, ButtonShape.Default, enabled, Modifier.fillMaxWidth(), text, title, onClick)
