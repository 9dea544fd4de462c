/*
 * Draws a region picker in a box that fills the width and 90% of the available height, on a color4
 * background. For the item state it stacks a title, a search field and a lazy list of regions.
 * Each row shows the flag derived from the region code, the full name, the phone code with a plus
 * sign, and a tick on the selected region. Search edits and row taps go straight to the state's
 * callbacks, so the screen keeps no choice of its own and redraws from whatever state it is given
 * next. The Loading state shows the loading screen instead, and any other state leaves the box
 * empty.
 */
package ru.dalvoza.region.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import flag.emojiFlag

import ru.dalvoza.design.util.text.rememberTextFieldValueState
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography
import ru.dalvoza.presentation.ui.QaTheme
import ru.dalvoza.region.R
import ru.dalvoza.region.presentation.RegionSelectorState
import ru.pridano.design.compose.HorizontalSpacer
import ru.pridano.design.compose.QaLoadingScreenState as LoadingScreen
import ru.pridano.design.compose.designsystem.BaseTextFieldWithIcons

@Composable
fun RegionSelectorScreen(state: RegionSelectorState, modifier: Modifier = Modifier) {
    // fillMaxHeight(0.9f) takes 90% of the incoming maximum height, so under an 800dp limit the
    // box is 720dp tall, whatever the state.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .background(color = LocalQaNewColors.current.color4)
    ) {
        when (state) {
            is RegionSelectorState.RegionSelectorStateItem -> {
                // spacedBy(8.dp) puts 8dp between the title, the field and the list, and the 24dp
                // bottom padding keeps the last row off the bottom edge of the box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The same 24dp horizontal padding here, on the field and on each row keeps
                    // the title, the search box and the list text in one column.
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = stringResource(R.string.region_selector_title),
                        style = LocalQaNewTypography.current.title2SemiBold
                    )
                    // The field keeps its own cursor; the text comes from the state.
                    val textFieldState = rememberTextFieldValueState(
                        value = state.searchText,
                        onValueChange = state.onSearchTextChange
                    )
                    BaseTextFieldWithIcons(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        value = textFieldState.value,
                        onValueChange = textFieldState.onValueChange,
                        placeholder = stringResource(R.string.region_selector_search),
                        leadingIcon = @Composable {
                            // The search icon is decorative, so it carries no content description.
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_search),
                                tint = QaTheme.colors.color13,
                                contentDescription = null,
                            )
                        }
                    )
                    // The interop connection hands the list's nested scroll deltas to an enclosing
                    // View-based scrolling parent, so a View container can react when the list is
                    // dragged.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .nestedScroll(rememberNestedScrollInteropConnection())
                    ) {
                        // Region codes serve as item keys and must be unique within regions, since
                        // LazyColumn throws on a duplicate key. Each row applies clickable before
                        // padding, so a tap anywhere in the padded area selects the region.
                        items(
                            items = state.regions,
                            key = { it.code }
                        ) { item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { state.onRegionClick(item) }
                                    .padding(horizontal = 24.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                Text(
                                    text = item.code.emojiFlag,
                                )
                                // With the row's 4dp spacedBy gap on each side, this spacer puts
                                // 12dp between the flag and the name block (4 + 4 + 4), while the
                                // later children stay 4dp apart.
                                HorizontalSpacer(4.dp)
                                // fillMaxWidth(0.9f) gives the name block 90% of the width still
                                // free after the flag, which leaves a margin for the tick when it
                                // appears.
                                Row(
                                    modifier = Modifier.fillMaxWidth(0.9f),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Weight with fill = false lets the name shrink to its text
                                    // but never grow past the space the phone code leaves. A long
                                    // name is cut to one line with an ellipsis, and the code stays
                                    // right after it.
                                    Text(
                                        modifier = Modifier.weight(1f, fill = false),
                                        text = item.fullName,
                                        style = QaTheme.typography.body1,
                                        color = QaTheme.colors.color13,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                    // Being unweighted, this text is measured before the name, so
                                    // the phone code keeps its full width and only the name gives
                                    // way.
                                    Text(
                                        text = "+${item.phoneCode}",
                                        style = QaTheme.typography.body2,
                                        color = QaTheme.colors.color14,
                                        maxLines = 1
                                    )
                                }
                                // Only the row whose code matches selectedRegionCode gets the tick,
                                // and the weighted spacer pushes it to the row's end.
                                if (state.selectedRegionCode == item.code) {
                                    Spacer(modifier = Modifier.weight(1f))
                                    Icon(
                                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_tick),
                                        tint = QaTheme.colors.color1,
                                        contentDescription = ""
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Loading is matched by equality, not by type, and the loading screen fills the same
            // 90% box on the same background.
            RegionSelectorState.Loading -> LoadingScreen()
            else -> Unit
        }
    }
}
