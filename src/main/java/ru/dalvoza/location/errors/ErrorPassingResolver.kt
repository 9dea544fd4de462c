/*
 * Resolver that never handles anything and always re-emits the error.
 */
package ru.dalvoza.location.errors

import io.reactivex.Completable

object ErrorPassingResolver : ErrorResolver {
    override fun resolve(e: Throwable): Completable {
        return Completable.error(e)
    }
}
