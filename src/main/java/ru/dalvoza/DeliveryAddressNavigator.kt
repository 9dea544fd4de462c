/*
 * Contract for choosing a delivery address. One call listens for the address a screen returns, and
 * another builds the address screen for a checkout step with optional issuing state.
 */
package ru.dalvoza

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import model.DeliveryIssuingState
import ru.dalvoza.presentation.delivery.DeliveryAddressFragment

internal interface DeliveryAddressNavigator {

    fun pickDeliveryAddress(fragment: Fragment, onResult: (DeliveryAddressResult) -> Unit)

    fun createDeliveryAddressFragment(
        request: CheckoutStep.ProductsStep,
        issuingState: DeliveryIssuingState?
    ): DeliveryAddressFragment

    /**
     * Display settings handed to the address screen as a parcelable. titleRes is nullable, so a
     * screen can be given no title resource.
     */
    @Parcelize
    class DeliveryAddressUi(
        val styleRes: Int,
        val titleRes: Int?,
        val showCloseButton: Boolean,
    ) : Parcelable
}
