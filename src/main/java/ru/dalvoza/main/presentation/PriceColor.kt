/*
 * Resolves a price's text colour from the theme colours read through a composition local. Each
 * variant is a Parcelable singleton, so it can be saved and restored while the colour stays tied
 * to the current theme.
 */
package ru.dalvoza.main.presentation

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.ui.LocalQaNewColors

/**
 * Stores a colour choice rather than a Color value, and resolves it only inside a composable.
 */
sealed interface PriceColor : Parcelable {

    @Composable
    fun resolveColor(): Color

    @Parcelize
    object PrimaryPriceColor : PriceColor {

        @Composable
        override fun resolveColor(): Color {
            // Reads the theme colours of the current composition, so the result follows whatever
            // colours are provided above the caller.
            val colors = LocalQaNewColors.current
            return colors.color13
        }
    }

    @Parcelize
    object SecondaryPriceColor : PriceColor {

        @Composable
        override fun resolveColor(): Color {
            val colors = LocalQaNewColors.current
            return colors.color17
        }
    }

    @Parcelize
    object TertiaryPriceColor : PriceColor {

        @Composable
        override fun resolveColor(): Color {
            val colors = LocalQaNewColors.current
            // Reads the value held by color25State at the time of the call, not a plain colour
            // field.
            return colors.color25State.value
        }
    }

    @Parcelize
    object AccentPriceColor : PriceColor {

        @Composable
        override fun resolveColor(): Color {
            val colors = LocalQaNewColors.current
            // Reads the value held by color27State in the same way as the tertiary variant.
            return colors.color27State.value
        }
    }
}
