/*
 * Renders the detail view of a reported problem for a product: a product card, a header with an
 * edit action, the problem's reason and comment, and a wrapping grid of photo thumbnails.
 * ProblemDetailsScreen reads everything from the state object it receives and sends user actions
 * back out only through the close, edit and photo callbacks. It keeps no screen state of its own.
 * ProductItem and DescriptionItem are stateless pieces it composes. Both image loads go through
 * Glide with a request sized to the pixel equivalent of their dp box.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import app.delivery2.ProductImage
import products.Product2
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaTopAppBar
import ru.dalvoza.retail.R

/**
 * The opt-in is required because FlowRow, used for the photo grid, belongs to the experimental
 * layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ProblemDetailsScreen(
    state: ProblemDetailsScreenViewModel,
    onCloseClick: () -> Unit,
    onEditClick: () -> Unit,
    onPhotoClick: (Int, List<String>) -> Unit,
) {
    Scaffold(
        modifier = Modifier.background(LocalQaNewColors.current.color4),
        topBar = {
            QaTopAppBar(
                title = {
                    Text(state.title)
                },
                navigationIcon = {
                    QaCloseButton(onClick = onCloseClick)
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize()) {
            // The product card comes first, so it sits directly under the top bar, above the
            // problem details.
            ProductItem(state.productView)

            // Header with the problem title and the edit action
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalQaNewColors.current.color4),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // SpaceBetween pushes this title to the start and the edit button to the end.
                // Bottom alignment lines the button up with the title's lower edge.
                Text(
                    text = stringResource(R.string.problem_details_problem_title),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 28.dp, bottom = 16.dp),
                    style = LocalQaNewTypography.current.title3SemiBold,
                )
                IconButton(
                    onClick = onEditClick,
                    modifier = Modifier.padding(end = 16.dp, bottom = 4.dp),
                ) {
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = null,
                    )
                }
            }

            // The section below reads from this local value, but the photo tap handler reads
            // state.problem again when it runs, not this captured value.
            val problem = state.problem

            // Reason and comment use the same title-over-text layout. Only the label resource and
            // the value differ.
            DescriptionItem(
                stringResource(R.string.problem_details_reason),
                problem.reason.value,
            )

            DescriptionItem(
                stringResource(R.string.problem_details_comment),
                problem.comment,
            )

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.problem_details_photos),
                    color = LocalQaNewColors.current.color14,
                    style = LocalQaNewTypography.current.body2,
                )
                // FlowRow wraps thumbnails onto new lines when a row runs out of width. The 8 dp
                // spacing applies both between items and between lines.
                FlowRow(
                    modifier = Modifier.padding(vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The tap callback gets this item's position in photoViews together with the
                    // problem's photos list. The receiver therefore relies on both lists having
                    // the same order; for example, tapping the third thumbnail passes index 2.
                    problem.photoViews.forEachIndexed { index, photo ->
                        with(LocalDensity.current) {
                            // The image model and request options are built inside the Density
                            // scope so that roundToPx is available. At density 2.0, 80.dp becomes
                            // 160 px, which is used both as the requested URL size and as Glide's
                            // override. The 4 dp corner radius becomes 8 px.
                            GlideImage(
                                imageModel = { photo.getUrlForSize(80.dp.roundToPx()) },
                                modifier = Modifier
                                    .size(80.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(radius = 4.dp),
                                    ) { onPhotoClick(index, state.problem.photos) },
                                requestOptions = {
                                    val size = 80.dp.roundToPx()
                                    RequestOptions()
                                        .override(size, size)
                                        .transform(RoundedCorners(4.dp.roundToPx()))
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun ProductItem(
    productView: Product2
) {
    // A Box is used so the badge drawn after the Row overlays it. The badge is placed at 12 dp
    // from the top-left, while the image starts at 16 dp, so the badge overlaps the image's
    // corner.
    Box(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            with(LocalDensity.current) {
                // With no images, firstOrNull yields a null model instead of throwing. The decode
                // size is fixed to 124.dp in pixels, for example 372 px at density 3.0.
                GlideImage(
                    imageModel = { productView.images.firstOrNull()?.url },
                    modifier = Modifier
                        .padding(16.dp)
                        .size(124.dp),
                    requestOptions = {
                        val size = 124.dp.roundToPx()
                        RequestOptions()
                            .override(size, size)
                            .placeholder(R.drawable.bg_image_placeholder)
                    },
                )
            }
            Column {
                // orEmpty turns a missing SKU into an empty argument for the formatted label, so
                // the label is still shown.
                Text(
                    text = stringResource(R.string.problem_details_article, productView.sku.orEmpty()),
                    color = LocalQaNewColors.current.color13,
                    style = LocalQaNewTypography.current.caption1
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = productView.title,
                    color = LocalQaNewColors.current.color14,
                    style = LocalQaNewTypography.current.body2
                )
            }
        }
        // Drawn last in the Box, so it sits on top of the product image. The padding before the
        // background sets the badge's offset, and the padding after it is the inner space around
        // the text.
        Text(
            text = stringResource(R.string.problem_details_badge),
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp)
                .background(LocalQaNewColors.current.color1, RoundedCornerShape(2.dp))
                .padding(6.dp),
            color = LocalQaNewColors.current.color21,
            style = LocalQaNewTypography.current.caption2Medium
        )
    }
}

/**
 * Stacks a muted label over a larger description text. The whole block spans the full width with
 * 16 dp padding on all sides.
 */
@Composable
internal fun DescriptionItem(
    title: String,
    description: String
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = title,
            style = LocalQaNewTypography.current.body2,
            color = LocalQaNewColors.current.color14
        )

        // The small 2 dp gap keeps the label visually attached to its value.
        Spacer(Modifier.height(2.dp))

        Text(
            text = description,
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body1
        )
    }
}
