/*
 * Holds a composable lambda that emits no UI when invoked.
 */
package ru.dalvoza.main.ui

import androidx.compose.runtime.Composable

val datePickerLambda: @Composable () -> Unit = {}
