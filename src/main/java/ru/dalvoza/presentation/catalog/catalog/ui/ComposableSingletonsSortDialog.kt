package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.runtime.Composable

/**
 * ComposableSingletons for SortDialog.kt
 */
val sortDialogLambda: @Composable () -> Unit = {}
