/*
 * Draws a fixed row of four shop photo tiles. ShopPhotosList picks the photo for each slot and
 * hands it, with a slot-specific overlay, to PhotoView. PhotoView draws either a clickable rounded
 * 76 dp image or an empty box of the same size. Every tile click reports the whole photo list and
 * the slot index to the caller.
 */
package ru.dalvoza.shops.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage
import persistent.PersistentList
import ru.dalvoza.domain.common.Image
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.shops.R

@Composable
fun ShopPhotosList(
    photos: PersistentList<Image>,
    onPhotoClick: (List<Image>, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // There are always four slots, whatever photos.size is. getOrNull gives null for missing
        // positions, so with two photos, slots 2 and 3 become blank boxes.
        repeat(4) { index ->
            val photo = photos.getOrNull(index)
            // This branch covers slots 0–2 only. Slot 3 is built separately below so it can carry
            // the overflow badge instead of the add icon.
            if (index < 3) PhotoView(
                photo = photo,
                onClick = { onPhotoClick(photos, index) },
                modifier = Modifier,
                innerContent = {
                    if (photo?.url.isNullOrEmpty()) {
                        // The tint icon appears only when a photo entry exists but its url is null
                        // or empty, since PhotoView runs innerContent only for non-null photos.
                        androidx.compose.foundation.Image(
                            painter = painterResource(R.drawable.ic_add_img),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp),
                            colorFilter = ColorFilter.tint(LocalQaNewColors.current.color31State.value)
                        )
                    }
                }
            )
            // The last tile also shows how many photos do not fit into the row
            if (index == 3) {
                PhotoView(
                    photo = photo,
                    onClick = {
                        onPhotoClick(photos, index)
                    },
                    modifier = Modifier,
                    innerContent = {
                        if (photos.size > 4) {
                            // The badge shows only when photos do not all fit in the four slots.
                            // With exactly four photos it is absent.
                            Surface(
                                shape = RoundedCornerShape(12.dp),
                                color = LocalQaNewColors.current.color31State.value,
                            ) {
                                // The count excludes the four slots. For example, seven photos
                                // give 7 - 4 = 3 as the format argument.
                                Text(
                                    text = stringResource(R.string.shops_moreVariant, photos.size - 4),
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                                    color = LocalQaNewColors.current.color21,
                                    style = LocalQaNewTypography.current.body2SemiBold,
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun PhotoView(
    photo: Image?,
    onClick: () -> Unit,
    innerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The density scope lets 76.dp.roundToPx() turn the tile size into pixels for the image
    // request.
    with(LocalDensity.current) {
        if (photo != null) {
            Surface(
                onClick = onClick,
                modifier = modifier.size(76.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // This requests the url sized for the tile's pixel width and fixes the decode
                    // size to the same square, showing the placeholder while loading.
                    GlideImage(
                        imageModel = { photo.urlForSize(76.dp.roundToPx()) },
                        modifier = Modifier.fillMaxSize(),
                        requestOptions = {
                            val size = 76.dp.roundToPx()
                            RequestOptions().override(size, size).placeholder(R.drawable.img_shop_placeholder)
                        },
                    )
                    // The overlay is placed after the image, so it is drawn on top and centred by
                    // the Box.
                    innerContent()
                }
            }
        } else {
            // The empty box keeps the slot's width, so SpaceBetween spacing stays the same when a
            // photo is missing. It has no click handler.
            Box(modifier = modifier.size(76.dp)) {}
        }
    }
}
