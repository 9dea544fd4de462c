/*
 * Draws the small drag handle of a bottom sheet: a 32×4 dp bar with 2 dp rounded corners in the
 * theme's color1 at 40% opacity, with 16 dp above and 20 dp below. The caller's modifier is
 * applied outermost, and the color is drawn after the padding and size, so it covers only the bar.
 */
package ru.dalvoza.design.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors

@Composable
fun BottomSheetPin(
    modifier: Modifier = Modifier
) {
    Spacer(
        modifier = modifier
            .padding(top = 16.dp, bottom = 20.dp)
            .width(32.dp)
            .height(4.dp)
            .background(
                color = LocalQaNewColors.current.color1.copy(alpha = 0.4f),
                shape = RoundedCornerShape(2.dp),
            )
    )
}
