package ru.dalvoza.presentation.product

internal class ConstantMapper<T, R>(private val value: T) : F8.h_2<R, T> {
    override fun apply(it: R): T {
        // The input is ignored, and every call returns the same captured value.
        return value
    }
}
