/*
 * Forwards any error it is invoked with to the scanner view's showError.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import scanner.ScannerView

private class OnCodeEnteredShowError(
    private val view: ScannerView,
) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    view.showError(e)
  }
}
