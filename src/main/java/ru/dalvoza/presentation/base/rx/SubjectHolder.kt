/*
 * Gives each subclass instance its own PublishSubject, which delivers only items sent after
 * subscribing.
 */
package ru.dalvoza.presentation.base.rx

import io.reactivex.subjects.PublishSubject

abstract class SubjectHolder<T> {
    val subject: PublishSubject<T> = PublishSubject.create()
}
