/*
 * Lays out a product's summary as one column. Colors and typography come from the theme's
 * composition locals, and each optional part is emitted only when its data is present, so a
 * missing part leaves no empty gap.
 */
package ru.dalvoza.presentation.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * This formatter is a top-level value created once, so every recomposition of every summary reuses
 * it instead of allocating a new one.
 */
private val summaryFormatter = ViewFormatter()

/**
 * A product's first photo, title, article, price (with the old price crossed out when it is
 * higher) and description. A price of 0.0 means "on request" and is not shown.
 */
@Composable
fun ProductSummary(product: Product, modifier: Modifier = Modifier) {
    // The theme is read once at the top, so every text in the column uses the colors and
    // typography provided by the enclosing composition.
    val colors = LocalQaNewColors.current
    val typography = LocalQaNewTypography.current
    Column(modifier = modifier) {
        // With an empty photo list the image is skipped and the title becomes the first row. The
        // 1:1 aspect ratio with Fit scaling keeps a square slot, so non-square photos are
        // letterboxed inside it.
        product.photos.firstOrNull()?.let { photo ->
            GlideImage(
                imageModel = { photo },
                imageOptions = ImageOptions(contentScale = ContentScale.Fit),
                modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            )
        }
        Text(
            text = product.title,
            color = colors.color13,
            style = typography.title2SemiBold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        if (product.article.isNotEmpty()) {
            Text(
                text = product.article,
                color = colors.color14,
                style = typography.body2,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        if (product.price != 0.0) {
            Text(
                text = summaryFormatter.formatPrice(product.price),
                color = colors.color13,
                style = typography.title2SemiBold,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // This check runs only inside the nonzero branch, so an old price never appears
            // without a current one. For example, price 90.0 with oldPrice 120.0 shows both, while
            // an oldPrice of 90.0 or lower shows just 90.0.
            if (product.oldPrice > product.price) {
                Text(
                    text = summaryFormatter.formatPrice(product.oldPrice),
                    color = colors.color14,
                    style = typography.body2,
                    textDecoration = TextDecoration.LineThrough,
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
        // A null, empty or whitespace-only description is skipped.
        product.description?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                color = colors.color13,
                style = typography.body2,
                modifier = Modifier.padding(16.dp),
            )
        }
    }
}
