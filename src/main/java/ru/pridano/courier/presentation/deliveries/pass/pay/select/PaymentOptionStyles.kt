package ru.pridano.courier.presentation.deliveries.pass.pay.select

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewTypography

// Role names used by the payment option rows, mapped onto the numbered palette
// (13-16 text colours, 26 error; see lightQaNewColors) and the typography scale.

internal val QaNewColors.textPrimary: Color get() = color13

internal val QaNewColors.textSecondary: Color get() = color14

internal val QaNewColors.textError: Color get() = color26

internal val QaNewTypography.body: TextStyle get() = body1

internal val QaNewTypography.caption: TextStyle get() = caption1
