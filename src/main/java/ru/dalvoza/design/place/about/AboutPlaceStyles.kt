package ru.dalvoza.design.place.about

import androidx.compose.ui.graphics.Color
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.QaNewTypography

// The sheet's text and icon colours and text styles under their role names.

internal val QaNewColors.textPrimary: Color get() = color13

internal val QaNewColors.textSecondary: Color get() = color14

internal val QaNewColors.iconSecondary: Color get() = color14

internal val QaNewTypography.headline get() = title2SemiBold

internal val QaNewTypography.subtitle get() = body2

internal val QaNewTypography.body get() = body1
