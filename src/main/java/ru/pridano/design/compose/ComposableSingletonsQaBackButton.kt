/*
 * Holds a shared back-arrow icon lambda, tinted with color1 read from LocalQaNewColors at
 * composition time.
 */
package ru.pridano.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors

val backButtonLambda: @Composable () -> Unit = {
    Icon(
            painter = painterResource(id = R.drawable.qan_ic_arrow_back_24px),
            null,
            tint = LocalQaNewColors.current.color1
    )
}
