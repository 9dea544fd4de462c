package ru.dalvoza.presentation.problem

import androidx.fragment.app.Fragment

/**
 * A delayed action of [fragment]'s view: it runs only if the fragment is still added when the
 * delay is over.
 */
class ReturnOrderItemSearchScannerEvent(
    private val fragment: Fragment,
    private val action: () -> Unit,
) : Runnable {

    override fun run() {
        if (fragment.isAdded && !fragment.isStateSaved) action()
    }
}
