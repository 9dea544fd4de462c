package ru.dalvoza.data.catalog

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CatalogChangeSource {

    val subject = PublishSubject.create<Unit>()

    /**
     * hide() keeps subscribers from casting the stream back to the subject and emitting.
     */
    val observable: Observable<Unit> = subject.hide()

    val listeners = mutableSetOf<(Unit) -> Unit>()

    /** The ids of the user's favourite products, as the profile last listed them. */
    val productIds: MutableSet<String> = java.util.concurrent.CopyOnWriteArraySet()

    /** Told after the favourite ids changed (the same stream as [subject]). */
    val changes: PublishSubject<Unit>
        get() = subject
}
