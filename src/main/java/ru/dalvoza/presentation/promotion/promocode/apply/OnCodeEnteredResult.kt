/*
 * Handles an apply result for the scanner presenter. It first tracks a success or failure event
 * carrying the entered code. On success it returns the result's cart to the caller and finishes;
 * on failure it closes the screen, shows the error message and turns loading off.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import analytics2.ApplyPromoCodeEvent
import ru.dalvoza.analytics.constants.ActionResult
import ru.dalvoza.presentation.cart.CartPromoCodeApplier.ApplyResult

internal class OnCodeEnteredResult(
    private val presenter: ApplyPromoCodeScannerPresenter,
    private val code: String,
) : (ApplyResult) -> Unit {
  override fun invoke(applyResult: ApplyResult) {
    presenter.analytics.track(
        when (applyResult) {
          is ApplyResult.Success -> ApplyPromoCodeEvent(ActionResult.SUCCESS, code)
          is ApplyResult.Failure -> ApplyPromoCodeEvent(ActionResult.FAILURE, code)
        }
    )
    when (applyResult) {
          is ApplyResult.Success -> {
            with(presenter.view) {
              returnResult(ApplyPromoCodeScreens.ApplyPromoCodeResult(cart = applyResult.cart), finish = true)
            }
          }
          is ApplyResult.Failure -> {
            with(presenter.view) {
              closeScreen()
              showMessage(applyResult.errorMessage)
              setLoading(false)
            }
          }
        }
  }
}
