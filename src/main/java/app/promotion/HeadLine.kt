/*
 * Parcelable pair of a title and a caption, copied field by field into a Parcel and read back in
 * the same order.
 */
package app.promotion

import android.os.Parcel
import android.os.Parcelable

data class HeadLine(
    val title: String,
    val caption: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeadLine> = object : Parcelable.Creator<HeadLine> {

            override fun newArray(size: Int) = arrayOfNulls<HeadLine?>(size)

            // Reads the title and then the caption, matching writeToParcel; swapping either order
            // would swap the two strings and raise no error.
            override fun createFromParcel(source: Parcel): HeadLine = HeadLine(
                source.readString()!!,
                source.readString()!!,
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(caption)
    }

    override fun describeContents() = 0

}
