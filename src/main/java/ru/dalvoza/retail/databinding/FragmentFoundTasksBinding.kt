package ru.dalvoza.retail.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.dalvoza.retail.R

/** Binding of layout nested_recycler, the found tasks sheet: its list. */
class FragmentFoundTasksBinding(
    private val rootView: FrameLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** Binds the sheet's root (R.id.rt_found_tasks_root); throws NullPointerException naming a missing view. */
        @JvmStatic
        fun bind(view: View): FragmentFoundTasksBinding = FragmentFoundTasksBinding(
            view as FrameLayout,
            view.findViewById(R.id.recyclerView) ?: throw NullPointerException("Missing required view with ID: recyclerView"),
        )
    }
}
