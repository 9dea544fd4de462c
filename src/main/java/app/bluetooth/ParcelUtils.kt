package app.bluetooth

import android.os.Parcel

/**
 * Helpers for writing collections into a [Parcel] by hand.
 */
object ParcelUtils {

    /**
     * Writes the collection's size and returns an iterator over it, so the caller writes the
     * elements right after the size; the reader reads the size first, then that many elements.
     */
    @JvmStatic
    fun writeSizeAndIterator(items: Collection<*>, dest: Parcel): Iterator<Any?> {
        dest.writeInt(items.size)
        return items.iterator()
    }
}
