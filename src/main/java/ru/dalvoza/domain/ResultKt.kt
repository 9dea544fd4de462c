/*
 * Maps Success to Either.Right with its data, and Error to Either.Left with its throwable.
 */
package ru.dalvoza.domain

import arrow.core.Either

fun <T> Result2<T>.toEither() = when (this) {
    is Result2.Success -> Either.Right(data)
    is Result2.Error -> Either.Left(throwable)
}
