/*
 * Builds an AlertBottomSheetBinding from a fragment's view that has already been created. It looks
 * up nine child views by ID in a fixed order and stops at the first one that is absent. Only the
 * root and the title, message and scroll views go into the binding; the other six views are just
 * checked for presence. requireView throws if the fragment has no view yet.
 */
package ru.dalvoza.presentation.design.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.AlertBottomSheetBinding
import ru.dalvoza.retail.R

/**
 * Отвечает за связывание разметки с представлением в диалоге [AlertBottomSheetFragment].
 */
class AlertBottomSheetBindingFactory : (Fragment) -> AlertBottomSheetBinding {

    /**
     * The root view must be a CoordinatorLayout, or the cast at the return fails.
     */
    override fun invoke(fragment: Fragment): AlertBottomSheetBinding {
        val rootView = fragment.requireView()
        // id always holds the ID being checked, so a failed lookup leaves it pointing at the
        // missing view. For example, if alert_header is absent, id stays alert_header and every
        // later check is skipped.
        var id = R.id.alert_touch_outside
        if (ViewBindings.findChildViewById<View>(rootView, id) != null) {
            id = R.id.alert_list
            if (ViewBindings.findChildViewById<RecyclerView>(rootView, id) != null) {
                id = R.id.alert_title
                val titleView = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (titleView != null) {
                    id = R.id.alert_message
                    val messageView = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (messageView != null) {
                        id = R.id.alert_handle
                        if (ViewBindings.findChildViewById<View>(rootView, id) != null) {
                            id = R.id.alert_header
                            if (ViewBindings.findChildViewById<FrameLayout>(rootView, id) != null) {
                                id = R.id.alert_buttons
                                if (ViewBindings.findChildViewById<FrameLayout>(rootView, id) != null) {
                                    id = R.id.alert_sheet
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) != null) {
                                        id = R.id.alert_scroll
                                        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
                                        if (scrollView != null) {
                                            return AlertBottomSheetBinding(
                                                rootView as CoordinatorLayout,
                                                titleView,
                                                messageView,
                                                scrollView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, so the message names that ID's resource.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
