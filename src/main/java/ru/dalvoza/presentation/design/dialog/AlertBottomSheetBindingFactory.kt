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

/**
 * Отвечает за связывание разметки с представлением в диалоге [AlertBottomSheetFragment].
 */
class AlertBottomSheetBindingFactory : (Fragment) -> AlertBottomSheetBinding {

    /**
     * Required children are checked in order and the first missing one fails. Only the title,
     * message and scroll views go into the binding; the others are checked for presence only.
     */
    override fun invoke(fragment: Fragment): AlertBottomSheetBinding {
        val rootView = fragment.requireView()
        // id always holds the view being checked, so the error below names the first required view
        // that is missing.
        var id = 2131362045
        if (ViewBindings.findChildViewById<View>(rootView, id) != null) {
            id = 2131362485
            if (ViewBindings.findChildViewById<RecyclerView>(rootView, id) != null) {
                id = 2131362847
                val titleView = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (titleView != null) {
                    id = 2131362940
                    val messageView = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (messageView != null) {
                        id = 2131363073
                        if (ViewBindings.findChildViewById<View>(rootView, id) != null) {
                            id = 2131363144
                            if (ViewBindings.findChildViewById<FrameLayout>(rootView, id) != null) {
                                id = 2131363180
                                if (ViewBindings.findChildViewById<FrameLayout>(rootView, id) != null) {
                                    id = 2131363183
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) != null) {
                                        id = 2131363225
                                        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
                                        if (scrollView != null) {
                                            // The root view must be a CoordinatorLayout, or this
                                            // cast throws ClassCastException.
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
        val resourceName = rootView.resources.getResourceName(id)
        // Any missing view fails at once with its resource name, so a partial binding is never
        // returned.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
