/*
 * Turns the scanner view's loading on when invoked, ignoring the Disposable it receives.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import disposable.Disposable

private class OnCodeEnteredShowLoading(
    private val presenter: ApplyPromoCodeScannerPresenter,
) : (Disposable) -> Unit {
  override fun invoke(t: Disposable) {
    presenter.view.setLoading(true)
  }
}
