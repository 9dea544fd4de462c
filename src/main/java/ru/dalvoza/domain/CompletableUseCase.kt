package ru.dalvoza.domain

import io.reactivex.Completable

/**
 * A use case that completes or fails: [buildCompletable] builds the work, [run] runs it.
 */
abstract class CompletableUseCase<in Params> {
    abstract fun buildCompletable(params: Params): Completable

    open fun run(params: Params): Completable = buildCompletable(params)
}
