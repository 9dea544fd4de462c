/*
 * Contract for listeners exposing their entries and able to reset.
 */
package ru.dalvoza.data.cart

interface CartListener {
    fun getEntries(): ArrayList<*>

    fun reset()
}
