/*
 * Renders the payment screen's header: a fixed title, a sentence whose trailing part is a tappable
 * link, and a list of cart item rows. ProductItemsContent builds the sentence with the two
 * AnnotatedString.Builder extensions, which must run in a composable scope because they read
 * resource strings and theme colors. The clickable part carries a string annotation whose tag must
 * equal the one queried in onClick, and a tap there calls onTitleTextClick.
 */
package ru.dalvoza.order.payment.new_screen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.order.R as OrdersRes
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.cart.BaseItemRow
import ru.pridano.design.compose.designsystem.cart.CartItemState

@Composable
internal fun ProductItemsContent(
    clickableTitleText: String,
    productItems: ImmutableList<CartItemState>,
    onTitleTextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The normal section ends with a space, so appending it first separates it from the
        // clickable text.
        val text = buildAnnotatedString {
            appendNormalTextSection()
            appendClickableTextSection(
                annotationTag = "",
                clickableText = clickableTitleText,
            )
        }
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            VerticalSpacer(24.dp)
            Text(
                text = stringResource(OrdersRes.string.payment_screen_title),
                style = LocalQaNewTypography.current.title2SemiBold,
                color = LocalQaNewColors.current.color13
            )
            VerticalSpacer(10.dp)
            ClickableText(
                text = text,
                style = LocalQaNewTypography.current.body2,
                onClick = { offset ->
                    // Only annotations pushed with the empty tag are considered
                    text.getStringAnnotations(tag = "", start = offset, end = offset).firstOrNull()
                        ?.let {
                            // Only the "back_to_cart" value pushed by appendClickableTextSection
                            // fires the callback; taps outside the annotated range find no
                            // annotation and do nothing.
                            when (it.item) {
                                "back_to_cart" -> onTitleTextClick()
                            }
                        }
                }
            )
            VerticalSpacer(16.dp)
            // Rows sit 16dp apart; an empty list draws nothing between the surrounding spacers.
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                productItems.forEach { productItem ->
                    BaseItemRow(productItem = productItem)
                }
            }
            VerticalSpacer(16.dp)
        }
    }
}

@Composable
internal fun AnnotatedString.Builder.appendNormalTextSection() {
    withStyle(
        SpanStyle(
            color = LocalQaNewColors.current.color14,
        ),
    ) {
        append(stringResource(OrdersRes.string.title_normal_text))
        append(" ")
    }
}

@Composable
internal fun AnnotatedString.Builder.appendClickableTextSection(
    annotationTag: String,
    clickableText: String,
) {
    // The annotation covers exactly the characters appended before pop, so only the clickable
    // text's range reports it.
    pushStringAnnotation(annotationTag, "back_to_cart")
    withStyle(
        SpanStyle(
            color = LocalQaNewColors.current.color1,
        ),
    ) {
        append(clickableText)
    }
    // Closes the annotation; without it, text appended later would also be tappable.
    pop()
}
