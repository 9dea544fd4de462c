/*
 * A Parcelable that can return the value it carries as a requested Parcelable type.
 */
package app.parcel

import android.os.Parcelable
import kotlin.reflect.KClass

interface ParcelProvider : Parcelable {
    fun <P : Parcelable> readParcelable(clazz: KClass<P>): P?
}
