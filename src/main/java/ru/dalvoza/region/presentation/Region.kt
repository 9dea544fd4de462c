package ru.dalvoza.region.presentation

/** A region a phone number can belong to: its two-letter [code], its name and its calling code. */
data class Region(
    val code: String,
    val fullName: String,
    val phoneCode: Int,
)
