/*
 * Adds a change stream to a non-null preference: the subject starts with the value read at
 * construction, and changes exposes it read-only, replaying the latest value to new subscribers.
 */
package ru.dalvoza.data.storage

import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.subjects.BehaviorSubject

open class NonNullablePropertyDelegate<T : Any>(
    keyValueStorage: KeyValueStorage,
    key: String,
    getter: (String) -> T,
    setter: (String, T) -> Unit
) : PreferenceDelegate<T>(keyValueStorage, key, getter, setter) {

    val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(read())

    val changes by lazy { ObservableHide(subject) }

    final override fun write(value: T) {
        super.write(value)
        // Emits the stored value as read back, not the argument.
        subject.onNext(read())
    }
}
