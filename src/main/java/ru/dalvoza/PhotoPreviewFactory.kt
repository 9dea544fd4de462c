/*
 * Contract for opening a photo preview at an index and reading a position back from an Intent.
 */
package ru.dalvoza

import android.content.Intent

import ru.dalvoza.presentation.photo.PreviewPhotoFragment

interface PhotoPreviewFactory {
    fun createPreviewFragment(position: Int, photos: List<app.delivery2.ProductImage>): PreviewPhotoFragment

    fun getPhotoPosition(intent: Intent?): Int?
}
