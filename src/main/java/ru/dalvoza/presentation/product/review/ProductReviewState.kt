package ru.dalvoza.presentation.product.review

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.QaTheme

/** What the card's review block shows; [ProductReviewView] starts [Initial] (no reviews read yet). */
sealed interface ProductReviewState {
    data object Initial : ProductReviewState
}

/** The review block: the "all reviews" button, with the review icon, when [shouldShowButton]. */
@Composable
fun ProductReviewViewContent(
    state: ProductReviewState,
    shouldShowButton: Boolean,
    onShowAllReviewsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (!shouldShowButton) return
    TextButton(onClick = onShowAllReviewsClick, modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ComposableSingletons.ProductReviewViewKt.reviewIconLambda()
            Spacer(Modifier.width(8.dp))
            Text(stringResource(ru.dalvoza.retail.R.string.product_reviews_all), color = QaTheme.colors.iconTint)
        }
    }
}

/** The layout editor's picture of the block. */
@Composable
fun ProductReviewPreview() = QaTheme {
    ProductReviewViewContent(ProductReviewState.Initial, shouldShowButton = true, onShowAllReviewsClick = {})
}
