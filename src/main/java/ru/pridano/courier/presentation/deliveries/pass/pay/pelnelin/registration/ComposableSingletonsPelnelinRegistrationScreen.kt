/*
 * Declares the composable title for the PelneLin registration screen, taking its text from string
 * resources and its colour and type style from the current theme locals.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.retail.R

internal val pelnelinRegistrationScreenTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.pelnelin_registration_title),
        color = LocalQaNewColors.current.color13,
        style = LocalQaNewTypography.current.title3Medium
    )
}
