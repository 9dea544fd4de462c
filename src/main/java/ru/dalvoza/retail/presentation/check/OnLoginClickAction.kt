package ru.dalvoza.retail.presentation.check

/**
 * Does nothing when invoked, with no state change and no navigation.
 */
internal object OnLoginClickAction: () -> Unit {

    // an empty block

    override fun invoke() {

    }

}
