/*
 * Holds four top-bar icon bodies as top-level values, each usable wherever a `@Composable () ->
 * Unit` slot is expected. The four values alternate two drawables. Every one is tinted with color1
 * from LocalQaNewColors, read at composition time. All pass a null content description, which
 * Compose treats as a decorative icon.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.retail.R

/**
 * ComposableSingletons for CatalogScreen.kt
 */
val iconLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_catalog_top_bar_primary),
        contentDescription = null,
        tint = LocalQaNewColors.current.color1,
    )
}

/**
 * Draws ic_catalog_top_bar_secondary with the same tint as iconLambda1.
 */
val iconLambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_catalog_top_bar_secondary),
        contentDescription = null,
        tint = LocalQaNewColors.current.color1,
    )
}

/**
 * Draws the same primary drawable with the same tint as iconLambda1. As a separate value, it is a
 * distinct lambda instance with identical output.
 */
val iconLambda3: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_catalog_top_bar_primary),
        contentDescription = null,
        tint = LocalQaNewColors.current.color1,
    )
}

/**
 * Repeats iconLambda2 exactly. The tint follows LocalQaNewColors.current each time it is composed.
 */
val iconLambda4: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_catalog_top_bar_secondary),
        contentDescription = null,
        tint = LocalQaNewColors.current.color1,
    )
}
