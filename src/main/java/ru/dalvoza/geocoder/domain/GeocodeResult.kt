/*
 * Pairs a geocoded address text with its hasHouse flag.
 */
package ru.dalvoza.geocoder.domain

data class GeocodeResult(
    val address: String,
    val hasHouse: Boolean
)
