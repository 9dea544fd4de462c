/*
 * Runs, then removes, each action queued in hiddenFragmentActions whose consumed flag equals key,
 * in queue order.
 */
package ru.dalvoza.presentation.base

class PendingActionRunner(
    private val fragment: AbsBaseFragment<*>,
    private val key: Boolean
) : Runnable {
    override fun run() {
        val listIterator = fragment.hiddenFragmentActions.listIterator()
        while (listIterator.hasNext()) {
            val currentAction = listIterator.next()
            if (currentAction.consumed == key) {
                currentAction.action.invoke() // run action
                // Removing through the iterator keeps the loop valid as the list shrinks.
                listIterator.remove()
            }
        }
    }
}
