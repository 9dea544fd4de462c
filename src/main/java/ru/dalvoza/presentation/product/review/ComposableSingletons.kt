/*
 * Holds one shared composable lambda that draws the review icon, tinted with the theme's icon
 * colour, as a field created once on the object.
 */
package ru.dalvoza.presentation.product.review

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.QaTheme

internal object ComposableSingletons {
    internal object ProductReviewViewKt {
        /**
         * The icon has no content description, so accessibility services treat it as decorative.
         */
        @JvmField
        val reviewIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_aksy_16_review),
                contentDescription = null,
                tint = QaTheme
                    .colors
                    .iconTint,
            )
        }
    }
}
