/*
 * Gives the catalog states the names the screen reads them by, and draws two Compose parts: the
 * screen for a catalog with no products, and the sort dialog. The dialog keeps its own draft
 * choice and reports it only when the apply button is pressed. Closing the dialog calls
 * onDismissRequest and passes nothing to onSaveClick.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.presentation.catalog.R
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogState
import ru.dalvoza.presentation.catalog.catalog.presentation.ProductSortState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyle

// The names the catalog screen reads its states by.

val CatalogState.Empty.isShareVisible: Boolean get() = shareCatalogVisible

val CatalogState.Ready.isShareVisible: Boolean get() = shareCatalogVisible

/** What the empty screen shows: the empty state itself. */
val CatalogState.Empty.emptyState: CatalogState.Empty get() = this

/**
 * The catalog with no products: the "nothing found" text and the ways on, to the search (when
 * offered) and to the catalog groups.
 */
@Composable
internal fun EmptyScreen(state: CatalogState.Empty, modifier: Modifier = Modifier) {
    // The whole screen is used, with the text and buttons centred in both directions inside 16 dp
    // padding.
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.catalog_search_nothing_found),
            color = LocalQaNewColors.current.color13,
            style = LocalQaNewTypography.current.body2,
        )
        // The search button appears only when the state allows search; the groups button below it
        // is always drawn, so the empty screen keeps at least one way on.
        if (state.isSearchVisible) {
            BaseButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                style = ButtonStyle.Primary,
                text = stringResource(R.string.catalog_search_hint),
                enabled = true,
                onClick = state.onSearchClick,
            )
        }
        BaseButton(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            style = ButtonStyle.Tertiary,
            text = stringResource(R.string.catalog_groups),
            enabled = true,
            onClick = state.onCatalogGroupsClick,
        )
    }
}

/**
 * The sort choice: every option of [title] with the current one ([type]) checked; saving hands the
 * checked option to [onSaveClick].
 */
@Composable
internal fun SortDialog(
    onDismissRequest: () -> Unit,
    type: ProductSortState,
    title: ImmutableList<ProductSortState>,
    onSaveClick: (ProductSortState) -> Unit,
) {
    // The draft choice is keyed on type. If the caller passes a different current sort, the draft
    // resets to it. Otherwise taps survive recomposition until apply is pressed.
    var checked by remember(type) { mutableStateOf(type) }
    Dialog(onDismissRequest = onDismissRequest) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.catalog_sort_dialog_title),
                color = LocalQaNewColors.current.color13,
                style = LocalQaNewTypography.current.title2SemiBold,
            )
            // Options are matched by their type field, not by equality. An option is checked
            // whenever its type equals the draft's type, even if its other fields differ.
            title.forEach { option ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = option.type == checked.type, onClick = { checked = option })
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The row's selectable modifier and the radio button both set the same draft,
                    // so tapping either one selects the option.
                    RadioButton(selected = option.type == checked.type, onClick = { checked = option })
                    Text(text = option.dialogTitle.resolve(), modifier = Modifier.padding(start = 8.dp))
                }
            }
            // Apply passes the draft. If the user tapped nothing, that is the type the dialog
            // opened with.
            BaseButton(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                style = ButtonStyle.Primary,
                text = stringResource(R.string.apply),
                enabled = true,
                onClick = { onSaveClick(checked) },
            )
        }
    }
}
