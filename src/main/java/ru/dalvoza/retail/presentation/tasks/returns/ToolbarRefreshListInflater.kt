package ru.dalvoza.retail.presentation.tasks.returns

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.EmptyTasksBinding
import app.databinding.ToolbarRefreshListBinding
import ru.dalvoza.retail.R

/**
 * Inflates R.layout.toolbar_refresh_list (added to [parent] when [attachToParent]) and binds its
 * views; the empty state is a single refresh layout, so it is both root and emptyRefreshLayout of
 * the binding's empty-state part.
 */
internal fun inflateToolbarRefreshList(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean,
): ToolbarRefreshListBinding {
    val root = inflater.inflate(R.layout.toolbar_refresh_list, parent, false) as CoordinatorLayout
    if (attachToParent) parent.addView(root)
    val empty = ViewCompat.requireViewById<SwipeRefreshLayout>(root, R.id.srlEmptyTasks)
    return ToolbarRefreshListBinding(
        root,
        ViewCompat.requireViewById(root, R.id.rvTasks),
        EmptyTasksBinding(empty, empty),
        ViewCompat.requireViewById(root, R.id.srlTasks),
        ViewCompat.requireViewById(root, R.id.vgContent),
    )
}
