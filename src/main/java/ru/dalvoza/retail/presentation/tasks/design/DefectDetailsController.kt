/*
 * Shows a defect block made of a horizontal photo strip, an optional edit icon and a comment
 * field, and hides or styles each part from its public flags. The setters for comment, photo
 * visibility and defect visibility store the value and then call updateVisibility. editable and
 * commentActive have no such setter, so callers must call updateVisibility themselves after
 * changing them. Taps on photos and on the edit icon go to photoListener and editListener, which
 * are read at click time and may be null.
 */
package ru.dalvoza.retail.presentation.tasks.design

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import app.databinding.DefectDetailsBinding
import ui.imagelist.ImageListAdapter
import ru.dalvoza.presentation.base.DelegationAdapter
import ru.dalvoza.presentation.base.extension.dp
import ru.dalvoza.retail.R

class DefectDetailsController(
    val views: DefectDetailsBinding,
    glide: RequestManager
) {

    interface OnPhotoClickListener {
        fun onPhotoClick(index: Int)
    }
    interface OnEditClickListener{
        fun onEditClick()
    }

    @JvmField
    var comment: String? = null
    @JvmField
    var photosVisible: Boolean = false
    var editable = false
    var photoListener: OnPhotoClickListener? = null
    var editListener: OnEditClickListener? = null
    var commentActive = false
    @JvmField
    var defectVisible = true

    val adapter = DelegationAdapter()

    init {
        val context = views.root.context
        // The photo callback reads photoListener on each tap, so a listener assigned after
        // construction still receives clicks.
        val imageAdapter = ImageListAdapter(context, 80.dp, glide, 0) {
            photoListener?.onPhotoClick(it)
        }.apply {
            fixedSize = true
        }
        adapter.delegatesManager.addDelegate(imageAdapter)
        views.recycler.apply {
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.layoutManager = layoutManager
            // 8 dp between thumbnails, none before the first one.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildAdapterPosition(view) > 0) outRect.left = 8.dp
                }
            })
            adapter = this@DefectDetailsController.adapter
        }
        views.commentText.background = null
        views.ivEdit.setOnClickListener { editListener?.onEditClick() }
    }

    fun updateVisibility() {
        if (defectVisible) {
            views.gDefect.visibility = VISIBLE
            views.ivEdit.visibility = if (editable) VISIBLE else GONE
            views.gPhotos.visibility = if (photosVisible) VISIBLE else GONE
            // In active mode the field is always shown. A non-empty comment gets the red attribute
            // colour, while a null or empty one is replaced by a placeholder string in the gray17
            // colour.
            if (commentActive) {
                val context = views.root.context
                views.tilComment.visibility = VISIBLE
                if (!comment.isNullOrEmpty()){
                    val typedValue = TypedValue()
                    context.theme.resolveAttribute(R.attr.red, typedValue, true)
                    views.commentText.setTextColor(typedValue.data)
                }else {
                    // The placeholder goes only into the EditText and the comment field stays null
                    // or empty, so later calls still take this branch.
                    val m = views.tilComment
                    val isAnimate = m.isHintAnimationEnabled
                    m.setHintAnimationEnabled(false)
                    m.editText?.setText(context.getString(R.string.tasks_defect_add_comment))
                    m.setHintAnimationEnabled(isAnimate)

                    val typedValue = TypedValue()
                    context.theme.resolveAttribute(R.attr.gray17, typedValue, true)
                    views.commentText.setTextColor(typedValue.data)
                }
            } else {
                // In inactive mode the field is shown only when the comment has non-whitespace
                // text, so a comment of "  " hides it.
                views.tilComment.visibility = if (!comment.isNullOrBlank()) VISIBLE else GONE
            }
        } else {
            views.gDefect.visibility = GONE
            views.gPhotos.visibility = GONE
        }
    }

    /**
     * Hint animation is turned off while the text is set, so the floating hint does not animate,
     * and is then restored to its previous setting. The comment is stored before updateVisibility
     * runs, so that call sees the new value.
     */
    fun setComment(value: String?) {
        val m = views.tilComment
        val isAnimate = m.isHintAnimationEnabled
        m.setHintAnimationEnabled(false)
        m.editText?.setText(value)
        m.setHintAnimationEnabled(isAnimate)
        comment = value
        updateVisibility()
    }

    fun setPhotosVisible(value: Boolean) {
        photosVisible = value
        updateVisibility()
    }

    fun setDefectVisible(value: Boolean) {
        defectVisible = value
        updateVisibility()
    }

}
