/*
 * A sealed result that carries either success data or a throwable.
 */
package ru.dalvoza.domain

sealed class Result2<out R> {

    data class Success<out T>(val data: T) : Result2<T>()
    data class Error<out T>(val throwable: Throwable) : Result2<T>() {
        constructor() : this(throwable = Throwable("Unknown error"))
    }
}
