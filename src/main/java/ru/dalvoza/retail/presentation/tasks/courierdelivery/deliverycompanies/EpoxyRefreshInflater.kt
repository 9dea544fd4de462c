package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.EmptyTasksBinding
import app.databinding.EpoxyRefreshBinding
import ru.dalvoza.retail.R

/**
 * Inflates R.layout.epoxy_refresh (added to [parent] when [attachToParent]) and binds its views;
 * the empty state is a single refresh layout, so it is both root and emptyRefreshLayout of header.
 */
internal fun inflateEpoxyRefresh(
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
): EpoxyRefreshBinding {
    val root = inflater.inflate(R.layout.epoxy_refresh, parent, false) as FrameLayout
    if (attachToParent) parent.addView(root)
    val empty = ViewCompat.requireViewById<SwipeRefreshLayout>(root, R.id.emptyRefreshLayout)
    return EpoxyRefreshBinding(
        root,
        EmptyTasksBinding(empty, empty),
        ViewCompat.requireViewById(root, R.id.recyclerView),
        ViewCompat.requireViewById(root, R.id.refreshLayout),
        ViewCompat.requireViewById(root, R.id.container)
    )
}
