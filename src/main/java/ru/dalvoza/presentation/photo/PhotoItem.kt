package ru.dalvoza.presentation.photo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A photo attached to a problem report or a document: its address, a file path or URL as a
 * string.
 */
data class PhotoItem(val url: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhotoItem> {
        override fun createFromParcel(parcel: Parcel): PhotoItem = PhotoItem(parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<PhotoItem?> = arrayOfNulls(size)

        /** A photo at [path]. */
        fun create(path: String): PhotoItem = PhotoItem(path)

        /** A photo stored in [file], addressed by its file URI. */
        fun fromFile(file: File): PhotoItem = PhotoItem(Uri.fromFile(file).toString())

        /** One photo per address, in the same order. */
        fun wrap(paths: List<String>): List<PhotoItem> = paths.map(::PhotoItem)

        /** The addresses of [photos], in the same order. */
        fun unwrap(photos: List<PhotoItem>): List<String> = photos.map(PhotoItem::url)
    }
}
