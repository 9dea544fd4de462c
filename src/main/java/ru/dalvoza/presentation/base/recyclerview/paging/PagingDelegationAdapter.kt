package ru.dalvoza.presentation.base.recyclerview.paging

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DelegationAdapterHolder

/**
 * Adapter of a paged list whose rows are drawn by the delegates added to [delegatesManager]. The
 * loading state of the next page is shown in an extra last row drawn by [loadingStateDelegate].
 */
@Suppress("DEPRECATION")
open class PagingDelegationAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val delegatesManager: DelegationAdapterHolder<List<Any?>> = DelegationAdapterHolder()

    val loadingStateDelegate = PagingController(context)

    val differ = AsyncPagedListDiffer(this, ItemsDiff)

    private var loadingState: LoadingState? = null

    /** The list shown now; null before the first [submitList]. */
    val currentList: PagedList<Any>?
        get() = differ.currentList

    fun submitList(list: PagedList<Any>?) {
        differ.submitList(list)
    }

    /**
     * Shows, changes or (with null) removes the footer row with the loading state of the next
     * page.
     */
    fun setLoadingState(state: LoadingState?) {
        val hadFooter = loadingState != null
        loadingState = state
        val footerPosition = differ.itemCount
        when {
            hadFooter && state == null -> notifyItemRemoved(footerPosition)
            !hadFooter && state != null -> notifyItemInserted(footerPosition)
            state != null -> notifyItemChanged(footerPosition)
        }
    }

    override fun getItemCount(): Int = differ.itemCount + if (loadingState != null) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (isFooter(position)) FOOTER_VIEW_TYPE else delegatesManager.getItemViewType(position, items())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FOOTER_VIEW_TYPE) {
            loadingStateDelegate.onCreateViewHolder(parent)
        } else {
            delegatesManager.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val state = loadingState
        if (isFooter(position) && state != null) {
            loadingStateDelegate.onBindViewHolder(holder, state)
            return
        }
        // Reading the item through the differ asks the paged list to load around it.
        differ.getItem(position)
        delegatesManager.onBindViewHolder(items(), position, holder, payloads)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType != FOOTER_VIEW_TYPE) delegatesManager.onViewRecycled(holder)
    }

    private fun isFooter(position: Int) = loadingState != null && position == differ.itemCount

    private fun items(): List<Any?> = differ.currentList ?: emptyList()

    private object ItemsDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    private companion object {
        const val FOOTER_VIEW_TYPE = Int.MAX_VALUE
    }
}
