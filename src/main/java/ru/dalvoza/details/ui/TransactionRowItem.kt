/*
 * Renders one transaction row in Jetpack Compose from a TransactionRowItemState.
 * TransactionRowItem is the entry point and picks a cancelled or a non-cancelled layout from
 * state.isCancelled. Both layouts share one row: an optional leading icon, the name with an
 * optional status badge, the employee line, an optional images button, and an end-aligned price
 * and time column, all followed by a divider. Only the cancelled layout keeps local state. It is a
 * remembered expanded flag, toggled by tapping the row, that reveals the comment and the reasons
 * list with an animation. Taps on the images button go straight to state.onImagesClick.
 */
package ru.dalvoza.details.ui

import ru.pridano.design.compose.HorizontalSpacer

import ru.pridano.design.compose.VerticalSpacer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.details.R
import ru.dalvoza.details.presentation.TransactionRowItemState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaDivider

/**
 * The caller's modifier is applied only to this wrapping Column, and both variants are called with
 * their default Modifier.
 */
@Composable
fun TransactionRowItem(
    state: TransactionRowItemState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        if (state.isCancelled) {
            TransactionRowItemCancelled(state)
        } else {
            TransactionRowItemNotCancelled(state)
        }
    }
}

@Composable
private fun TransactionRowItemCancelled(
    state: TransactionRowItemState,
    modifier: Modifier = Modifier
) {
    // The flag sits in this composable's remembered slot and starts collapsed. It survives
    // recomposition with a new state object at the same position and is not reset when comment or
    // reasons change.
    val (isExpandedReasons, setIsExpandedReasons) = remember { mutableStateOf(false) }
    // The row can only be expanded when there is something to show below it
    val isExpandedAvailable = state.comment != null || state.reasons != null
    // The clickable wraps both the row and the expanded area, so tapping either one toggles the
    // flag. When isExpandedAvailable is false, the click still registers but changes nothing.
    Column(
        modifier = modifier
            .clickable {
                if (isExpandedAvailable) {
                    setIsExpandedReasons(!isExpandedReasons)
                }
            }
    ) {
        VerticalSpacer(16.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrow slot is left out entirely, not just hidden, when nothing can expand, so
            // the leading icon moves to the start of the row.
            if (isExpandedAvailable) {
                Box(contentAlignment = Alignment.CenterStart) {
                    // The arrow points up while expanded and down while collapsed, following
                    // isExpandedReasons on each recomposition.
                    val painter = if (isExpandedReasons) {
                        painterResource(R.drawable.ic_arrow_up_16)
                    } else {
                        painterResource(R.drawable.ic_arrow_down_16)
                    }
                    Icon(
                        painter = painter,
                        contentDescription = null
                    )
                }
            }
            state.iconResId?.let {
                // Background and border are applied before padding and size, so both cover the
                // whole padded box of 24 + 2×10 = 44dp rather than only the 24dp glyph. The fixed
                // border color is the only visual difference from the icon in
                // TransactionRowItemNotCancelled, which has no border.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .background(LocalQaNewColors.current.color5, RoundedCornerShape(48.dp))
                        .border(2.dp, Color(0xFFDB4437), RoundedCornerShape(40.dp))
                        .padding(10.dp)
                        .size(24.dp),
                    tint = LocalQaNewColors.current.color22
                )
            }
            HorizontalSpacer(8.dp)
            // weight(1f) gives this column all the width left after the icon, spacers, images
            // button and price column, which keeps the price column at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = state.name,
                        style = LocalQaNewTypography.current.body1Medium,
                        color = LocalQaNewColors.current.color13,
                    )
                    // The 4dp gap is emitted even when statusPercent is null, so the name always
                    // has trailing space.
                    HorizontalSpacer(4.dp)
                    state.statusPercent?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .background(
                                    LocalQaNewColors.current.color1,
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 4.dp),
                            style = LocalQaNewTypography.current.caption2,
                            color = LocalQaNewColors.current.color13
                        )
                    }
                }
                VerticalSpacer(2.dp)
                EmployeeDisplayNameText(state.employee)
            }
            // The images button depends only on isImageVisible, and its tap calls
            // state.onImagesClick without touching the expanded flag.
            if (state.isImageVisible) {
                Box(contentAlignment = Alignment.Center) {
                    IconButton(onClick = state.onImagesClick) {
                        Icon(
                            painter = painterResource(R.drawable.ic_images_16),
                            contentDescription = null
                        )
                    }
                }
            }
            HorizontalSpacer(12.dp)
            // Price and time are each aligned to End inside this column, so they line up on the
            // right even when their widths differ. The 2dp spacer between them stays even if
            // either value or both are null.
            Column {
                state.price?.let {
                    Text(
                        text = it.resolve(),
                        modifier = Modifier.align(Alignment.End),
                        style = LocalQaNewTypography.current.title4Medium,
                        color = state.priceColor.resolveColor()
                    )
                }
                VerticalSpacer(2.dp)
                state.time?.let {
                    Text(
                        text = it.resolve(),
                        modifier = Modifier.align(Alignment.End),
                        style = LocalQaNewTypography.current.body2,
                        color = state.timeColor.resolveColor()
                    )
                }
            }
        }
        VerticalSpacer(16.dp)
        // The whole AnimatedVisibility is skipped when nothing can expand, so a flag left at true
        // cannot open an empty area.
        if (isExpandedAvailable) {
            // Enter and exit combine a vertical size change with a fade, so the divider below
            // slides instead of jumping.
            AnimatedVisibility(
                visible = isExpandedReasons,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                Column {
                    // The comment box comes before the reasons, and each part is emitted
                    // independently, so either can appear alone when the other is null.
                    state.comment?.let {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                        ) {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .background(
                                        LocalQaNewColors.current.color5,
                                        RoundedCornerShape(4.dp)
                                    )
                                    .padding(16.dp),
                                style = LocalQaNewTypography.current.body2,
                                color = LocalQaNewColors.current.color14
                            )
                        }
                    }
                    // The explicit null check lets items() below take state.reasons as non-null
                    // through a smart cast.
                    if (state.reasons != null) {
                        // Reasons are inset 24dp from the start, deeper than the 16dp inset of the
                        // comment, and spaced 12dp apart with 16dp below the last one.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 24.dp, bottom = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            items(state.reasons) { reason ->
                                Text(
                                    text = reason,
                                    style = LocalQaNewTypography.current.body1Medium,
                                    color = LocalQaNewColors.current.color15State.value
                                )
                            }
                        }
                    }
                }
            }
        }
        // The divider sits outside the animated area, so it always closes the row and moves down
        // as the details expand.
        QaDivider(1.dp)
    }
}

/**
 * This variant uses the same row layout as the cancelled one but has no arrow, no icon border, no
 * click handling and no expandable details. Changes to the shared row must be made in both
 * functions to keep the two kinds of row aligned.
 */
@Composable
private fun TransactionRowItemNotCancelled(
    state: TransactionRowItemState,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        VerticalSpacer(16.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon here gets the same 44dp padded background as in the cancelled row but no
            // border.
            state.iconResId?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .background(LocalQaNewColors.current.color5, RoundedCornerShape(48.dp))
                        .padding(10.dp)
                        .size(24.dp),
                    tint = LocalQaNewColors.current.color22
                )
            }
            HorizontalSpacer(8.dp)
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = state.name,
                        style = LocalQaNewTypography.current.body1Medium,
                        color = LocalQaNewColors.current.color13,
                    )
                    HorizontalSpacer(4.dp)
                    state.statusPercent?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .background(
                                    LocalQaNewColors.current.color1,
                                    RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 4.dp),
                            style = LocalQaNewTypography.current.caption2,
                            color = LocalQaNewColors.current.color13
                        )
                    }
                }
                VerticalSpacer(2.dp)
                EmployeeDisplayNameText(state.employee)
            }
            if (state.isImageVisible) {
                Box(contentAlignment = Alignment.Center) {
                    IconButton(onClick = state.onImagesClick) {
                        Icon(
                            painter = painterResource(R.drawable.ic_images_16),
                            contentDescription = null
                        )
                    }
                }
            }
            HorizontalSpacer(12.dp)
            Column {
                // Price and time text comes from resolve(), and each color comes from its own
                // priceColor or timeColor field, as in the cancelled variant.
                state.price?.let {
                    Text(
                        text = it.resolve(),
                        modifier = Modifier.align(Alignment.End),
                        style = LocalQaNewTypography.current.title4Medium,
                        color = state.priceColor.resolveColor()
                    )
                }
                VerticalSpacer(2.dp)
                state.time?.let {
                    Text(
                        text = it.resolve(),
                        modifier = Modifier.align(Alignment.End),
                        style = LocalQaNewTypography.current.body2,
                        color = state.timeColor.resolveColor()
                    )
                }
            }
        }
        // The closing 16dp spacer and divider match the collapsed cancelled row, so both kinds of
        // row have the same vertical padding.
        VerticalSpacer(16.dp)
        QaDivider(1.dp)
    }
}
