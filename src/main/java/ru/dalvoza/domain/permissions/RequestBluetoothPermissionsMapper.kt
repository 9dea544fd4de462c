package ru.dalvoza.domain.permissions

import io.reactivex.internal.operators.flowable.FlowableJust
import io.reactivex.internal.operators.mixed.CompletableAndThenPublisher
import ru.dalvoza.location.errors.ErrorResolver

internal class RequestBluetoothPermissionsMapper(
    private val errorResolver: ErrorResolver
) : (io.reactivex.Flowable<Throwable>) -> io.reactivex.Flowable<S8.f_2> {
    /**
     * For each error, runs errorResolver's completable and then emits S8.f_2.a; a resolver failure
     * is passed on instead of the item.
     */
    override fun invoke(throwables: io.reactivex.Flowable<Throwable>): io.reactivex.Flowable<S8.f_2> {
        return throwables
            .b { throwable: Throwable ->
                val completable = errorResolver.resolve(throwable)
                val item = S8.f_2.a
                H8.b_2.b(item, "item is null")
                CompletableAndThenPublisher<S8.f_2>(completable, FlowableJust(item))
            }
    }
}
