/*
 * Packs the photo list and the start index into the preview fragment's arguments, and reads a
 * position from a result Intent.
 */
package ru.dalvoza

import android.content.Intent
import android.os.Bundle

import ru.dalvoza.presentation.photo.PreviewPhotoFragment

internal class PhotoPreviewFactoryImpl : PhotoPreviewFactory {
    override fun createPreviewFragment(position: Int, photos: List<app.delivery2.ProductImage>): PreviewPhotoFragment {
        val fragment = PreviewPhotoFragment()
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelableArrayList("photos", ArrayList(photos))
        arguments.putInt("position", position)
        fragment.arguments = arguments
        return fragment
    }

    override fun getPhotoPosition(intent: Intent?): Int? {
        // Null only when the intent is null; an intent without the "POSITION" extra yields 0.
        return intent?.getIntExtra("POSITION", 0)
    }

}
