/*
 * In CompositeErrorResolver, completing ends the chain and failing hands the error on.
 */
package ru.dalvoza.location.errors

import io.reactivex.Completable

interface ErrorResolver {
    fun resolve(e: Throwable): Completable
}
