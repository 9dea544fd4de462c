/*
 * Describes and draws one row of a navigation group list. NavGroupItem.Absent and
 * NavGroupItem.Present are the list's entries: NavGroupsComposeView draws an Absent entry as a
 * separator and passes a Present entry's fields to the NavGroupItem composable. That composable
 * lays out a clickable 48dp row with an optional 24dp icon loaded through Glide, followed by the
 * title, which can carry a dashed underline.
 */
package ru.dalvoza.navgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

sealed interface NavGroupItem {
    object Absent: NavGroupItem

    data class Present(val title: String, val isTitleUnderlined: Boolean = false, val image: NavGroupIcon?, val onClick: () -> Unit): NavGroupItem
}

/**
 * On and off lengths in pixels for the dashed title underline, so 10px dash then 10px gap; kept at
 * top level so every draw reuses the same array.
 */
val underlineDashIntervals = floatArrayOf(10f, 10f)

@Composable
fun NavGroupItem(
    title: String,
    image: NavGroupIcon?,
    hasUnderline: Boolean,
    onClick: () -> Unit,
) {
    // A Surface with onClick makes the whole row clickable, and its transparent color lets the
    // column background behind it show through.
    Surface(
        onClick = onClick,
        color = Color.Transparent,
    ) {
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            image?.let {
                // Read here in composition because the imageModel lambda below is not composable
                // and cannot read LocalDensity itself.
                val density = LocalDensity.current
                // In inspection mode "res:<name>" images are drawn from drawable resources.
                val previewPlaceholder = if (LocalInspectionMode.current) {
                    val previewUrl = image.url(0)
                    if (previewUrl.startsWith("res:")) {
                        previewUrl.replace("res:", "")
                        val context = LocalContext.current
                        // For a preview url such as "res:icon_home" this looks up the drawable
                        // named icon_home; getIdentifier returns 0 when no such drawable exists,
                        // which leaves the preview without a placeholder, as in the other
                        // branches.
                        context.resources.getIdentifier(
                            previewUrl.replace("res:", ""),
                            "drawable",
                            context.packageName,
                        )
                    } else {
                        0
                    }
                } else {
                    0
                }
                // The icon is asked for its url at the pixel size of 24dp, for example 72 at
                // density 3, matching the 24dp box it is drawn in.
                GlideImage(
                    imageModel = { image.url(with(density) { 24.dp.roundToPx() }) },
                    modifier = Modifier.size(24.dp),
                    imageOptions = ImageOptions(contentScale = ContentScale.FillHeight),
                    previewPlaceholder = previewPlaceholder,
                )
            }

            val borderColor = LocalQaNewColors.current.color19
            // The offset comes after drawBehind in the chain, so it moves the text up by 2dp while
            // the line keeps its place; without an underline the title gets a plain Modifier.
            val underlineModifier = if (hasUnderline) {
                Modifier
                    .drawBehind {
                        val strokeWidth = 1.dp.toPx()
                        // The line sits 1dp below the bottom edge of the text's bounds; drawBehind
                        // does not clip, so it is still drawn.
                        val y = 1.dp.toPx() + size.height
                        drawLine(
                            color = borderColor,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = strokeWidth,
                            pathEffect = PathEffect.dashPathEffect(underlineDashIntervals, 0f),
                        )
                    }
                    .offset(y = -2.dp)
            } else {
                Modifier
            }

            Text(
                text = title,
                modifier = underlineModifier,
                color = LocalQaNewColors.current.color13,
                style = LocalQaNewTypography.current.body1Medium,
            )
        }
    }
}
