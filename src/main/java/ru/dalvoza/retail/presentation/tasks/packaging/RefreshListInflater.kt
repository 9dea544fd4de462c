/*
 * Builds the binding of the refreshable list layout by hand, looking up each view by id.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.EmptyTasksBinding
import app.databinding.RefreshListBinding
import app.databinding.UpdateCardBinding
import ru.dalvoza.retail.R

/**
 * Inflates R.layout.refresh_list (added to [parent] when [attachToParent]) and binds its views:
 * header is the "list updated" plate, toolbar the refreshable empty state.
 */
internal fun inflateRefreshList(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
): RefreshListBinding {
    // Inflated without attaching, so the layout root itself is returned and added separately. The
    // cast fails if the root is not a CoordinatorLayout.
    val root = inflater.inflate(R.layout.refresh_list, parent, false) as CoordinatorLayout
    if (attachToParent) parent.addView(root)
    // requireViewById throws when an id is missing. The same SwipeRefreshLayout is passed twice,
    // once as EmptyTasksBinding's root and once as its emptyRefreshLayout.
    val empty = ViewCompat.requireViewById<SwipeRefreshLayout>(root, R.id.emptyRefreshLayout)
    return RefreshListBinding(
        root,
        UpdateCardBinding(
            ViewCompat.requireViewById<FrameLayout>(root, R.id.vgUpdate),
            ViewCompat.requireViewById(root, R.id.cvUpdate)
        ),
        EmptyTasksBinding(empty, empty),
        ViewCompat.requireViewById(root, R.id.recyclerView),
        ViewCompat.requireViewById(root, R.id.refreshLayout)
    )
}
