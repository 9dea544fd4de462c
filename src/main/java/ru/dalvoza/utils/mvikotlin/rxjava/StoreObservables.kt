package ru.dalvoza.utils.mvikotlin.rxjava

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.core.store.Store
import io.reactivex.Observable

/**
 * The store's states as an RxJava Observable: the current state on subscription, then each new
 * one; it completes when the store is disposed.
 */
val <State : Any> Store<*, State, *>.rxStates: Observable<State>
    get() = Observable.create { emitter ->
        val disposable = states(observer(onComplete = emitter::onComplete, onNext = emitter::onNext))
        emitter.setCancellable(disposable::dispose)
    }

/**
 * The store's labels as an RxJava Observable; labels published before subscribing are not
 * replayed.
 */
val <Label : Any> Store<*, *, Label>.rxLabels: Observable<Label>
    get() = Observable.create { emitter ->
        val disposable = labels(observer(onComplete = emitter::onComplete, onNext = emitter::onNext))
        emitter.setCancellable(disposable::dispose)
    }

/** The same stream as [rxLabels], under the name the view models import. */
val <Label : Any> Store<*, *, Label>.labels: Observable<Label>
    get() = rxLabels

/** The same stream as [rxLabels], under the name the discount details import. */
fun <Label : Any> Store<*, *, Label>.toObservable(): Observable<Label> = rxLabels

/** The same stream as [rxLabels], in the call form the address change's view model uses. */
fun <Label : Any> Store<*, *, Label>.labels(): Observable<Label> = rxLabels
