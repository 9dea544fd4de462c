/*
 * Callback that receives a change between visible and not visible.
 */
package ru.dalvoza.presentation.base

interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
