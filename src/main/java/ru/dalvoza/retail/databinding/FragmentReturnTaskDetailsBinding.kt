/*
 * Holds the views of the return task details layout: a content layout, the product list and two
 * texts. Its constructor is public, so code other than bind can build it from views it already
 * has.
 */
package ru.dalvoza.retail.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.retail.R

/** Binding of layout fragment_return_task_details: the content with the returned units, and the buttons. */
class FragmentReturnTaskDetailsBinding(
    private val rootView: ConstraintLayout,
    val vgContent: LinearLayout,
    val rvProducts: RecyclerView,
    val tvFinish: TextView,
    val tvAddComment: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    /**
     * bind casts the view to ConstraintLayout before any lookup, so a wrong root type fails with
     * ClassCastException first. Each findViewById takes its result type from the constructor
     * parameter it fills. Kotlin evaluates the arguments in order, so the first missing id is the
     * one reported.
     */
    companion object {
        /** Binds an inflated fragment_return_task_details; throws NullPointerException naming a missing view. */
        @JvmStatic
        fun bind(view: View): FragmentReturnTaskDetailsBinding = FragmentReturnTaskDetailsBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.vgContent) ?: throw NullPointerException("Missing required view with ID: vgContent"),
            view.findViewById(R.id.rvProducts) ?: throw NullPointerException("Missing required view with ID: rvProducts"),
            view.findViewById(R.id.tvFinish) ?: throw NullPointerException("Missing required view with ID: tvFinish"),
            view.findViewById(R.id.tvAddComment) ?: throw NullPointerException("Missing required view with ID: tvAddComment"),
        )
    }
}
