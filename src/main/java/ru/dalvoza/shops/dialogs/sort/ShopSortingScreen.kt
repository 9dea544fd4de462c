/*
 * Renders the sorting sheet body: a title, then one row per ShopSorting entry with a check icon
 * marking the selected one. The screen keeps its own selection, seeded from currentSorting. A tap
 * updates that selection and forwards the choice to onSortSelected. Rows ignore taps on the entry
 * that is already selected, so only changes reach the caller.
 */
package ru.dalvoza.shops.dialogs.sort

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.shops.R
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.VerticalSpacer

@Composable
fun ShopSortingScreen(
    currentSorting: ShopSorting,
    onSortSelected: (ShopSorting) -> Unit,
    modifier: Modifier = Modifier,
) {

    // remember has no key, so a later change to currentSorting from the caller does not reset the
    // selection while this composable stays in composition.
    var selectedSorting by remember { mutableStateOf(currentSorting) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ){
        Text(
            text = stringResource(id = R.string.shops_sorting_screen),
            style = LocalQaNewTypography.current.body1,
            color = LocalQaNewColors.current.color13,
        )
        VerticalSpacer(16)


        // Rows follow the declaration order of the enum entries. For example, if selectedSorting
        // is the second entry, only the second row gets isCurrent true.
        ShopSorting.entries.forEach { sorting ->
            SortingItem(
                sorting = sorting,
                isCurrent = sorting == selectedSorting,
                onClick = { newValue ->
                    selectedSorting = newValue
                    onSortSelected(sorting)
                }
            )
        }
    }
}

/**
 * The opt-in is needed because the Surface overload that takes onClick is marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortingItem(
    sorting: ShopSorting,
    isCurrent: Boolean,
    onClick: (ShopSorting) -> Unit,
    modifier: Modifier = Modifier
){
    Surface(

        onClick = { if (!isCurrent){
            onClick(sorting)
        }},
        modifier = modifier.fillMaxWidth(),
        color = LocalQaNewColors.current.color4
    ) {
        Row (
            modifier = Modifier.height(44.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The checked or unchecked drawable, together with the tint below, is the only visual
            // sign of which row is selected.
            val icon = painterResource(
                id = if (isCurrent) R.drawable.ic_check_enabled
                else R.drawable.ic_check_disabled
            )
            val iconColor = if (isCurrent)  LocalQaNewColors.current.color27State.value
            else LocalQaNewColors.current.color22
            Icon(
                painter = icon,
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
            HorizontalSpacer(8)
            Text(
                text = stringResource(id = sorting.titleRes),
                style = LocalQaNewTypography.current.body2,
                color = LocalQaNewColors.current.color13
            )
        }
    }
}
