package ru.dalvoza.presentation.deliveries

import app.adapter.AdapterDelegate
import app.adapter.DelegationAdapterHolder
import app.delivery2.DeliveryDetails
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.dalvoza.presentation.base.DelegationAdapter

/** The adapter's delegate registry, under the name the deliveries screens use. */
internal fun DelegationAdapter.delegationHolder(): DelegationAdapterHolder<List<Any>> = delegatesManager

/** Registers [delegate] with the next free view type. */
internal fun DelegationAdapterHolder<List<Any>>.add(delegate: AdapterDelegate<*>): DelegationAdapterHolder<List<Any>> =
    addDelegate(delegate)

/** Adds [disposable] to [disposables], so it is disposed with them. */
internal fun addDisposable(disposables: CompositeDisposable, disposable: Disposable) {
    disposables.add(disposable)
}

/** The delivery's id, under the name the deliveries screens use. */
internal val DeliveryDetails.deliveryId: String get() = id
