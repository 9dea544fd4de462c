/*
 * Builds the check screen's view binding from a fragment's root view by looking up six child views
 * in a fixed order. Each lookup is nested in the non-null branch of the one before it. One mutable
 * id variable is reassigned before each lookup. So when a lookup returns null, the matching else
 * branch throws with exactly the id that just failed. The root view is cast and passed first to
 * the binding constructor, followed by the children it found.
 */
package ru.dalvoza.retail.presentation.check

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import databinding.CheckBinding
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.check.auth.ui.CheckCustomerAuthView

// Binds the check screen layout; the first missing view is reported by its resource name.
private class CheckBindingFactory : (Fragment) -> CheckBinding {
    override fun invoke(fragment: Fragment): CheckBinding {
        // requireView throws IllegalStateException while the fragment has no view, so this factory
        // must only be invoked after the fragment's view has been created.
        val view = fragment.requireView()
        // Tracks the id currently being looked up, because every failure branch reads it to build
        // its message.
        var viewId: Int
        viewId = R.id.check_container
        val checkContainerView = ViewBindings.findChildViewById<LinearLayout>(view, viewId)
        return if (checkContainerView != null) {
            viewId = R.id.checkCustomerAuthView
            val checkCustomerAuthView = ViewBindings.findChildViewById<CheckCustomerAuthView>(view, viewId)
            if (checkCustomerAuthView != null) {
                viewId = R.id.checkEmptyStateView
                val checkEmptyStateView = ViewBindings.findChildViewById<CheckEmptyStateView>(view, viewId)
                if (checkEmptyStateView != null) {
                    viewId = R.id.checkRecyclerView
                    val checkRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, viewId)
                    if (checkRecyclerView != null) {
                        viewId = R.id.checkSwipeRefreshLayout
                        val checkSwipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, viewId)
                        if (checkSwipeRefreshLayout != null) {
                            viewId = R.id.checkTopAppBarView
                            val checkTopAppBarView = ViewBindings.findChildViewById<CheckTopAppBarView>(view, viewId)
                            if (checkTopAppBarView != null) {
                                // The cast requires the layout root to be a FrameLayout; any other
                                // root type fails here with ClassCastException instead of the
                                // NullPointerException used for missing children.
                                CheckBinding(
                                    view as FrameLayout,
                                    checkCustomerAuthView,
                                    checkEmptyStateView,
                                    checkRecyclerView,
                                    checkSwipeRefreshLayout,
                                    checkTopAppBarView,
                                )
                            } else {
                                // Reached when only the top app bar is missing; viewId still holds
                                // R.id.checkTopAppBarView, and getResourceName turns it into
                                // package:type/entry form.
                                throw NullPointerException(
                                    "Missing required view with ID: ${view.resources.getResourceName(
                                        viewId,
                                    )}",
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ${view.resources.getResourceName(
                                    viewId,
                                )}",
                            )
                        }
                    } else {
                        // Reached when the recycler view is missing; the later lookups for the
                        // swipe layout and top app bar never run.
                        throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(
                                viewId,
                            )}",
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(
                            viewId,
                        )}",
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(
                        viewId,
                    )}",
                )
            }
        } else {
            // Outermost failure: the container is checked first, so viewId still holds
            // R.id.check_container and none of the other five lookups happen.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewId)}")
        }
    }
}
