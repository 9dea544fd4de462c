package ru.dalvoza.presentation.photo

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import ru.dalvoza.presentation.base.extension.setOnDebouncedClickListener
import ru.dalvoza.retail.R

/** Draws the "add photo" button of a photo list ([AddPhotoItem]); a tap runs [onAddClick]. */
class AddPhotoDelegate(
    context: Context,
    private val onAddClick: () -> Unit,
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForItem(item: Any, items: List<Any>): Boolean = item === AddPhotoItem

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.rt_item_certificate_photo_add, parent, false)
        view.setOnDebouncedClickListener(onAddClick)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) = Unit

    /** The list item that stands for the button. */
    object AddPhotoItem
}
