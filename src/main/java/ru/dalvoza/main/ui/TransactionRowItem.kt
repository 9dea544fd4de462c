/*
 * Draws one clickable transaction row: a 64 dp image with an optional task badge over its top-left
 * corner, a middle column with a colored type tag, the product name and an optional description,
 * and a right column with the price and, for history prices, an arrow. A tap anywhere in the row
 * calls state.onTransactionClick. Colors and typography come from the LocalQaNew composition
 * locals.
 */
package ru.dalvoza.main.ui

import ru.pridano.design.compose.VerticalSpacer

import ru.dalvoza.main.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.skydoves.landscapist.glide.GlideImage

import ru.dalvoza.main.presentation.TransactionRowItemState
import ru.dalvoza.main.presentation.TransactionRowItemTag
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

@Composable
fun TransactionRowItem(
    state: TransactionRowItemState,
    modifier: Modifier = Modifier,
) {
    // clickable wraps the whole Column, so the 16 dp spacers above and below are also part of the
    // tap area.
    Column(
        modifier = modifier.clickable(
            onClick = state.onTransactionClick
        ),
    ) {
        VerticalSpacer(16.dp)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(64.dp),
            ) {
                // previewPlaceholder is used only in Compose previews. failure = {} draws nothing
                // when loading fails, which leaves an empty box, but the fixed 64 dp Box keeps the
                // row's layout unchanged.
                GlideImage(
                    imageModel = { state.imageUrl },
                    previewPlaceholder = R.drawable.bg_placeholder,
                    failure = {}
                )
                // The badge is drawn after the image, so it sits on top. The -6 dp offset moves it
                // past the box corner without changing layout, and its drawn size is 16 + 2 × 3 =
                // 22 dp.
                state.taskIconRes?.let { iconResId ->
                    Icon(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .offset(x = (-6).dp, y = (-6).dp)
                            .background(LocalQaNewColors.current.color18, RoundedCornerShape(40.dp))
                            .padding(3.dp)
                            .size(16.dp),
                        tint = LocalQaNewColors.current.color21,
                    )
                }
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // As an expression this when must cover every tag value, so a new tag will not
                // compile until it gets a branch with its label and fixed background color here.
                val (tagText, tagColor) = when (state.tag) {
                    TransactionRowItemTag.COURSE -> {
                        stringResource(id = R.string.transactions_tag_course) to Color(0xFFDEF9EE)
                    }

                    TransactionRowItemTag.PRODUCT -> {
                        stringResource(id = R.string.transactions_tag_product) to Color(0xFFE5F1FF)
                    }

                    TransactionRowItemTag.BUNDLE -> {
                        stringResource(id = R.string.transactions_tag_bundle) to Color(0xFFFFECEC)
                    }
                }
                Text(
                    text = tagText,
                    modifier = Modifier.background(tagColor, RoundedCornerShape(4.dp)).padding(horizontal = 4.dp),
                    color = LocalQaNewColors.current.color13,
                    style = LocalQaNewTypography.current.caption1,
                )

                Text(
                    text = state.productName,
                    style = LocalQaNewTypography.current.body1,
                    color = LocalQaNewColors.current.color13
                )

                val descriptionText = state.description.asString()
                // An empty description adds no Text, so spacedBy adds no extra 4 dp gap below the
                // product name.
                if (descriptionText.isNotEmpty()) {
                    Text(
                        text = descriptionText,
                        style = LocalQaNewTypography.current.body2,
                        color = LocalQaNewColors.current.color14
                    )
                }
            }
            // This column has no weight, so it keeps the width it measures at, and maxLines = 1
            // stops the price from wrapping.
            Column {
                Text(
                    state.price.asString(),
                    style = LocalQaNewTypography.current.body1SemiBold,
                    color = state.priceColor.asColor(),
                    maxLines = 1,
                )
                if (state.isHistoryPrice) {
                    VerticalSpacer(2.dp)
                    // No tint is passed, so Icon uses the current content color rather than a
                    // LocalQaNew color.
                    Icon(
                        modifier = Modifier.align(Alignment.End).size(16.dp),
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        contentDescription = null,
                    )
                }
            }
        }
        VerticalSpacer(16.dp)
    }

}
