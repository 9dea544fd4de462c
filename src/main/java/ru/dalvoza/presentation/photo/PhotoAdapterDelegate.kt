package ru.dalvoza.presentation.photo

import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedDelegate

/** A delegate that draws [PhotoItem] rows of a photo list and reports taps to its [Listener]. */
abstract class PhotoAdapterDelegate : TypedDelegate<PhotoItem, Any, RecyclerView.ViewHolder>() {

    /** What a photo row reports; positions are adapter positions. */
    interface Listener {
        /** The remove button of the photo was tapped. */
        fun onPhotoRemoved(position: Int)

        /** The photo was tapped to be looked at (and, in the preview, replaced). */
        fun onPhotoReplaced(position: Int)

        fun onPhotoClicked(position: Int)
    }
}
