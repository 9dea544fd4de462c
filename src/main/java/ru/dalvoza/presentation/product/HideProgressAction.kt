package ru.dalvoza.presentation.product

internal class HideProgressAction(private val presenter: ProductPresenter) : F8.a_2 {

    override fun run() {
        // Only disables swipe on the view; nothing else is reset.
        presenter.view.setSwipeEnabled(false)
    }
}
