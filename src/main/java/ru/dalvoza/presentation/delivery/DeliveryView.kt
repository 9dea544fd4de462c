/*
 * Declares the Moxy view contract a delivery presenter drives: loading, error, content visibility,
 * text fields, address, details and button state, plus one-shot navigation to the next checkout
 * step or an address chooser.
 */
package ru.dalvoza.presentation.delivery

import deliveryaddress.ChosenAddress as DeliveryAddress
import app.delivery3.DeliveryAddress as DeliveryChoice
import message.DeliveryMessage
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.CheckoutStep
import ru.dalvoza.domain.address.choose.AddressChooseStrategy as AddressChooser

/**
 * Each command keeps only its latest call, which is replayed when a view reattaches.
 */
@AddToEndSingle
interface DeliveryView : MvpView {

    /**
     * Runs once and is not replayed.
     */
    @OneExecution
    fun showChoice(nextStep: CheckoutStep.CheckoutStepItem, deliveryDetails: DeliveryChoice)

    fun showLoading(isLoading: Boolean)

    fun showError(t: Throwable)

    fun showContent()

    fun hideContent()

    fun showFields(firstLine: CharSequence, secondLine: CharSequence, thirdLine: CharSequence, note: CharSequence)

    @OneExecution
    fun showChooser(chooser: AddressChooser)

    fun showAddress(address: DeliveryAddress?)

    fun showDetails(message: DeliveryMessage?)

    fun setButtonEnabled(isEnabled: Boolean)
}
