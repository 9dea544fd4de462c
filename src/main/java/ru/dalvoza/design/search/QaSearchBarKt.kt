/*
 * Builds a search top bar with a search field as the app bar title, an optional scanner button
 * inside the field, and an action area that changes with focus. Focus changes from the field are
 * reported to the caller and kept in local state. While the field is focused, a cancel button
 * replaces the caller's actions; pressing it clears the text and drops focus.
 */
package ru.dalvoza.design.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.QaTopAppBar as BaseTopAppBar
import ru.pridano.design.compose.designsystem.SearchIconButton
import ru.dalvoza.retail.R

@Composable
fun QaSearchBar(
    value: String,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    onSearchAction: (String) -> Unit,
    onScanner: (() -> Unit)?,
    actions: (@Composable RowScope.() -> Unit)? = null,
    onSearchFocusChanged: (Boolean) -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    // Remembered across recompositions; this flag alone decides which of the two
    // AnimatedVisibility blocks in actions is shown.
    var isSearchFieldFocused by remember { mutableStateOf(false) }
    BaseTopAppBar(
        title = {
            val fieldModifier = Modifier
                .fillMaxWidth(1f)
                .onFocusChanged { state ->
                    onSearchFocusChanged(state.isFocused)
                    // The caller is notified first, then the local flag is set from the same focus
                    // value, so both stay in step.
                    isSearchFieldFocused = state.isFocused
                }
            QaSearchField(
                value = value,
                placeholderText = placeholderText,
                onValueChange = onValueChange,
                onSearchAction = onSearchAction,
                modifier = fieldModifier,
                endIcon = {
                    onScanner?.let {
                        // With a null onScanner, let is skipped and endIcon emits nothing, so the
                        // field shows no end icon.
                        IconButton(onClick = it) {
                            Icon(
                                painter = painterResource(ru.dalvoza.design.R.drawable.qr_scan),
                                contentDescription = null
                            )
                        }
                    }
                }
            )
        },
        actions = {
            AnimatedVisibility(isSearchFieldFocused) {
                SearchIconButton(
                    contentDescription = stringResource(R.string.search_cancel)
                ) {
                    // The text is cleared through the caller's callback, and then focus is
                    // cleared; that focus loss reaches onFocusChanged with false, which swaps the
                    // cancel button back to the actions.
                    onValueChange("")
                    focusManager.clearFocus()
                }
            }
            AnimatedVisibility(!isSearchFieldFocused) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // When no actions are given, a HorizontalSpacer(16) is shown in their place.
                    actions?.let { it() }
                        ?: HorizontalSpacer(16)
                }
            }
        }
    )
}
