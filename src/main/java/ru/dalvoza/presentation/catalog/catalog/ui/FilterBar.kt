/*
 * Renders one row of catalog controls: two card-view icons, a filters button with an optional
 * count badge, and a sort button showing the current sort title. All displayed values and most
 * click handlers come from FilterBarState. Only sort clicks go through the separate onSortClick
 * parameter. Both view icons take their tint from state.mode, so a new mode in state recolors them
 * on the next recomposition.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography as qaNewTypography
import ru.pridano.design.compose.HorizontalSpacer
import ru.dalvoza.retail.R

/**
 * Filter bar.
 */
@Composable
fun FilterBar(
    state: FilterBarState,
    modifier: Modifier = Modifier,
    onSortClick: () -> Unit,
) {
    // The caller's modifier goes on this Column, and the inner Row fills its width.
    Column(modifier = modifier) {
        // The weight(1f) spacer below absorbs all free width, so SpaceBetween has nothing left to
        // spread. The icons stay left and the filter and sort groups stay right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before clickable, so the click area is the icon without its 2dp
            // margin. The unbounded ripple may still draw past that area.
            Icon(
                painter = painterResource(R.drawable.ca_ic_large_cards),
                contentDescription = "",
                tint = state.mode.firstIconColor(),
                modifier = Modifier
                    .padding(2.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = state.onFirstIconClick,
                    ),
            )
            // Each icon remembers its own interaction source, so pressing one never shows press
            // state on the other.
            Icon(
                painter = painterResource(R.drawable.ca_ic_small_cards),
                contentDescription = "",
                tint = state.mode.secondIconColor(),
                modifier = Modifier
                    .padding(2.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        onClick = state.onSecondIconClick,
                    ),
            )
            // This fixed 32dp gap keeps the view icons apart from the filter group even when the
            // weighted spacer gets zero width.
            HorizontalSpacer(32.dp)
            Spacer(modifier = Modifier.weight(1f))
            // The whole group is clickable, so taps on the icon, the label or the badge all call
            // state.onFilterClick.
            Row(
                modifier = Modifier.clickable(onClick = state.onFilterClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The filter icon has no click handler of its own and relies on the enclosing Row.
                Icon(
                    modifier = Modifier.padding(4.dp),
                    painter = painterResource(R.drawable.ca_ic_filter),
                    contentDescription = "",
                    tint = LocalQaNewColors.current.color18,
                )
                // The label text comes from a string resource and is styled from the
                // composition-local colors and typography.
                Text(
                    text = stringResource(R.string.ca_catalog_filters),
                    color = LocalQaNewColors.current.color13,
                    style = qaNewTypography.current.body2Medium,
                )
                // This 4dp gap is emitted whether or not the badge follows, so with no filters a
                // trailing gap remains.
                HorizontalSpacer(4.dp)
                // The badge appears only for positive counts. A count of 0 or less hides it, while
                // 3 shows "3" in a 20dp circle.
                if (state.filterCount > 0) {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .background(
                                color = LocalQaNewColors.current.color1,
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The circle has a fixed 20dp size. A count too wide to fit, such as 120,
                        // is ellipsized on one line instead of growing the badge.
                        Text(
                            text = state.filterCount.toString(),
                            color = LocalQaNewColors.current.color16,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = qaNewTypography.current.caption2Medium,
                        )
                    }
                }
            }
            // Keeps 16dp between the filter and sort groups.
            HorizontalSpacer(16.dp)
            // Sort taps call the onSortClick parameter, not a callback stored in state.
            Row(
                modifier = Modifier.clickable(onClick = onSortClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only vertical padding is applied, so the 4dp spacer alone separates the icon
                // from the title.
                Icon(
                    modifier = Modifier.padding(vertical = 4.dp),
                    painter = painterResource(R.drawable.ca_ic_sort),
                    contentDescription = "",
                    tint = LocalQaNewColors.current.color18,
                )
                HorizontalSpacer(4.dp)
                // The title is limited to one line with an ellipsis, so a long sort name is cut
                // off instead of wrapping and making the bar taller.
                Text(
                    text = state.sort.title.asString(),
                    color = LocalQaNewColors.current.color13,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = qaNewTypography.current.body2Medium,
                )
            }
        }
    }
}
