/*
 * Lays out the product summary block of the details screen: a 100 dp image on the left, then a
 * column with the name, the barcode and a price row. All values come from DetailsState; barcode,
 * price and old price go through resolve(), while productName is used as is. Colors and text
 * styles are read from the LocalQaNewColors and LocalQaNewTypography locals.
 */
package ru.dalvoza.details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.details.presentation.DetailsState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.VerticalSpacer

@Composable
fun TransactionOrderDetails(
    state: DetailsState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // On a load failure an empty Box fills the 100 dp slot, so the text column keeps its
        // position.
        GlideImage(
            imageModel = { state.imageUrl },
            modifier = Modifier.size(100.dp),
            failure = {
                Box(Modifier.fillMaxSize())
            },
        )
        HorizontalSpacer(12)
        // Takes the width left after the 100 dp image and the 12-unit spacer.
        Column(Modifier.fillMaxWidth()) {
            Text(
                text = state.productName,
                style = LocalQaNewTypography.current.body1,
                color = LocalQaNewColors.current.color13,
            )
            VerticalSpacer(4.dp)
            Text(
                text = state.barcode.resolve(),
                style = LocalQaNewTypography.current.body1,
                color = LocalQaNewColors.current.color14,
            )
            VerticalSpacer(4.dp)
            // Vertical centering lines up the larger title2SemiBold price with the smaller body1
            // old price.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = state.price.resolve(),
                    style = LocalQaNewTypography.current.title2SemiBold,
                    color = LocalQaNewColors.current.color13,
                )
                HorizontalSpacer(8)
                // The previous price is shown struck through
                Text(
                    text = state.oldPrice.resolve(),
                    style = LocalQaNewTypography.current.body1.copy(textDecoration = TextDecoration.LineThrough),
                    color = LocalQaNewColors.current.color14,
                )
            }
            // Adds 4 dp below the price row inside the column, on top of the row's 16 dp vertical
            // padding.
            VerticalSpacer(4.dp)
        }
    }
}
