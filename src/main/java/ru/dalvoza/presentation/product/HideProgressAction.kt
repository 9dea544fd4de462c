package ru.dalvoza.presentation.product

/**
 * RxJava Action that disables swipe on the presenter's view when run.
 */
internal class HideProgressAction(private val presenter: ProductPresenter) : io.reactivex.functions.Action {

    override fun run() {
        presenter.view.setSwipeEnabled(false)
    }
}
