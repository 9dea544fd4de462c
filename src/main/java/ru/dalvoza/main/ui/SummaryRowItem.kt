/*
 * Draws one summary row: an optional round icon badge, a name that takes the spare width, and a
 * right-aligned column with the succeeded price above a smaller pending price and an arrow. Every
 * value comes from SummaryRowItemState, while colors and text styles come from the LocalQaNew
 * composition locals, so the row must be composed where those locals are provided.
 */
package ru.dalvoza.main.ui

import ru.pridano.design.compose.HorizontalSpacer

import ru.pridano.design.compose.VerticalSpacer

import ru.dalvoza.main.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.dalvoza.main.presentation.SummaryRowItemState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

@Composable
fun SummaryRowItem(
    state: SummaryRowItemState,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the inner Row, not this Column, so padding or click handling
    // passed in does not cover the 8 dp spacers above and below.
    Column {
        VerticalSpacer(8.dp)
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null iconResId no badge is drawn, but the 8 dp spacer after it still is, so
            // the name starts 8 dp in. The padding is applied before size, so the badge is 24 + 2
            // × 8 = 40 dp, and the 40 dp corner radius makes it round.
            state.iconResId?.let { iconResId ->
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .background(LocalQaNewColors.current.color7, RoundedCornerShape(40.dp))
                        .padding(8.dp)
                        .size(24.dp),
                    tint = LocalQaNewColors.current.color18,
                )
            }
            HorizontalSpacer(8.dp)
            // Weight 1f gives the name all width left after the badge, spacers and price column,
            // so a long name wraps instead of pushing the prices out.
            Text(
                modifier = Modifier.weight(1f),
                text = state.name,
                style = LocalQaNewTypography.current.body1,
                color = LocalQaNewColors.current.color13,
            )
            HorizontalSpacer(12.dp)
            // Each line aligns End on its own, so the narrower of the two lines sits flush right
            // under the wider one.
            Column {
                Text(
                    state.succeededPrice.asString(),
                    modifier = Modifier.align(Alignment.End),
                    style = LocalQaNewTypography.current.body1SemiBold,
                    color = state.priceColor.asColor(),
                )
                Row(
                    modifier = Modifier.align(Alignment.End),
                ) {
                    Text(
                        state.pendingPrice.asString(),
                        style = LocalQaNewTypography.current.caption2,
                        color = LocalQaNewColors.current.color17,
                    )
                    HorizontalSpacer(3.dp)
                    Icon(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(id = R.drawable.ic_arrow_right),
                        tint = LocalQaNewColors.current.color20,
                        contentDescription = null,
                    )
                }
            }
        }
        VerticalSpacer(8.dp)
    }
}
