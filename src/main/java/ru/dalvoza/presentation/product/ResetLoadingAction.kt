package ru.dalvoza.presentation.product

/**
 * RxJava Action that clears the presenter's sizesRequested flag and unchecks the view's wishlist
 * control.
 */
internal class ResetLoadingAction(private val presenter: ProductPresenter) : io.reactivex.functions.Action {
    override fun run() {
        presenter.let { it.sizesRequested = false; it.view.setWishlistChecked(false) }
    }
}
