package ru.pridano.design.compose.designsystem

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The design system's navigation icons that the screens name, drawn with the served Material icons. */
object DesignIcons {
    /** A top bar's navigation (back) icon. */
    fun navigationIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}
