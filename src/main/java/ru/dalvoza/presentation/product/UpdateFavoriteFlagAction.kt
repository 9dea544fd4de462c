/*
 * RxJava Action that sets the presenter's isStarted flag, but only if the presenter's current
 * product id still matches.
 */
package ru.dalvoza.presentation.product

internal class UpdateFavoriteFlagAction(private val productId: String, private val presenter: ProductPresenter, private val flag: Boolean) : io.reactivex.functions.Action {
    override fun run() {
        if (productId == presenter.requireProduct().id) {
            presenter.isStarted = flag
        }
    }
}
