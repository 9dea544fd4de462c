/*
 * Shows DefectItem entries in a RecyclerView as defect-detail rows. The delegate accepts only
 * DefectItem values and inflates a row whose holder builds a DefectDetailsController and attaches
 * edit and photo listeners to it. bindItem then pushes each item's title, comment, photos and
 * editability into that controller. Clicks travel from the controller through
 * DefectAddPhotoCallback and DefectPhotoRemoveCallback to the holder's DefectClickListener,
 * together with the adapter position and the bound item.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate
import com.bumptech.glide.RequestManager
import app.databinding.DefectDetailsBinding
import app.delivery2.ProductImage
import ru.dalvoza.retail.R
import ru.dalvoza.retail.presentation.tasks.design.DefectDetailsController

class DefectItemAdapter(
    context: Context,
    private val glide: RequestManager,
    callback: PickItemClickListener
) : TypedDelegate<Any, Any, RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    internal var hints: HintTexts
    private val callback: DefectClickListener

    init {
        // Both hint strings are read from resources once here, and every holder this adapter
        // creates shares them.
        hints = HintTexts(context.getString(R.string.commentHint), context.getString(R.string.defectPhotoHint))
        this.callback = callback
    }

    override fun isForItem(item: Any, items: List<Any>) = item is DefectItem
    override fun onCreateViewHolder(parent: RecyclerView) = DefectViewHolder(inflater.inflate(R.layout.defect_details, parent, false), glide, callback, hints)
    /**
     * holder.item is set first because the click callbacks read it. Visibility is recomputed once
     * after commentActive changes and again after photosVisible and editable change, so the final
     * state reflects all flags.
     */
    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        item as DefectItem
        holder as DefectViewHolder
        holder.item = item

        val title = item.title
        holder.controller.apply {
            views.commentText.setText(title)
            commentActive = item.photoEditable
            updateVisibility()
            setComment(item.comment)
            adapter.setItems(item.photos)
            photosVisible = item.photos.isNotEmpty()
            editable = item.commentEditable
            updateVisibility()
        }
    }

    class HintTexts(commentHint: String, defectPhotoHint: String) {
        val commentHint = commentHint
        val defectPhotoHint = defectPhotoHint
    }

    /**
     * commentEditable and photoEditable are fixed at true for every instance, and photos is stored
     * exactly as passed in.
     */
    open class DefectItem(title: String, comment: String, photos: ArrayList<ProductImage>) {
        val commentEditable: Boolean = true
        val photoEditable: Boolean = true
        val comment: String
        val title: String
        val photos: List<ProductImage>

        init {
            this.title = title
            this.comment = comment
            this.photos = photos
        }
    }

    class DefectViewHolder(itemView: View, glide: RequestManager, callback: DefectClickListener, hints: HintTexts) : RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned in bindItem; a click callback that fires before the first bind would hit an
         * uninitialized lateinit and throw.
         */
        lateinit var item: DefectItem
        val controller: DefectDetailsController
        val callback: DefectClickListener

        init {
            val binding = DefectDetailsBinding.bind(itemView)
            controller = DefectDetailsController(binding, glide)
            controller.editListener = DefectAddPhotoCallback(this)
            controller.photoListener = DefectPhotoRemoveCallback(this)
            this.callback = callback
            // This placeholder text lasts only until the first bind, which replaces commentText
            // with the item's title.
            binding.commentText.setText(hints.defectPhotoHint)
            binding.tilComment.setHint(hints.commentHint)
        }
    }
    /**
     * onDefectClick comes from the controller's edit listener, and onPhotoClick comes from its
     * photo listener with the photo index added.
     */
    interface DefectClickListener {
        fun onDefectClick(viewHolderPosition: Int, product: DefectItem)
        fun onPhotoClick(viewHolderPosition: Int, product: DefectItem, photoPosition: Int)
    }
}
