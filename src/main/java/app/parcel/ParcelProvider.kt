package app.parcel

import android.os.Parcelable
import kotlin.reflect.KClass as d_2

/**
 * Hands out a Parcelable of the type described by clazz, or null when none is held.
 */
interface ParcelProvider : Parcelable {
    fun <P : Parcelable> readParcelable(clazz: d_2<P>): P?
}
