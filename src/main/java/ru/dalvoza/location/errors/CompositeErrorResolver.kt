/*
 * Chains several resolvers so that each sees the failure left by the ones before it. Resolution
 * stops at the first resolver that completes.
 */
package ru.dalvoza.location.errors

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableResumeNext

class CompositeErrorResolver(vararg resolvers: ErrorResolver) : ErrorResolver {
    private val resolvers: Array<out ErrorResolver>

    override fun resolve(e: Throwable): Completable {
        // Defer rebuilds the chain on every subscription, so no resolver runs until something
        // subscribes.
        return Completable.defer { resolveAll(this, e) }
    }

    companion object {
        // Each resolver gets a chance to handle the error the previous ones left unresolved
        private fun resolveAll(self: CompositeErrorResolver, e: Throwable): Completable {
            // With no resolvers, the chain is just this error, and e is emitted unchanged.
            var source: Completable = Completable.error(e)
            for (resolver in self.resolvers) {
                // For resolvers A and B, A.resolve(e) runs first. If A completes, B is skipped. If
                // A fails with e2, B.resolve(e2) runs.
                source = CompletableResumeNext(source) { err ->
                    resolver.resolve(
                        err
                    )
                }
            }
            return source
        }
    }

    init {
        this.resolvers = resolvers
    }
}
