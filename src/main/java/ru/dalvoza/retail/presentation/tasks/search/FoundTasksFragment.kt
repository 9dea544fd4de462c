/*
 * Bottom sheet that lists the tasks passed in its "tasks" argument and reports the one the user
 * taps. onAttach wires a FoundTasksPresenter to this view. onViewCreated builds the adapter with a
 * task delegate and the marker delegate, hands the tasks to the presenter and starts it, and the
 * presenter calls showTasks back. A tap goes to TaskSelectionListener, which reports to the target
 * fragment and closes the sheet. onDismiss then runs onTaskClickListener.
 */
package ru.dalvoza.retail.presentation.tasks.search

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import data.DataComponent
import decoration.DividerDecoration
import di.AppComponent
import factory.DaggerRetailComponent
import app.factory.RetailComponentHolder
import locator.ServiceLocator
import ru.dalvoza.ProductRouter
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.retail.R
import ru.dalvoza.retail.databinding.FragmentFoundTasksBinding
import ru.dalvoza.retail.presentation.tasks.collecting.TaskDelegate
import ru.dalvoza.retail.presentation.tasks.utils.TaskFormatter

class FoundTasksFragment : AlertBottomSheetFragment(), FoundTasksView {
    companion object

    private val views by viewBinding(FragmentFoundTasksBinding::bind, 2131362400)

    override val layoutId: Int = R.layout.nested_recycler

    private lateinit var presenter: FoundTasksPresenter
    private var router: ProductRouter? = null
    internal lateinit var adapter: DelegationAdapter

    /** Runs when the sheet goes away, chosen task or not (the scanner that opened it scans again). */
    var onTaskClickListener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onTaskClickListener?.invoke()
    }

    override fun showTasks(items: ArrayList<Any>) {
        // Replaces the whole item list in one call.
        adapter.setItems(null, items)
    }

    override fun onAttach(context: Context) {
        // Builds the shared component only on the first attach. Later attaches reuse it and only
        // inject.
        if (RetailComponentHolder.INSTANCE == null)
            RetailComponentHolder.INSTANCE = DaggerRetailComponent.builder()
                .appComponent(AppComponent.INSTANCE)
                .dataComponent(DataComponent.INSTANCE)
                .build()
        RetailComponentHolder.INSTANCE!!.inject()

        // Creates a new presenter on every attach and gives it this view before any start call.
        presenter = FoundTasksPresenter()
        presenter.view = this

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leaves router null when the locator holds no ProductRouter.
        ServiceLocator.get<ProductRouter>()?.let {router = it}
    }

    override fun onDestroyView() {
        // Stops the presenter before the views are torn down.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        views.recyclerView.layoutManager = LinearLayoutManager(context)
        views.recyclerView.setHasFixedSize(true)

        // Must be assigned before presenter.start below, because start calls showTasks, which
        // reads adapter.
        adapter = DelegationAdapter()

        val taskDelegate = TaskDelegate(context,
            Glide.with(this),
            TaskFormatter(),
            TaskSelectionListener(this)
        ).apply {
            clickable = false
        }
        val delegatesManager = adapter.delegatesManager
        delegatesManager.addDelegate(taskDelegate)
        delegatesManager.addDelegate(FoundTaskAdapterDelegate(context))

        val dividerDecoration = DividerDecoration(context,
            { pos -> isAfterTaskDelegate(adapter, pos) })
        dividerDecoration.drawable = ContextCompat.getDrawable(requireContext(), R.drawable.tt_colored_item_divider)!!
        views.recyclerView.addItemDecoration(dividerDecoration)

        views.recyclerView.adapter = adapter

        // A missing argument yields an empty list, so only the marker row is shown.
        presenter.tasks = requireArguments().getParcelableArrayList("tasks") ?: emptyList()

        // Runs after tasks are set, because start reads them once to build the rows.
        presenter.start()
    }

    // Draws a divider only where the item type changes
    private fun isAfterTaskDelegate(adapter: RecyclerView.Adapter<*>, pos: Int): Boolean {
        // The last position has no next item to compare. With two tasks plus the marker, only
        // position 1 differs from its neighbour, provided task rows and the marker get different
        // view types.
        if (pos == adapter.itemCount - 1) {
            return false
        }
        return adapter.getItemViewType(pos) != adapter.getItemViewType(pos + 1)
    }
}
