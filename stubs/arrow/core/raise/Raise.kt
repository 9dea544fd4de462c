// Stand-in for Arrow's raise DSL (arrow.core.raise, io.arrow-kt:arrow-core, not served here):
// either { ... } runs the block and gives Right with its result, or Left with the error passed to
// raise(); other exceptions go through unchanged, as in Arrow.
package arrow.core.raise

import arrow.core.Either

class Raise<in E> @PublishedApi internal constructor() {

    /** Stops the either block; the block's result becomes Left(error). */
    fun raise(error: E): Nothing = throw RaisedException(error, this)

    /** The value of Right, or raises the error of Left. */
    fun <A> Either<E, A>.bind(): A = when (this) {
        is Either.Left -> raise(value)
        is Either.Right -> value
    }

    /** Raises [error] unless [condition] holds. */
    fun ensure(condition: Boolean, error: () -> E) {
        if (!condition) raise(error())
    }
}

/** Carries a raised error out of the block to the either call that opened [scope]. */
@PublishedApi
internal class RaisedException(val error: Any?, val scope: Raise<*>) :
    RuntimeException("raised outside its either block", null, false, false)

@Suppress("UNCHECKED_CAST")
inline fun <E, A> either(block: Raise<E>.() -> A): Either<E, A> {
    val scope = Raise<E>()
    return try {
        Either.Right(scope.block())
    } catch (raised: RaisedException) {
        if (raised.scope !== scope) throw raised
        Either.Left(raised.error as E)
    }
}
