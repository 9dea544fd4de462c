/*
 * Draws a rounded tab row that marks the selected tab with a sliding pill. BaseTabRow renders one
 * tab per TabItem and puts Indicator in the indicator slot. Indicator reads the tab positions
 * measured by TabRow and moves the pill's left and right edges on springs whenever
 * selectedTabIndex changes. Tabs sit at zIndex 2 and the pill sits at zIndex 1, so the titles draw
 * above the pill.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import ru.dalvoza.presentation.ui.LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalQaNewTypography

/**
 * selectedTabIndex must be a valid index into tabs, because Indicator uses it to index the
 * measured tab positions.
 */
@Composable
fun BaseTabRow(
    selectedTabIndex: Int,
    tabs: List<TabItem>,
    modifier: Modifier = Modifier,
) {
    // RoundedCornerShape(12) is a percentage of the shorter side, so a row 48dp tall gets corners
    // of about 5.8dp.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.clip(RoundedCornerShape(12)).zIndex(1f),
        backgroundColor = LocalQaNewColors.current.color5,
        contentColor = LocalQaNewColors.current.color5,
        indicator = { tabPositions ->
            Indicator(selectedTabIndex, tabPositions)
        }
    ) {
        // Selection follows selectedTabIndex from the caller. A click only calls item.onTabClick() and
        // does not move the indicator by itself.
        tabs.forEachIndexed { index, item ->
            val modifierNew = Modifier.clip(RoundedCornerShape(12)).zIndex(2f)
            // selectedState only feeds the Tab's selected flag, and the visible marker comes from
            // Indicator.
            val selectedState = index == selectedTabIndex
            Tab(
                selected = selectedState,
                onClick = { item.onTabClick() },
                modifier = modifierNew,
                text = {
                    Text(
                        item.title,
                        style = LocalQaNewTypography.current.body2Medium,
                        color = LocalQaNewColors.current.color13
                    )
                }
            )
        }
    }
}

@Composable
fun Indicator(selectedTabIndex: Int, tabPositions: List<TabPosition>) {
    // Keying one transition on the index makes both edges start animating toward their new targets
    // on the same change.
    val transition = updateTransition(selectedTabIndex, label = "Page Transition")

    val indicatorStart by transition.animateDp(
        transitionSpec = { spring(stiffness = 1500f) }
    ) {
        tabPositions[it].left
    }

    val indicatorEnd by transition.animateDp(
        transitionSpec = { spring(stiffness = 1500f) }
    ) {
        // The right edge is the left plus the width, so a tab at 100dp that is 80dp wide ends at
        // 180dp.
        tabPositions[it].left + tabPositions[it].width
    }

    // The width is the distance between the two animated edges, so the pill stretches or shrinks
    // while it moves. padding(6.dp) insets the pill on each side, so an 80dp tab gets a 68dp pill.
    val modifierTab = Modifier
        .offset(x = indicatorStart)
        .wrapContentHeight(Alignment.CenterVertically)
        .width(indicatorEnd - indicatorStart)
        .fillMaxHeight()
        .padding(6.dp)

    // The shadow and the background share the same 8dp rounded shape, so the shadow follows the
    // pill's outline.
    Box(
        modifier = modifierTab
            .shadow(1.dp, RoundedCornerShape(8.dp))
            .background(
                color = LocalQaNewColors.current.color6,
                shape = RoundedCornerShape(8.dp)
            )
            .zIndex(1f)
    )
}
