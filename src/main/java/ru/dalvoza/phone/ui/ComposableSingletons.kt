package ru.dalvoza.phone.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A top-level value, so every caller shares this one lambda instance.
 */
val composableTitle: @Composable () -> Unit = {
	Text(stringResource(2131952121))
}
