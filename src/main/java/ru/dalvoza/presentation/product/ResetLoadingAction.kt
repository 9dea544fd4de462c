package ru.dalvoza.presentation.product

internal class ResetLoadingAction(private val presenter: ProductPresenter) : F8.a_2 {
    override fun run() {
        // Clears the sizes-requested flag and unchecks the wishlist control.
        presenter.let { it.sizesRequested = false; it.view.setWishlistChecked(false) }
    }
}
