/*
 * Declares a composable lazy-list item lambda that adds a 48 vertical spacer.
 */
package ru.dalvoza.presentation.shops.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.pridano.design.compose.VerticalSpacer

val composableLambda: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(48)
}
