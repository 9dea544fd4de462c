/*
 * Bundles a page's items, the next page request and an initial-request flag.
 */
package ru.dalvoza.domain.common

data class UniversalPage<T>(
    val nextPage: PageRequest?,
    val items: List<T>,
    val initialRequest: Boolean
)
