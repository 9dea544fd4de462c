/*
 * Defines a bitmap cache contract keyed by Key, a Parcelable string plus string extras. Value
 * pairs a Bitmap with arbitrary extras. Policy fixes both reference flags to true and picks a size
 * share from the device's RAM class.
 */
package app.image.cache

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.getSystemService

internal interface MemoryCache {

    fun trimMemory(level: Int)

    fun get(key: Key): Value?

    fun put(key: Key, value: Value)

    class Key(
        val key: String,
        val extras: Map<String, String>,
    ) : Parcelable {

        // createFromParcel reads in this same order (key, count, then the pairs), so the two
        // methods must change together.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            // The count tells the reader how many pairs follow. For example, key "u" with extras
            // {a=1, b=2} is written as "u", 2, "a", "1", "b", "2".
            dest.writeInt(extras.size)
            extras.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Both key and extras take part, so the same key with different extras is a separate
        // entry. Map equality ignores insertion order.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Key) return false

            if (key != other.key) return false
            if (extras != other.extras) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString(): String {
            return "Key(key=$key, extras=$extras)"
        }

        companion object {

            @Suppress("DEPRECATION")
            @JvmField
            public val CREATOR: Parcelable.Creator<Key> = object : Parcelable.Creator<Key> {

                override fun createFromParcel(source: Parcel): Key {
                    // writeToParcel always writes a non-null key, so the !! holds for parcels it
                    // produced.
                    val key = source.readString()!!
                    val size = source.readInt()
                    // LinkedHashMap is presized to the count and keeps the pairs in the order they
                    // were written.
                    val extras = LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(source.readString()!!, source.readString()!!)
                        }
                    }
                    return Key(key, extras)
                }

                override fun newArray(size: Int): Array<Key?> {
                    return arrayOfNulls(size)
                }

            }

        }

    }

    class Value(
        val bitmap: Bitmap,
        val extras: Map<String, Any>,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Value) return false

            if (bitmap != other.bitmap) return false
            if (extras != other.extras) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bitmap.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString(): String {
            return "Value(bitmap=$bitmap, extras=$extras)"
        }

    }

    class Policy(
        context: Context,
    ) {

        val strongReferencesEnabled: Boolean = true
        val weakReferencesEnabled: Boolean = true
        /**
         * calculatePercent runs once, during construction.
         */
        val sizePercent: Double = calculatePercent(context)

        private fun calculatePercent(context: Context): Double {
            return try {
                // requireNotNull throws when the service is missing, and the catch below turns
                // that into the 0.20 default.
                val activityManager = requireNotNull(context.getSystemService<ActivityManager>())
                // Low-RAM devices get 0.15 and all others get 0.20.
                if (activityManager.isLowRamDevice) 0.15 else 0.20
            } catch (e: Exception) {
                0.20
            }
        }

    }

}
