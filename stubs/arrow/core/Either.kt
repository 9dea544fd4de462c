// Stand-in for Arrow's arrow.core.Either (io.arrow-kt:arrow-core, not served here): only the
// members this app uses — Left/Right with their value, isLeft/isRight, fold, getOrNull.
package arrow.core

sealed class Either<out A, out B> {

    data class Left<out A>(val value: A) : Either<A, Nothing>()

    data class Right<out B>(val value: B) : Either<Nothing, B>()

    fun isLeft(): Boolean = this is Left

    fun isRight(): Boolean = this is Right

    inline fun <C> fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
        is Left -> ifLeft(value)
        is Right -> ifRight(value)
    }

    fun getOrNull(): B? = (this as? Right)?.value
}
