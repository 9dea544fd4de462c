/*
 * Hosts the navigation group list inside the View system. Callers replace itemsState.value with a
 * new immutable list, and since Content reads that state, Compose redraws NavGroupsComposeView
 * with it; items returns the same current list read-only.
 */
package ru.dalvoza.navgroup

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import kotlinx.collections.immutable.persistentListOf

class NavGroupsView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0) {

    val itemsState = mutableStateOf<kotlinx.collections.immutable.ImmutableList<NavGroupItem>>(persistentListOf())

    val items: List<NavGroupItem>
        get() = itemsState.value

    @Composable
    override fun Content() {
        NavGroupsComposeView(
            groups = itemsState.value,
        )
    }
}
