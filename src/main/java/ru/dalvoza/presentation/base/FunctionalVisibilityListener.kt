/*
 * Adapts a (Boolean) -> Unit function to VisibilityListener; equality compares the wrapped
 * function, so a fresh wrapper matches an earlier one.
 */
package ru.dalvoza.presentation.base

class FunctionalVisibilityListener(
    private val function: (Boolean) -> Unit
) : VisibilityListener {

    override fun onVisibilityChanged(visible: Boolean) {
        function(visible)
    }

    override fun equals(other: Any?): Boolean = other is FunctionalVisibilityListener && this.function == other.function

    override fun hashCode(): Int = function.hashCode()

}
