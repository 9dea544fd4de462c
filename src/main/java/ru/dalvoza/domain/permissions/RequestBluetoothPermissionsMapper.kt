package ru.dalvoza.domain.permissions

import io.reactivex.internal.operators.flowable.FlowableJust
import io.reactivex.internal.operators.mixed.CompletableAndThenPublisher
import ru.dalvoza.location.errors.ErrorResolver

internal class RequestBluetoothPermissionsMapper(
    private val errorResolver: ErrorResolver
) : (io.reactivex.Flowable<Throwable>) -> io.reactivex.Flowable<Unit> {
    /**
     * For each error, runs errorResolver's completable and then emits Unit; a resolver failure
     * is passed on instead of the item.
     */
    override fun invoke(throwables: io.reactivex.Flowable<Throwable>): io.reactivex.Flowable<Unit> {
        return throwables
            .flatMap { throwable: Throwable ->
                val completable = errorResolver.resolve(throwable)
                val item = Unit
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(item, "item is null")
                CompletableAndThenPublisher<Unit>(completable, FlowableJust(item))
            }
    }
}
