/*
 * Reports any error from a shop load through the view's showError.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

class ShopClickOnError(
    val view: CollectingTasksView
) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(it: Throwable) {
        view.showError(it)
    }
}
