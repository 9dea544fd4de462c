/*
 * Implements the delivery address contract with no state of its own. Results arrive through a
 * listener on the address fragment. New address fragments get the checkout request, a preselected
 * address and display settings packed into their arguments.
 */
package ru.dalvoza

import app.delivery3.DeliveryAddress
import android.os.Bundle
import androidx.fragment.app.Fragment
import model.DeliveryIssuingState
import ru.dalvoza.presentation.delivery.AddressInput
import ru.dalvoza.presentation.delivery.DeliveryAddressFragment

internal class DeliveryAddressNavigatorImpl : DeliveryAddressNavigator {

    /**
     * Only registers onResult on the given fragment; it neither creates nor shows the address
     * screen.
     */
    override fun pickDeliveryAddress(fragment: Fragment, onResult: (DeliveryAddressResult) -> Unit) {
        DeliveryAddressFragment.selectReturnResult.listen(fragment, onResult)
    }

    override fun createDeliveryAddressFragment(
        request: CheckoutStep.ProductsStep,
        issuingState: DeliveryIssuingState?
    ): DeliveryAddressFragment {
        // With issuing state, its address and details become the initial choice. With null state,
        // no address is preselected.
        val address = AddressInput.ChoosableAddressInput.ChooseAddress(
            initialAddress = if (issuingState != null) {
                DeliveryAddress(issuingState.address, issuingState.details)
            } else null,
        )
        val ui = DeliveryAddressNavigator.DeliveryAddressUi(
            styleRes = 2131952003,
            titleRes = null,
            showCloseButton = true,
        )
        val fragment = DeliveryAddressFragment()
        // If the fragment has no arguments yet, a fresh Bundle is made, and the three values go in
        // under fixed keys.
        val arguments = fragment.arguments ?: Bundle()
        arguments.putParcelable("request", request)
        arguments.putParcelable("address", address)
        arguments.putParcelable("ui", ui)
        fragment.arguments = arguments
        return fragment
    }
}
