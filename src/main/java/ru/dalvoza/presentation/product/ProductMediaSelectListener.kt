/*
 * When the media pager reports a new position, plays that item's source if it is a video.
 * Otherwise it releases the fragment's player.
 */
package ru.dalvoza.presentation.product

import models.VideoItem
import video.player.PositionListener

class ProductMediaSelectListener(private val fragment: ProductFragment) : PositionListener {

    override fun onPositionChanged(position: Int) {
        // getOrNull turns an out-of-range position into null, which falls through to the release
        // branch.
        val media = fragment.mediaAdapter.items.getOrNull(position)
        if (media is VideoItem) {
            fragment.player.play(media.source)
        } else {
            fragment.player.release()
        }
    }
}
