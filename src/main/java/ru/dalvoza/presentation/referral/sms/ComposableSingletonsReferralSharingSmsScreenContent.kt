/*
 * Holds composable pieces of the referral SMS screen as top-level values: a top bar title, a phone
 * field label and a description body. Colours and typography come from the theme's composition
 * locals.
 */
package ru.dalvoza.presentation.referral.sms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.retail.R

/**
 * Uses the same title string and layout as regScreenDefLambda.
 */
val smsHintLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.referral_sms_top_bar_title),
        modifier = Modifier.padding(end = 32.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Styled with the theme's caption text.
 */
val smsLabelLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.referral_sms_phone_label),
        color = LocalQaNewColors.current.color14,
        style = LocalQaNewTypography.current.caption1
    )
}

/**
 * Wrapped in a Column, so more text can be stacked under the description.
 */
val smsBodyLambda: @Composable () -> Unit = {
    Column {
        Text(
            text = stringResource(R.string.referral_sms_description),
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body1
        )
    }
}
