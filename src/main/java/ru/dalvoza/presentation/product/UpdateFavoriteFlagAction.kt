package ru.dalvoza.presentation.product

internal class UpdateFavoriteFlagAction(private val productId: String, private val presenter: ProductPresenter, private val flag: Boolean) : F8.a_2 {
    override fun run() {
        // Applies only if the presenter still shows the same product.
        if (productId == presenter.requireProduct().id) {
            presenter.isStarted = flag
        }
    }
}
