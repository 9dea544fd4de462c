/*
 * Draws a row of maxRating star icons, each tinted by whether its position falls within the
 * rating.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.R
import ru.pridano.design.compose.HorizontalSpacer

@Composable
fun RatingView(rating: Float, maxRating: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        // Star i+1 gets color33 only when i+1 <= rating. So 3.5 of 5 gives three color33 stars and
        // two color34 stars. A 4 dp spacer follows every star, including the last, and a maxRating
        // of zero or less draws nothing.
        repeat(maxRating) { i ->
            val tint = if (i + 1 <= rating) LocalQaNewColors.current.color33State.value else LocalQaNewColors.current.color34State.value

            Icon(
                painter = painterResource(id = R.drawable.icon_star),
                contentDescription = null,
                modifier = Modifier
                .size(24.dp),
                tint = tint
            )
            HorizontalSpacer(4)
        }
    }
}
