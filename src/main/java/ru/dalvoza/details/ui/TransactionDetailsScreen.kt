/*
 * Renders the transaction details screen from a ViewState. An animated switch sends the Ready case
 * to ReadyState and hands every other state to
 * TransactionComposableSingletons.TransactionDetailsScreenKt.stateContent. ReadyState stacks the
 * order details, a divider and one TransactionRowItem per transaction, then a full-width bonus
 * total bar. Text held by the state is turned into strings through resolve() while composing.
 */
package ru.dalvoza.details.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.details.presentation.ViewState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaDivider
import ru.dalvoza.retail.R

/**
 * The transition follows the latest state passed in, so callers only swap the ViewState value and
 * the screen picks the matching content.
 */
@Composable
fun TransactionDetailsScreen(
    state: ViewState,
    modifier: Modifier = Modifier,
) {
    // Loading shows a loader and Error the error screen; animateContentSize lets the container resize
    // smoothly when content appears or disappears.
    updateTransition(state, label = "Screen state").AnimatedContent(
        modifier = modifier.animateContentSize(),
        // Animate only when the kind of state changes, not on every update
        contentKey = { it.javaClass },
    ) { screenState ->
        when (screenState) {
            is ViewState.Ready -> ReadyState(screenState)
            else -> TransactionComposableSingletons.TransactionDetailsScreenKt.stateContent(this, screenState)
        }
    }
}

/**
 * The modifier parameter reaches only the inner column, so the bonus bar below is not affected by
 * it.
 */
@Composable
fun ReadyState(
    state: ViewState.Ready,
    modifier: Modifier = Modifier,
) {
    Column {
        // Horizontal padding is set on each child rather than on this column so that the divider
        // can run edge to edge.
        Column(modifier.fillMaxWidth()) {
            TransactionOrderDetails(
                state.detailsState,
                Modifier.padding(horizontal = 16.dp),
            )
            // A 1 dp full-width line separates the product block from the transaction rows.
            QaDivider(thickness = 1.dp)
            Column(Modifier.padding(horizontal = 16.dp)) {
                // Rows appear in list order with no keys; an empty list leaves only the divider
                // above the total.
                state.transactions.forEach { item ->
                    TransactionRowItem(item)
                }
            }
        }
        // The bonus is resolved here, so TotalBonusScreen only ever receives a plain string.
        TotalBonusScreen(state.detailsState.bonus.resolve())
    }
}

/**
 * Shows a fixed label and the bonus amount on a tinted full-width bar at the bottom of the Ready
 * layout.
 */
@Composable
fun TotalBonusScreen(
    bonus: String,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pins the label to the start and the amount to the end; the bottom padding is 24
    // dp against 16 dp on the other sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalQaNewColors.current.color4)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.ca_pin_bonus_total),
            style = LocalQaNewTypography.current.title3SemiBold,
            color = LocalQaNewColors.current.color13,
        )
        Text(
            text = bonus,
            style = LocalQaNewTypography.current.title3SemiBold,
            color = LocalQaNewColors.current.color13,
        )
    }
}
