/*
 * Carries a Parcelable through parceling by wrapping it in a Bundle under one fixed key, and
 * unwraps it lazily on the receiving side with the caller's class loader. writeToParcel prefers
 * the live parcelable field over the stored bundle. CREATOR restores only the bundle.
 * readParcelable clears both fields after any read, so a second read returns null.
 */
package app.parcel

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * [ParcelProvider] that keeps a [Parcelable] either directly or inside a [Bundle]
 * and hands it out once.
 */
@SuppressLint("ParcelClassLoader")
class BundleParcel(@JvmField var bundle: Bundle?) : ParcelProvider {

    @JvmField
    var parcelable: Parcelable? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val parcelable = parcelable
        dest.writeBundle(parcelable?.let { Bundle().apply { putParcelable(KEY, it) } } ?: bundle)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <P : Parcelable> readParcelable(clazz: KClass<P>): P? {
        val parcelable = parcelable ?: bundle?.let {
            // The bundle's class loader is set to the target class's loader before unparceling, so
            // that the Parcelable class can be found.
            it.classLoader = clazz.java.classLoader
            @Suppress("DEPRECATION") it.getParcelable<P>(KEY)
        }
        this.parcelable = null
        this.bundle = null
        return parcelable as P?
    }

    companion object {
        private const val KEY = "key"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BundleParcel> {
            override fun createFromParcel(parcel: Parcel): BundleParcel {
                return BundleParcel(parcel.readBundle())
            }

            override fun newArray(size: Int): Array<BundleParcel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
