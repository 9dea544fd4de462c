/*
 * Holds one page of items together with a separate count value.
 */
package ru.dalvoza.domain.common

data class Page<T>(
    val items: List<T>,
    val count: Int
)
