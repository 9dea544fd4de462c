/*
 * Holds a single composable top bar title for the referral SMS registration screen: one line of
 * text that is ellipsized when too long.
 */
package ru.dalvoza.presentation.referral.sms

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.retail.R

/**
 * The end padding keeps the title clear of items at the bar's end.
 */
val regScreenDefLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.referral_sms_top_bar_title),
        modifier = Modifier.padding(end = 32.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
