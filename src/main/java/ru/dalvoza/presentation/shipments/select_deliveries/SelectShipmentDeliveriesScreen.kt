/*
 * Draws the screen for picking shipment deliveries from the state stream of a
 * SelectShipmentDeliveries component. The screen subscribes to that stream and, on each new state,
 * shows a loading view, an error view with retry, or the ready view; any other state leaves the
 * content empty. The ready view is a lazy list with a description, a pinned header holding the
 * scan button, and one row per invoice separated by dividers, with a bottom button drawn over the
 * list. Every tap calls a callback carried by the current state or list item, so the screen keeps
 * no state of its own beyond remembered interaction sources.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.designsystem.BaseButton as styledButton
import ru.dalvoza.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SelectShipmentDeliveriesScreen(component: SelectShipmentDeliveries) {
    // subscribeAsState turns the component's Decompose Value into Compose State, so each state the
    // component publishes recomposes this function.
    val screenState = component.screenStates.subscribeAsState()

    // derivedStateOf reruns when screenState changes but notifies readers only when the extracted
    // field is unequal to the previous one, so the top bar is not invalidated by emissions that
    // keep the same callback or title.
    val backButtonClick by remember { derivedStateOf { screenState.value.onBackPressed } }
    val title by remember { derivedStateOf { screenState.value.title } }

    // The top bar reads only the two derived fields, while the content lambda reads
    // screenState.value directly and follows every emission.
    Scaffold(
        modifier = Modifier.background(color = LocalQaNewColors.current.color5),
        topBar = {
            QaTopAppBar(
                title = {
                    Text(
                        text = title.resolve(),
                        modifier = Modifier.padding(end = 32.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                navigationIcon = { QaBackButton(onClick = backButtonClick) },
                elevation = 1.dp,
            )
        },
        content = { padding ->
            when (val state = screenState.value) {
                is SelectShipmentDeliveries.ScreenState.SelectDeliveriesLoadingEmptyState -> {
                    // The loading state carries no data, so only the spinner screen is shown.
                    LoadingScreen()
                }
                is SelectShipmentDeliveries.ScreenState.SelectDeliveriesErrorState -> {
                    // The error view shows the state's throwable, and retry goes straight to the
                    // state's onRetry callback.
                    ErrorScreen(
                        throwable = state.throwable,
                        onRetryClick = state.onRetry,
                    )
                }
                is SelectShipmentDeliveries.ScreenState.SelectDeliveriesReadyState -> {
                    // Children of a Box are stacked, so the ready button declared after the list
                    // is drawn on top of it and pinned to the bottom edge.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = LocalQaNewColors.current.color5),
                    ) {
                        // Entries appear in declaration order: description, sticky header, invoice
                        // rows with their dividers, then a trailing spacer.
                        LazyColumn {
                            // A fixed key keeps this entry's identity stable when invoice entries
                            // are added or removed after it.
                            item(key = "description") {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 10.dp),
                                    text = stringResource(R.string.lbl_select_shipment_deliveries_title),
                                    color = LocalQaNewColors.current.color13,
                                    style = LocalQaNewTypography.current.title2SemiBold
                                )
                            }

                            // stickyHeader keeps this block pinned to the top while invoice rows
                            // scroll under it; the opaque color5 background stops those rows from
                            // showing through.
                            stickyHeader {
                                Column(
                                    modifier = Modifier
                                        .background(color = LocalQaNewColors.current.color5)
                                ) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                    ) {
                                        Text(
                                            modifier = Modifier
                                                .padding(start = 16.dp, end = 16.dp)
                                                .weight(1f),
                                            text = stringResource(R.string.lbl_select_shipment_deliveries_subtitle),
                                            color = LocalQaNewColors.current.color13,
                                            style = LocalQaNewTypography.current.title2SemiBold
                                        )
                                        Spacer(modifier = Modifier.width(16.dp))
                                        // Remembered so the same interaction source survives
                                        // recomposition of the header.
                                        val interaction = remember { MutableInteractionSource() }
                                        // When scanButtonEnabled is false the clickable is
                                        // disabled and the icon is tinted color9 instead of
                                        // color8, so the look and the tap behaviour change
                                        // together.
                                        Image(
                                            painter = painterResource(id = R.drawable.ic_new_scan),
                                            modifier = Modifier
                                                .clickable(
                                                    interactionSource = interaction,
                                                    indication = ripple(bounded = false),
                                                    enabled = state.scanButtonEnabled,
                                                    onClick = { state.onScanButtonClick() }
                                                ),
                                            contentDescription = "scan",
                                            colorFilter = ColorFilter.tint(
                                                if (state.scanButtonEnabled)
                                                    LocalQaNewColors.current.color8
                                                else
                                                    LocalQaNewColors.current.color9,
                                                BlendMode.SrcIn
                                            ),
                                        )

                                        Spacer(modifier = Modifier.width(16.dp))
                                    }
                                    Spacer(modifier = Modifier.height(12.dp))
                                }
                            }

                            // Each item adds two entries: the invoice row keyed by item.id and a
                            // divider entry with no key. Only index 0 gets isTitle, so only the
                            // first row shows the column caption. With three items the entries are
                            // row0, divider, row1, divider, row2, and an empty divider entry. Item
                            // ids must be unique and differ from "description", since LazyColumn
                            // rejects duplicate keys.
                            state.listItems.forEachIndexed { index, item ->
                                val isTitle = index == 0
                                this.item(key = item.id) {
                                    InvoiceItem(
                                        item = item,
                                        isTitle = isTitle
                                    )
                                }
                                // Without a key, this entry is identified by its position in the
                                // list.
                                this.item {
                                    SpaceBetweenInvoices(index, state)
                                }
                            }

                            // Trailing space below the last invoice row.
                            item {
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }

                        // Text, enabled flag and click handler all come from the ready state, so
                        // the component alone decides when the user may finish.
                        styledButton(
                            text = state.readyButtonText.resolve(),
                            enabled = state.readyButtonEnabled,
                            onClick = state.onReadyButtonClick,
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                        )
                    }
                }
                else -> {}
            }
        }
    )
}

// Divider after every invoice except the last one.
@Composable
fun SpaceBetweenInvoices(index: Int, state: SelectShipmentDeliveries.ScreenState.SelectDeliveriesReadyState) {
    // lastIndex is size minus one; with three items the call for index 2 draws nothing, yet its
    // lazy entry still exists with zero height.
    if (index != state.listItems.lastIndex) {
        QaDivider(withPadding = false)
    }
}

/**
 * Draws one invoice row: an optional caption, the invoice number coloured by scan status, and a
 * delete control shown only for scanned items, framed by 18dp of space above and 16dp below.
 */
@Composable
fun InvoiceItem(
    item: SelectShipmentDeliveries.SelectShipmentListItem,
    isTitle: Boolean,
) {
    Column(
        modifier = Modifier
            .background(color = LocalQaNewColors.current.color6),
    ) {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(18.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // Shown only on the first row, so the caption works as a header for the whole
                // column of numbers.
                if (isTitle) {
                    Text(
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                        ),
                        text = stringResource(id = R.string.lbl_select_shipment_deliveries_number),
                        color = LocalQaNewColors.current.color14,
                        style = LocalQaNewTypography.current.caption1
                    )
                }
                // Scanned numbers use color13 and unscanned ones the muted color9, the same muted
                // tint used for the disabled scan icon.
                Text(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    ),
                    text = item.invoiceNumber,
                    color = if (item.isScanned)
                        LocalQaNewColors.current.color13
                    else
                        LocalQaNewColors.current.color9,
                    style = LocalQaNewTypography.current.body1
                )
            }

            // Only scanned items get the delete control and its trailing 8dp spacer; unscanned
            // rows let the number column fill the full width.
            if (item.isScanned) {
                // Because this remember sits inside the if, the source is dropped when the item
                // stops being scanned and a new one is created if it becomes scanned again.
                val interaction = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interaction,
                            indication = ripple(bounded = false),
                            onClick = { item.onRemoveClick() }
                        ),
                ) {
                    // The 8dp padding sits inside the clickable Box, enlarging the tap target
                    // around the icon, and the unbounded ripple spreads beyond it.
                    Image(
                        modifier = Modifier
                            .padding(8.dp),
                        painter = painterResource(id = R.drawable.ic_new_delete_forever),
                        contentDescription = "remove scanned item",
                        colorFilter = ColorFilter.tint(
                            LocalQaNewColors.current.color21,
                            BlendMode.SrcIn
                        )
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        // Bottom space that, together with the top 18dp spacer, sets the row height around the
        // text.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
    }
}
