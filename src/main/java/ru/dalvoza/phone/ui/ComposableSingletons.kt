/*
 * Holds a composable lambda that shows the edit-phone screen title, read from a string resource.
 */
package ru.dalvoza.phone.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.retail.R

val composableTitle: @Composable () -> Unit = {
	Text(stringResource(R.string.edit_phone_screen_title))
}
