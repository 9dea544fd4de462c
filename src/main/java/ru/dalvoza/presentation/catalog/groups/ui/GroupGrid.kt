/*
 * Renders a titled catalog section as a wrapping grid of category tiles, three per row, each an
 * 80dp rounded image with a caption under it. GroupGrid reads the available width, gives every
 * tile the same floored third of it, and passes taps to onCategory with the group's value and
 * name. When cut is set and isMore is true, the list stops at cut entries and a last tile shows
 * how many are hidden, calling moreClick. GroupGridItem loads the image through Glide at the pixel
 * size of its 80dp box and falls back to a local placeholder.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import kotlin.math.floor

import ru.dalvoza.domain.catalog.CategoryGroup
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.VerticalSpacer as SpacerHeight

/**
 * Draws the section title and the grid; cut and isMore together decide whether the list is
 * truncated and whether the "more" tile appears.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun GroupGrid(
    title: String,
    catalogs: List<CategoryGroup>,
    onCategory: (id: String, name: String) -> Unit,
    cut: Int?,
    isMore: Boolean,
    moreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(1f).padding(horizontal = 14.dp),
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
            text = title,
            style = LocalQaNewTypography.current.title4SemiBold,
            color = LocalQaNewColors.current.color13,
        )

        // The measured maxWidth here is already inside the Column's 14dp horizontal padding, so
        // the tiles split only the padded width.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(1f),
        ) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 3,
            ) {
                // While the "more" tile is shown, only the first `cut` groups are listed
                catalogs.filterIndexed { index, _ -> cut == null || !isMore || index < cut }.forEach { category ->
                    val onClickItem: () -> Unit = { onCategory(category.value ?: "", category.name) }
                    // Tile width is floor((maxWidth - 1dp) / 3): for 360dp that is floor(119.67) =
                    // 119dp, and three tiles take 357dp, so they fit on one row together with
                    // maxItemsInEachRow = 3.
                    GroupGridItem(
                        itemName = category.name,
                        onCategory = onClickItem,
                        image = category.image,
                        modifier = Modifier.width(floor(((this@BoxWithConstraints.maxWidth - 1.dp) / 3).value).dp),
                    )
                }

                // The tile appears only when groups were actually dropped. For example, with 10
                // groups and a cut of 5 it shows 5, and with a cut of 10 or more it is skipped.
                if (cut != null && cut < catalogs.size && isMore) {
                    // The 8dp top padding and 80dp height match the item's top spacer and image
                    // box, so this tile lines up with the images in its row.
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .width(floor(((this@BoxWithConstraints.maxWidth - 1.dp) / 3).value).dp)
                            .height(80.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The width is fixed at 80dp first, and fillMaxSize then fills only within
                        // that, which gives an 80x80 clickable surface the same size as an item
                        // image.
                        Surface(
                            onClick = moreClick,
                            modifier = Modifier.width(80.dp).fillMaxSize(1f),
                            shape = RoundedCornerShape(12.dp),
                            color = LocalQaNewColors.current.color7,
                        ) {
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.Center,
                            ) {
                                // The hidden count, catalogs.size - cut, is passed as the format
                                // argument of the string resource.
                                Text(
                                    text = stringResource(R.string.catalog_groups_more_more, catalogs.size - cut),
                                    style = LocalQaNewTypography.current.caption1Medium,
                                    color = LocalQaNewColors.current.color14,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one tile, a top spacer, a clipped image box and a caption, and makes the whole column
 * clickable through onCategory.
 */
@Composable
fun GroupGridItem(
    itemName: String,
    onCategory: () -> Unit,
    image: ru.dalvoza.domain.common.Image?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.clickable(onClick = onCategory),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SpacerHeight(8.dp)
        Box(
            modifier = Modifier.size(80.dp).clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Glide is used only when an image exists and its url is non-empty; any other case
            // goes to the static placeholder below.
            if (image != null && image.url.isNotEmpty()) {
                val density = LocalDensity.current
                // The density scope lets 80dp turn into pixels, 220px at a density of 2.75. The
                // same size goes to urlForWidth and to Glide's override, so the requested and
                // decoded sizes match the box.
                with(density) {
                    // RequestOptions.placeholder shows while loading, and
                    // PlaceholderPlugin.Failure shows the same drawable if loading fails.
                    GlideImage(
                        imageModel = {
                            image.urlForWidth(80.dp.roundToPx())
                        },
                        modifier = Modifier.fillMaxSize(),
                        component = rememberImageComponent {
                            +PlaceholderPlugin.Failure(painterResource(R.drawable.ic_product_placeholder))
                        },
                        requestOptions = {
                            val size = 80.dp.roundToPx()
                            RequestOptions()
                                .override(size, size)
                                .placeholder(R.drawable.ic_product_placeholder)
                        },
                    )
                }
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_product_placeholder),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        SpacerHeight(4.dp)
        // The caption is limited to two lines so long names cannot stretch a tile without bound.
        Text(
            text = itemName,
            style = LocalQaNewTypography.current.caption1,
            color = LocalQaNewColors.current.color13,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
    }
}
