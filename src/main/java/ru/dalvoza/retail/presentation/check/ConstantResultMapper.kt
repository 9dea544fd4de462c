package ru.dalvoza.retail.presentation.check

// Maps any input to the fixed value
class ConstantResultMapper<T : Any, R>(val value: Any?) : io.reactivex.functions.Function<T, R> {

    /**
     * Unchecked cast; a mismatched or null value surfaces only at the caller.
     */
    override fun apply(it: T): R {
        return value as R
    }
}
