package ru.dalvoza.presentation.base.recyclerview.paging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.dalvoza.R

/**
 * Draws the footer row of a paged list while the next page loads (a progress bar) or after it
 * failed (a message and a retry button that calls [retryListener]).
 */
class PagingController(context: Context) {

    /** Reloads the page whose loading failed. */
    interface PagingRetryListener {
        fun onRetry()
    }

    var retryListener: PagingRetryListener? = null

    private val inflater = LayoutInflater.from(context)

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_paging_state, parent, false)) {}

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, state: LoadingState) {
        val itemView = holder.itemView
        itemView.requireViewById<View>(R.id.paging_progress).isVisible = state == LoadingState.PROCESS
        itemView.requireViewById<View>(R.id.paging_error).isVisible = state == LoadingState.ERROR
        itemView.requireViewById<View>(R.id.paging_retry).setOnClickListener { retryListener?.onRetry() }
    }
}
