/*
 * Renders a fixed-width vertical sidebar of catalog sections, each shown as a small icon above a
 * centered caption, and reports taps through selectSection. The caller owns the selection: it
 * passes selectedSectionId, and the highlight moves only after the caller sends back the new id.
 * Each row keeps its own interaction source, so a pressed row is tinted before the selection
 * changes. One computed color drives both the icon tint and the caption color.
 */
package ru.dalvoza.presentation.catalog.groups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.domain.catalog.CatalogKey
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

@Composable
fun SectionList(
    sections: List<CatalogKey>,
    selectedSectionId: String,
    modifier: Modifier = Modifier,
    selectSection: (CatalogKey) -> Unit,
) {
    // Only the top is inset. The background is applied before this padding, so it still covers the
    // 16dp strip above the first row.
    val topPadding = 16.dp

    // Because width(80.dp) comes before fillMaxSize, the width is already fixed at 80dp and
    // fillMaxSize can only stretch the height. selectableGroup marks the rows as one single-choice
    // group for accessibility.
    LazyColumn(
        modifier = modifier
            .width(80.dp)
            .fillMaxSize()
            .selectableGroup()
            .background(LocalQaNewColors.current.color7, RectangleShape)
            .padding(top = topPadding)
    ) {
        // No key is given, so each row's remembered interaction source is tied to its position in
        // the list, not to the section shown there.
        itemsIndexed(sections) { _, item ->

            val interactionSource = remember { MutableInteractionSource() }
            // This is true while a pointer is held on this row, which lets the highlight show
            // before selectSection has any effect.
            val isPressed by interactionSource.collectIsPressedAsState()
            // Pressed rows and the selected row use color18, and every other row uses color19. For
            // example, holding an unselected row turns it color18 until release. It then keeps
            // that color only if the caller updates selectedSectionId.
            val color =
                if (isPressed) {
                    LocalQaNewColors.current.color18
                } else if (selectedSectionId == item.id) {
                    LocalQaNewColors.current.color18
                } else {
                    LocalQaNewColors.current.color19
                }

            // With indication set to null there is no ripple, so the color change is the only
            // press feedback. Tapping the already selected row still calls selectSection.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .selectable(
                        selected = selectedSectionId == item.id,
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        role = null,
                        onClick = { selectSection(item) }
                    )
                    .padding(top = 8.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The density scope is needed so that roundToPx inside requestOptions can turn
                // 20dp into pixels.
                with(LocalDensity.current) {
                    // The SrcIn tint keeps the icon's shape but paints its opaque pixels in the
                    // row color, so the icon always matches the caption below it.
                    GlideImage(
                        imageModel = { item.image?.url },
                        Modifier.size(20.dp),
                        requestOptions = {
                            // Placeholder is loaded at the icon's pixel size
                            val iconSizePx = 20.dp.roundToPx()
                            RequestOptions()
                                .override(iconSizePx, iconSizePx)
                                .placeholder(R.drawable.ic_default_section_icon)
                        },
                        imageOptions = ImageOptions(colorFilter = ColorFilter.tint(color, BlendMode.SrcIn))
                    )
                }
                // The caption is centered, and it wraps within the 80dp column.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = item.name,
                    color = color,
                    style = LocalQaNewTypography.current.caption2Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
