/*
 * Shows the current add-to-cart warning and cross-fades to the new message whenever the warning
 * value changes, so a switch never snaps abruptly.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartWarning
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.messageType

@Composable
internal fun AnimatedWarningMessage(
    warning: AddToCartWarning,
    modifier: Modifier = Modifier
) {
    AnimatedContent(
        targetState = warning,
        modifier = modifier,
        transitionSpec = { ContentTransform(fadeIn(), fadeOut()) },
        label = "Add to cart dialog warning"
    ) {
        // Uses the lambda's own state rather than the outer warning, so the outgoing content keeps
        // its old message while it fades out.
        warningMessageLambda(it.messageType)
    }
}
