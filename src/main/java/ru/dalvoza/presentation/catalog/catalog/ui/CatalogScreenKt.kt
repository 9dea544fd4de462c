/*
 * Renders the catalog screen from a single CatalogState value. CatalogScreen draws a top app bar
 * and then a body picked by the state's subtype. The Ready body is handed to ReadyScreen, which
 * stacks an optional category bar, an optional filter bar and the product list component.
 * ReadyScreen also owns a local flag that opens the sort dialog. User actions go out only through
 * callbacks carried by the state, and the screen keeps no catalog data of its own.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.catalog.R
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState as ErrorScreen
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.VerticalSpacer as Spacers
import ru.pridano.design.compose.designsystem.BaseTopAppBar

/**
 * The top bar and the body are both driven by the same state. A change of subtype therefore swaps
 * the trailing actions and the content in one recomposition.
 */
@Composable
fun CatalogScreen(
    state: CatalogState,
    title: String,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is set on the outer column, so the top bar and every body variant share the
    // same color4 backdrop.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.color4),
    ) {
        BaseTopAppBar(
            title = {
                Text(
                    text = title,
                    color = LocalQaNewColors.current.color13,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalQaNewTypography.current.title2SemiBold,
                )
            },
            navigationBackButton = {
                QaBackButton(onClick = onBackPressed)
            },
            trailing = {
                when (state) {
                    is CatalogState.Empty -> {
                        // The QR and share blocks are repeated in the Empty and Ready branches
                        // because each branch reads these flags from its smart-cast subtype. The
                        // QR button is emitted before share. Any other subtype gets no trailing
                        // actions.
                        if (state.filledQrVisible) {
                            IconButton(
                                onClick = state.onQrClick,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_filled_qr),
                                    contentDescription = null,
                                )
                            }
                        }
                        if (state.isShareVisible) {
                            IconButton(
                                onClick = state.onShareCatalogClick,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_share),
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                    is CatalogState.Ready -> {
                        if (state.filledQrVisible) {
                            IconButton(
                                onClick = state.onQrClick,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_filled_qr),
                                    contentDescription = null,
                                )
                            }
                        }
                        if (state.isShareVisible) {
                            IconButton(
                                onClick = state.onShareCatalogClick,
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_share),
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            },
        )

        // Subtypes not matched here fall to else and show only the top bar with an empty area
        // below it.
        when (state) {
            is CatalogState.Loading -> LoadingScreen()
            is CatalogState.Error -> ErrorScreen(throwable = state.error, onRetryClick = state.onRetryClick)
            is CatalogState.Ready -> {
                ReadyScreen(
                    state = state,
                )
            }

            is CatalogState.Empty -> {
                // The Empty state passes only its emptyState to EmptyScreen, so no category bar,
                // filter bar or product list appears.
                EmptyScreen(state.emptyState)
            }

            else -> Unit
        }
    }
}

/**
 * Lays out the Ready content and keeps the sort dialog's open flag as UI-only state. That flag is
 * never written into CatalogState.
 */
@Composable
internal fun ReadyScreen(
    state: CatalogState.Ready,
    modifier: Modifier = Modifier,
) {
    // Because this uses remember rather than rememberSaveable, an open dialog closes again after a
    // configuration change.
    var showSortDialog by remember { mutableStateOf(false) }
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier,
        ) {
            // The 16 dp spacer sits inside the check. With an empty category list the filter bar
            // or product list starts directly under the top bar, with no gap.
            if (state.categories.isNotEmpty()) {
                GroupsBar(
                    categories = state.categories,
                    onCategoryClick = state.onCategoryClick,
                )
                Spacers(height = 16.dp)
            }
            // Tapping sort only sets the local flag. Nothing reaches the state until a sort is
            // saved in the dialog.
            if (state.isVisibleFilterBar) {
                FilterBar(
                    state = state.filterBarState,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    onSortClick = {
                        showSortDialog = true
                    },
                )
                Spacers(height = 6.dp)
            }
            // The list is added last with fillMaxSize, so it takes whatever height the optional
            // bars above it leave.
            state.productListComponent.Content(Modifier.fillMaxSize())
        }
        // The dialog is seeded with the filter bar's current type and title. Saving forwards
        // sortType.type to onSelectSortClick and then closes the dialog. Dismissing only closes it
        // and sends nothing.
        if (showSortDialog) {
            SortDialog(
                onDismissRequest = {
                    showSortDialog = false
                },
                type = state.filterBarState.type,
                title = state.filterBarState.title,
                onSaveClick = { sortType ->
                    state.onSelectSortClick(sortType.type)
                    showSortDialog = false
                },
            )
        }
    }
}
