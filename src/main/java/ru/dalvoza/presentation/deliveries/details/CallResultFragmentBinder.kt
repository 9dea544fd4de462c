/*
 * Builds CallResultBinding from a fragment's root view. It looks up each required child by ID and
 * casts the root to CoordinatorLayout. A missing view throws with its resource name.
 */
package ru.dalvoza.presentation.deliveries.details

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.CallResultBinding
import ru.dalvoza.retail.R

class CallResultFragmentBinder : (Fragment) -> CallResultBinding {
    /**
     * requireView throws IllegalStateException when the fragment currently has no view.
     */
    override fun invoke(fragment: Fragment): CallResultBinding = fragment.requireView().run {
        val tvClientCallTitle = findChildView(R.id.tvClientCallTitle) as TextView
        val tvInfo = findChildView(R.id.tvInfo) as TextView
        // Not kept by the binding but still required to exist
        findChildView(R.id.tvStartDelivery)
        // Kept untyped, so any View type is accepted here.
        val vIdle = findChildView(R.id.vIdle)
        CallResultBinding(
            this as CoordinatorLayout,
            tvClientCallTitle,
            tvInfo,
            vIdle
        )
    }
}

/**
 * Same lookup-or-throw helper as in the active delivery initializer, private to this file.
 */
private fun View.findChildView(id: Int): View =
    ViewBindings.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
