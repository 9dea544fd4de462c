/*
 * Renders a full-screen column on a themed background, holding a top app bar whose back button
 * calls onCloseClick and a scrollable block of navigation groups. Both the title and the group
 * items are read from the given state, so the screen shows whatever that state holds and keeps no
 * state of its own apart from the scroll position.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import ru.dalvoza.navgroup.NavGroupsComposeView
import ru.dalvoza.presentation.NavigationGroupScreenState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.pridano.design.compose.QaBackButton
import ru.pridano.design.compose.QaTopAppBar

@Composable
fun NavigationGroupScreen(
    state: NavigationGroupScreenState,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, so its sizing and padding come before the fill and
    // the background.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = LocalQaNewColors.current.color6,
                shape = RectangleShape
            )
    ) {
        QaTopAppBar(title = { Text(text = state.title) }, navigationIcon = {
            QaBackButton(
                onClick = onCloseClick
            )
        })
        Spacer(Modifier.height(12.dp))
        // This box scrolls on its own, so a long list of groups scrolls beneath the fixed app bar.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            NavGroupsComposeView(state.navGroupItems)
        }
    }
}
