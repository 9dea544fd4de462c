/*
 * Draws the employee bottom navigation bar, with one item for each tab in the given set, in the
 * set's iteration order. Each tab maps to a fixed icon and label string resource. Only the tasks
 * tab can show a badge, taken from taskQuantity. Selection is controlled by the caller: an item is
 * highlighted when it equals selectedTab, and a click just reports its tab through onTabClick,
 * leaving the caller to update selectedTab.
 */
package ru.dalvoza.retail.presentation.main

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.ImmutableSet
import ru.dalvoza.retail.R
import ru.pridano.design.compose.designsystem.BaseNavigationBar
import ru.pridano.design.compose.designsystem.GvNavigationBarItem

@Composable
internal fun EmployeeNavigationBar(
    tabs: ImmutableSet<EmployeeTab>,
    selectedTab: EmployeeTab,
    onTabClick: (EmployeeTab) -> Unit,
    taskQuantity: Int,
    modifier: Modifier = Modifier
) {
    BaseNavigationBar(
        modifier = modifier
    ) {
        tabs.forEach {
            val icon: Painter
            val label: String
            // These vals are assigned in every branch, so the when must cover every EmployeeTab,
            // and a new tab needs its own branch here.
            val badge: String?
            when (it) {
                EmployeeTab.HOME -> {
                    icon = painterResource(R.drawable.ic_22_customer_line)
                    label = stringResource(id = R.string.lbl_customer)
                    badge = null
                }
                EmployeeTab.TASKS -> {
                    icon = painterResource(R.drawable.ic_22_tasks_line)
                    label = stringResource(id = R.string.lbl_tasks)
                    // For example, taskQuantity 3 shows "3", while 0 or any negative count shows
                    // no badge.
                    badge = if (taskQuantity > 0) taskQuantity.toString() else null
                }
                EmployeeTab.CHECKS -> {
                    icon = painterResource(R.drawable.ic_22_shophelp_line)
                    label = stringResource(id = R.string.lbl_shopping_list)
                    badge = null
                }
                EmployeeTab.MOTIVATION -> {
                    icon = painterResource(R.drawable.ic_22_schedule_line)
                    label = stringResource(R.string.lbl_my_schedule)
                    badge = null
                }
                EmployeeTab.PROFILE -> {
                    icon = painterResource(R.drawable.ic_22_settings_line)
                    label = stringResource(R.string.lbl_settings)
                    badge = null
                }
            }
            // The icon has no content description because the text label already names the item.
            GvNavigationBarItem(
                selected = selectedTab == it,
                onClick = {
                    onTabClick(it)
                },
                icon = {
                    Icon(
                        painter = icon,
                        contentDescription = null
                    )
                },
                label = {
                    Text(text = label)
                },
                badge = badge
            )
        }
    }
}
