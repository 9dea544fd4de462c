/*
 * Turns a NotFoundException into a successful Unit and passes every other error on unchanged.
 */
package ru.dalvoza.presentation.product

import io.reactivex.Single
import ru.dalvoza.domain.NotFoundException

private object IgnoreNotFoundHandler : (Throwable) -> Single<Unit> {
    override fun invoke(err: Throwable) = if (err is NotFoundException) Single.just(Unit) else Single.error(err)
}
