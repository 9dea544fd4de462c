/*
 * Draws the filter sheet from a CalteZaState. Loading shows a loading screen. Content shows a
 * title, one selectable row per filter and an apply button whose second line gives a pluralized
 * count. All clicks go to callbacks carried in the state, and the screen keeps no state of its
 * own.
 */
package ru.dalvoza.shops.dialogs.filters.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.shops.R
import ru.dalvoza.shops.dialogs.filters.presentation.CalteZaState
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonShape
import ru.pridano.design.compose.designsystem.ButtonStyle
import ru.pridano.design.compose.designsystem.SelectableRow

@Composable
fun CalteZaScreen(state: CalteZaState, modifier: Modifier = Modifier) {
    // Cast up front; a state that is neither Loading nor Content draws nothing.
    val content = state as? CalteZaState.Content

    when (state) {
        CalteZaState.Loading -> LoadingScreen()

        else -> {
            if (content != null) {
                // The caller's modifier applies only to this column; the children start from a
                // fresh Modifier.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                ) {
                    Text(
                        text = stringResource(R.string.shops_filters_title),
                        color = LocalQaNewColors.current.color13,
                        style = LocalQaNewTypography.current.title3SemiBold,
                    )
                    VerticalSpacer(16.dp)
                    // A row is selected when its filter id is in selectedIds. Clicking a row
                    // passes the whole filter to onFilterClick.
                    content.filters.forEach { filter ->
                        SelectableRow(
                            modifier = Modifier.fillMaxWidth(),
                            title = filter.name,
                            selected = filter.id in content.selectedIds,
                        ) { content.onFilterClick.invoke(filter) }

                    }
                    VerticalSpacer(16.dp)
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument. For example, a count of 3 selects the form for 3 and writes
                    // 3 into it.
                    BaseButton(
                        style = ButtonStyle.Primary,
                        shape = ButtonShape.Default,
                        enabled = content.isButtonEnabled,
                        modifier = Modifier.fillMaxWidth(),
                        actionText = content.buttonLabel,
                        secondaryText = pluralStringResource(
                            R.plurals.shop_filters_quantity, content.count, content.count
                        ),
                        onClick = content.onApplyClick,
                    )
                    VerticalSpacer(24.dp)
                }
            }
        }
    }

}
