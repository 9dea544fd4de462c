package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import ru.dalvoza.presentation.ui.LocalQaNewColors
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Empty vertical gap of the given height in a Column.
 */
@Composable
fun VerticalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

/**
 * The same gap with the height given as a number of dp.
 */
@Composable
fun VerticalSpacer(height: Int) {
    VerticalSpacer(height.dp)
}

/**
 * Empty horizontal gap of the given width in a Row.
 */
@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/**
 * The same gap with the width given as a number of dp.
 */
@Composable
fun HorizontalSpacer(width: Int) {
    HorizontalSpacer(width.dp)
}

/** A full-width gap of the given height in the cards' colour. */
@Composable
fun ColoredSpacer(height: Dp) {
    Spacer(modifier = Modifier.fillMaxWidth().height(height).background(LocalQaNewColors.current.color6))
}
