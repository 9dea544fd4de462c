/*
 * Defines a composable lambda that draws the ic_arrow_top_small_24 drawable, tinted with color1
 * from LocalQaNewColors.
 */
package ru.dalvoza.cart.promocodes

import ru.dalvoza.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * contentDescription is null, so accessibility services treat this icon as decorative.
 */
internal val PromocodesContentIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_top_small_24),
        contentDescription = null,
        tint = LocalQaNewColors.current.color1
    )
}
