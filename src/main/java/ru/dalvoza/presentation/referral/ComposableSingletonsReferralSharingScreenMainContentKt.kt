/*
 * Holds two decorative composable icons, a no-content icon and a clock icon, each with no content
 * description and tinted with color24 from LocalQaNewColors.
 */
package ru.dalvoza.presentation.referral

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalQaNewColors

internal val firstIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_no_content),
        contentDescription = null,
        tint = LocalQaNewColors.current.color24,
    )
}

internal val secondIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_clock),
        contentDescription = null,
        tint = LocalQaNewColors.current.color24,
    )
}
