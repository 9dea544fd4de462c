/*
 * Lets the product review composable sit in a classic Android view hierarchy or XML layout. Its
 * properties are backed by Compose state, so setting them from view code triggers recomposition of
 * Content, which passes the current values to ProductReviewViewContent.
 */
package ru.dalvoza.presentation.product.review

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

class ProductReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs, 0) {

    var state: ProductReviewState by mutableStateOf(ProductReviewState.Initial)
    var shouldShowButton: Boolean by mutableStateOf(false)
    /**
     * The default is an empty lambda, so a click before a handler is assigned does nothing.
     */
    var onShowAllReviewsClick: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        // The layout editor only gets a static preview
        if (isInEditMode) {
            ProductReviewPreview()
            return
        }

        ProductReviewViewContent(
            state = state,
            shouldShowButton = shouldShowButton,
            onShowAllReviewsClick = onShowAllReviewsClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
