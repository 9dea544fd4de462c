package ru.dalvoza.retail.presentation.tasks.returns

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.EmptyTasksBinding
import app.databinding.ToolbarRefreshListBinding
import ru.dalvoza.presentation.base.recyclerview.paging.PagingDelegationAdapter

/*
 * The names ReturnTasksAndroidView reads its layout's views and its adapter's rows under, joined
 * to the names app.databinding.ToolbarRefreshListBinding / EmptyTasksBinding and
 * PagingDelegationAdapter give them.
 */

/** The list's container, where the state switcher shows loading and errors instead. */
internal val ToolbarRefreshListBinding.vgContent: FrameLayout get() = container

/** The refreshable empty state. */
internal val ToolbarRefreshListBinding.layoutEmpty: EmptyTasksBinding get() = toolbar

internal val ToolbarRefreshListBinding.rvTasks: RecyclerView get() = recyclerView

internal val ToolbarRefreshListBinding.srlTasks: SwipeRefreshLayout get() = refreshLayout

internal val EmptyTasksBinding.srlEmptyTasks: SwipeRefreshLayout get() = emptyRefreshLayout

/** The rows shown now. */
internal class ReturnTasksItems(private val adapter: PagingDelegationAdapter) {
    /** The current paged list (reading an item asks it to load around it); empty before the first. */
    val items: List<Any?> get() = adapter.currentList ?: emptyList()
}

internal val PagingDelegationAdapter.itemsHolder: ReturnTasksItems get() = ReturnTasksItems(this)
