package ru.dalvoza.retail.presentation.check

/**
 * Invoking this changes no state and triggers no view action.
 */
internal object OnAuthClickAction: () -> Unit {

    // an empty block

    override fun invoke() {
        // do nothing
    }

}
