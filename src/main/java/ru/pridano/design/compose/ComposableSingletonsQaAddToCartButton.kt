/*
 * Keeps one shared add-to-cart icon lambda that can be used as the content of an
 * AnimatedVisibility block.
 */
package ru.pridano.design.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * A null content description treats the icon as decorative, and the tint is read from
 * LocalQaNewColors.
 */
val addToCartButtonLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
            painter = painterResource(id = R.drawable.ic_product_add_to_cart),
            null,
            tint = LocalQaNewColors.current.color21
    )
}
