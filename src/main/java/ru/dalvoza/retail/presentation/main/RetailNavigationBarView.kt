/*
 * Compose-backed View that draws the employee navigation bar. Its properties are Compose state, so
 * setting tabs, selection, click handler or task count from view code recomposes the bar.
 */
package ru.dalvoza.retail.presentation.main

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.collections.immutable.persistentSetOf

class RetailNavigationBarView(
    context: Context,
    attributes: AttributeSet?,
) : AbstractComposeView(context, attributes) {

    /**
     * Starts on TASKS, with an empty tab set, a zero count and a no-op click handler, until the
     * host assigns values.
     */
    var selectedTab: EmployeeTab by mutableStateOf(EmployeeTab.TASKS)
    var onTabClick: (EmployeeTab) -> Unit by mutableStateOf({})
    var taskQuantity: Int by mutableStateOf(0)
    var tabs: kotlinx.collections.immutable.ImmutableSet<EmployeeTab> by mutableStateOf(persistentSetOf())

    init {
        // Keeps the composition until the view tree's lifecycle owner is destroyed, not just until
        // the window detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        EmployeeNavigationBar(
            tabs = tabs,
            selectedTab = selectedTab,
            onTabClick = onTabClick,
            taskQuantity = taskQuantity,
        )
    }
}
