/*
 * Renders one cart or order product as a row: an optional 64 dp image, then a column of texts
 * resolved from the CartItemState. The row's alpha fades the whole line, and a tap anywhere on it
 * calls onClick. availableCount is not read here.
 */
package ru.pridano.design.compose.designsystem.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/** A product line: its image, then the name, article, count and size, prices, discount and bonuses. */
@Composable
fun BaseItemRow(
    productItem: CartItemState,
    modifier: Modifier = Modifier,
) {
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    // alpha wraps everything after it, so 0.5 draws the image, the texts and the tap ripple at
    // half opacity.
    Row(modifier = modifier.fillMaxWidth().alpha(productItem.alpha).clickable(onClick = productItem.onClick)) {
        // Without an image URL the texts start at the row's edge, because the 12 dp gap is added
        // only together with the image.
        productItem.imageUrl?.let { url ->
            GlideImage(
                imageModel = { url },
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                modifier = Modifier.size(64.dp),
            )
            Spacer(Modifier.width(12.dp))
        }
        // weight(1f) gives the text column all the width the image leaves.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = productItem.name, style = typography.body1Medium, color = colors.color13)
            productItem.article?.let { Text(text = it.resolve(), style = typography.caption1, color = colors.color14) }
            // Size and count are joined with " · ": size "M" and count 2 give "M · 2 шт.", and a
            // null size gives just "2 шт.".
            val quantity = listOfNotNull(productItem.size, "${productItem.count} шт.").joinToString(" · ")
            Text(text = quantity, style = typography.caption1, color = colors.color14)
            Row {
                Text(text = productItem.price.resolve(), style = typography.body1SemiBold, color = colors.color13)
                // The struck-through old price follows the price, 8 dp away, only when oldPrice is
                // non-null.
                productItem.oldPrice?.let {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = it.resolve(),
                        style = typography.caption1.copy(textDecoration = TextDecoration.LineThrough),
                        color = colors.color14,
                    )
                }
            }
            // The promo line uses color1 and the bonuses line color14, and each appears only when
            // its text is present.
            productItem.promoText?.let { Text(text = it.resolve(), style = typography.caption1, color = colors.color1) }
            productItem.bonusesText?.let { Text(text = it.resolve(), style = typography.caption1, color = colors.color14) }
        }
    }
}
