package ru.dalvoza.order.payment.changeaddress.domain

import io.reactivex.Observable
import io.reactivex.Single

// Maps every element of the list to a Single and collects the results back into a list.
internal class FlatMapSingleIterableFunction<T, R>(private val transform: (T) -> Single<R>)
    : (List<T>) -> Single<List<R>>
{
    /**
     * An empty list gives an empty list. Results come in completion order, not input order, and
     * any single error fails the whole result.
     */
    override fun invoke(list: List<T>): Single<List<R>> =
        Observable.fromIterable(list)
            .flatMapSingle(transform)
            .toList()
}
