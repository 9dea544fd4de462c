/*
 * Draws the company switcher's ScreenState in one of three ways: a loading placeholder, an error
 * screen whose retry calls the state's callback, or a scrolling list of company names. A tap on a
 * name hands that company to onCompanyClick.
 */
package ru.dalvoza.feature.company.switcher.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalvoza.feature.company.switcher.presentation.ScreenState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState

/**
 * The employee's companies; a tap on one asks to switch to it.
 */
@Composable
fun CompanySwitcherScreen(state: ScreenState, modifier: Modifier = Modifier) {
    // Only the list gets the passed modifier; the loading and error screens are drawn without it.
    when (state) {
        ScreenState.LoadingState -> QaLoadingScreenState()
        is ScreenState.Error -> QaErrorScreenState(throwable = state.error, onRetryClick = state.onRetryClick)
        is ScreenState.Ready -> LazyColumn(modifier = modifier) {
            // Rows are keyed by companyId, so Compose can keep each row's identity when the list
            // changes. Two companies with the same id would make LazyColumn throw. Because
            // clickable comes before padding, the padded area reacts to taps too.
            items(state.companies, key = { company -> company.companyId }) { company ->
                Text(
                    text = company.companyName,
                    style = LocalQaNewTypography.current.body1,
                    color = LocalQaNewColors.current.color13,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { state.onCompanyClick(company) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
