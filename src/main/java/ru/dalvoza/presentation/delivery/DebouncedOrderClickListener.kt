/*
 * Uses the same 500 ms throttle as the other click listeners, held in a shared LongRef. On an
 * accepted click it asks the view to show the next-step choice, passing a DeliveryIssuingState
 * built from the presenter's selected address and its four text fields. Nothing is shown unless
 * the presenter has both a selected address and a pending delivery.
 */
package ru.dalvoza.presentation.delivery

import android.os.SystemClock
import android.view.View
import delivery.DeliveryIssuingState
import kotlin.jvm.internal.Ref
import details.AddressDetails

class DebouncedOrderClickListener(val lastClickTime: Ref.LongRef, val fragment: DeliveryAddressFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val time = SystemClock.elapsedRealtime()
    if (time > lastClickTime.element) {
      lastClickTime.element = time + 500L
      with(fragment) {
        // The throttle mark has already moved forward here, so a click with no address or no
        // pending delivery still blocks further clicks for 500 ms.
        presenter.selectedAddress?.let { selectedAddress ->
          presenter.pendingDelivery?.let { nextStep ->

            presenter.viewState.showChoice(
              nextStep = nextStep,
              deliveryDetails = DeliveryIssuingState(
                address = selectedAddress,
                addressDetails = AddressDetails(
                  firstLine = presenter.firstLine.toString().orEmpty(),
                  secondLine = presenter.secondLine.toString().orEmpty(),
                  thirdLine = presenter.thirdLine.toString().orEmpty(),
                  note = presenter.note.toString().orEmpty()
                )
              )
            )
          }
        }
      }
    }
  }
}
