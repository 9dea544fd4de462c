/*
 * Data class pairing a name with an unrestrictedName; equality compares both fields.
 */
package ru.dalvoza.domain.order

data class Suggestion(
    val name: String,
    val unrestrictedName: String
)
