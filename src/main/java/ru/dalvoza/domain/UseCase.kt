package ru.dalvoza.domain

import io.reactivex.Completable

/**
 * Executes business logic in its [execute] method, which returns the resulting stream.
 */
public abstract class UseCase<in Input> {
    /**
     * Builds the stream which will be used when this use case is executed.
     */
    public abstract fun execute(params: Input): Completable

}
