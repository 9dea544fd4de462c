/*
 * Declares a key-based registry of Parcelable suppliers with lookup, consume-by-class and removal
 * operations.
 */
package app.statekeeper

import android.os.Parcelable
import kotlin.reflect.KClass

interface StateRegistry {

    operator fun contains(key: String): Boolean

    fun <T : Parcelable> register(key: String, supplier: () -> T)

    fun consume(key: String, clazz: KClass<*>): Parcelable?

    fun unregister(key: String)
}
